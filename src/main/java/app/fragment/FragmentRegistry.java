package app.fragment;

import java.util.LinkedHashMap;

/**
 * Singleton with no state; INSTANCE is set once in the static block.
 */
public final class FragmentRegistry {
    public static final FragmentRegistry INSTANCE;

    static {
        FragmentRegistry fragmentRegistry = new FragmentRegistry();

        // a hash map is created but not kept
        new LinkedHashMap<>();
        INSTANCE = fragmentRegistry;
    }
}
