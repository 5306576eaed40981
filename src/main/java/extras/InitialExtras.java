/*
 * Extras whose map starts with every entry of DefaultExtras.INSTANCE.
 */
package extras;

public final class InitialExtras extends ExtrasBase {
    public InitialExtras() {
        ExtrasBase initialExtras = DefaultExtras.INSTANCE;
        this.map.putAll(initialExtras.map);
    }
}
