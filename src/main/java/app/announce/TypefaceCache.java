/*
 * Loads asset fonts and keeps each Typeface in a static map keyed by file name for reuse.
 */
package app.announce;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceCache {

    public static final HashMap typefaceCache = new HashMap();

    public static Typeface loadTypeface(Context context, String fontName) {
        Typeface tf = (Typeface) typefaceCache.get(fontName);

        if (tf == null) {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (Exception e) {
                // A failed load returns null and is not cached, so the next call tries the asset
                // again.
                return null;
            }
            typefaceCache.put(fontName, tf);
        }

        return tf;
    }
}
