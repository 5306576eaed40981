package app.announce;

import android.view.View;

import app.compat.CompatDialog;

/**
 * Both modes dismiss the dialog; mode only selects a branch and does not change the result.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final CompatDialog dialog;

    public DismissClickListener(CompatDialog dialog, int mode2) {
        this.mode = mode2;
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
