package widget;

import android.view.View;

/**
 * Calls View.setTooltipText, added in API 26.
 */
public final class TooltipApi26 {

    /**
     * Requires API 26; older devices use TooltipHandler instead.
     */
    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
