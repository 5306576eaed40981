package app.util;

/**
 * Marker instances compared by identity; kind decides only how they print.
 */
public final class Sentinel {

    // special objects: the uninitialized marker for synchronized lazy and the unit value
    public static final Sentinel UNINITIALIZED = new Sentinel(0);
    public static final Sentinel UNIT = new Sentinel(1);
    public final int kind;

    public Sentinel(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {

        // the unit object prints as Kotlin's Unit
        if (this.kind == 1) {
            // Only kind 1 prints specially; any other kind prints with Object.toString.
            return "kotlin.Unit";
        }
        return super.toString();
    }
}
