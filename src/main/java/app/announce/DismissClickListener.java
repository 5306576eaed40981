/*
 * Closes the dialog it was given when its view is clicked; mode 0 and every other mode do the same
 * thing, so the mode only tells instances apart.
 */
package app.announce;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatDialog dialog;

    public DismissClickListener(AppCompatDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
