package app.collections;

import app.announce.BitmapRenderer;
import app.util.Pair;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PairMaps extends BitmapRenderer {

    /**
     * Each element must be a Pair. When keys repeat, the last pair wins, and insertion order is
     * kept.
     */
    public static Map toMap(ArrayList pairs) {
        int size = pairs.size();
        if (size != 0) {
            if (size != 1) {
                // initial capacity large enough for all pairs at the default load factor
                int expectedSize;
                // Capacity is n + 1 below 3 and n / 0.75 + 1 up to 2^30, else Integer.MAX_VALUE.
                // For example, 10 pairs give 14, so no rehash happens while filling.
                Map linkedHashMap = new LinkedHashMap((expectedSize = pairs.size()) >= 0
                        ? expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE
                        : expectedSize);

                // put all the pairs to the hash
                // map as key value elements
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    Object obj2 = iterator.next();
                    Pair pair = (Pair) obj2;
                    linkedHashMap.put(pair.first, pair.second);
                }
                return linkedHashMap;
            }

            // if the original list has just one pair
            Pair pair = (Pair) pairs.get(0);
            Intrinsics.checkNotNullParameter(pair, "pair");
            // A single pair gives an immutable map, unlike the LinkedHashMap used for more pairs.
            Map map = Collections.singletonMap(pair.first, pair.second);
            Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");

            return map;
        } else {
            // otherwise an empty map is returned
            // which doesn't have any values

            return Collections.EMPTY_MAP;
        }
    }
}
