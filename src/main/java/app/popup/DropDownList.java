package app.popup;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a ListPopup; its selection can be hidden while nothing is chosen.
 */
public class DropDownList extends ListView {
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        // Only records the flag; this class redraws nothing when it changes.
        this.listSelectionHidden = hidden;
    }
}
