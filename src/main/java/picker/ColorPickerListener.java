package picker;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Receives the colour dialog's result; type is the dialog id the dialog was built with.
 */
public interface ColorPickerListener extends ColorPickerDialogListener {
    void applyColor(int type, int color);

    @Override
    default void onColorSelected(int dialogId, int color) {
        // The dialog id is passed on unchanged as the type.
        applyColor(dialogId, color);
    }

    /**
     * Dismissal without a pick changes nothing.
     */
    @Override
    default void onDialogDismissed(int dialogId) {
    }
}
