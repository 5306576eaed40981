package transition;

import android.view.View;

/**
 * Calls the transition alpha methods that View makes public from API 29.
 */
public final class ViewApi29 {

    /**
     * Callers must be on API 29 or newer, where these methods are public.
     */
    public static void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    public static float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
