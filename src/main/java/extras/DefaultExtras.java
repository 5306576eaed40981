package extras;

/**
 * The default extras: one shared instance with no entries.
 */
public final class DefaultExtras extends ExtrasBase {
    /**
     * Shared and mutable; every InitialExtras made later copies its entries.
     */
    public static final DefaultExtras INSTANCE = new DefaultExtras();
}
