/*
 * Sets a fixed asset font, fetched through TypefaceCache, in its only constructor, the
 * two-argument one used when inflating from XML.
 */
package com.draletro.bigtextannouncements;

import app.announce.TypefaceCache;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTypeface(TypefaceCache.loadTypeface(context, "antonio_regular.ttf"));
    }
}
