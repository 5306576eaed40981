package extras;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the extras: a map of entries that subclasses fill.
 */
public abstract class ExtrasBase {
    /**
     * Insertion-ordered, so entries keep the order subclasses add them.
     */
    public final Map map = new LinkedHashMap();
}
