/*
 * Selection listener shared by two kinds of owner, chosen by kind. For the font spinner of a
 * TextStyleFragment it saves the chosen position as fontIndex on the fragment's row and redraws
 * the preview; for a ListPopup it makes the drop-down list show its selection again. Nothing
 * happens when the selection is cleared.
 */
package app.announce;

import android.view.View;
import android.widget.AdapterView;

import app.announcement.Announcement;
import app.popup.DropDownList;
import app.popup.ListPopup;

import com.draletro.bigtextannouncements.AnnounceEditActivity;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    // kind 0: owner is a TextStyleFragment; otherwise owner is a ListPopup
    public final int kind;
    public final Object owner;

    public SpinnerItemListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void onNothingSelectedFont(AdapterView parent) {}

    private final void onNothingSelectedPopup(AdapterView parent) {}

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                {
                    TextStyleFragment fragment = (TextStyleFragment) this.owner;
                    fragment.settings.clear();
                    // The position itself is stored, so it has to match the order of the fonts
                    // array the spinner's adapter was built from.
                    fragment.settings.put("fontIndex", position);
                    Announcement.update(fragment.settings, fragment.itemId, fragment.requireActivity());
                    ((AnnounceEditActivity) fragment.host).refreshPreview();
                    return;
                }
            default:
                // -1 is AdapterView.INVALID_POSITION; the list is also skipped while the popup has
                // none.
                if (position != -1) {
                    DropDownList list = ((ListPopup) this.owner).dropDownList;
                    if (list != null) {
                        list.setListSelectionHidden(false);
                    }
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (this.kind) {
        }
    }
}
