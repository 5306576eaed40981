/*
 * Keeps the announcement's stored text in step with an edit field: on every change it writes the
 * current text into the "textItself" column of the activity's announcement row, then redraws the
 * preview. It reuses the activity's contentValues and clears it first, so only this one column is
 * written.
 */
package app.announce;

import android.text.Editable;
import android.text.TextWatcher;

import app.announcement.Announcement;

import com.draletro.bigtextannouncements.AnnounceEditActivity;

public final class AnnounceTextWatcher implements TextWatcher {

    public final AnnounceEditActivity activity;

    public AnnounceTextWatcher(AnnounceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.contentValues.clear();
            activity.contentValues.put("textItself", s.toString());
            Announcement.update(activity.contentValues, activity.announcement.rowId, activity);
            activity.refreshPreview();
        } else {
            // An emptied field stores the placeholder "Your text" instead of an empty string, so
            // the row and the preview always have text to show.
            activity.contentValues.clear();
            activity.contentValues.put("textItself", "Your text");
            Announcement.update(activity.contentValues, activity.announcement.rowId, activity);
            activity.refreshPreview();        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        //no op
    }


}
