package app.color;

import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/**
 * Settings of one colour dialog; dialogType comes back as the type of the host's applyColor.
 */
public final class ColorDialogBuilder {
    public int dialogType;
    public boolean showAlpha;
    public boolean showPresets;
    public int color;

    public void show(FragmentActivity activity) {
        ColorPickerDialog.newBuilder()
                .setDialogId(this.dialogType)
                .setShowAlphaSlider(this.showAlpha)
                .setAllowPresets(this.showPresets)
                .setColor(this.color)
                .show(activity);
    }
}
