/*
 * With true, the group holds back layout passes until called again with false.
 */
package transition;

import android.view.ViewGroup;

/**
 * Calls ViewGroup.suppressLayout, public from API 29.
 */
public final class ViewGroupApi29 {

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }
}
