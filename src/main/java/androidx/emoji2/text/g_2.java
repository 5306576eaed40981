package androidx.emoji2.text;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * Wraps an OrientationHelper under the short names the scroll helpers call.
 */
public final class g_2 {
    public final OrientationHelper helper;

    public g_2(OrientationHelper helper) {
        this.helper = helper;
    }

    // end edge of the view, decorations and margins included
    public int b(View view) {
        return this.helper.getDecoratedEnd(view);
    }

    // start edge of the view, decorations and margins included
    public int e(View view) {
        return this.helper.getDecoratedStart(view);
    }

    // where the content starts, after the padding
    public int k() {
        return this.helper.getStartAfterPadding();
    }

    // the space between the paddings
    public int l() {
        return this.helper.getTotalSpace();
    }
}
