/*
 * Routes clicks on the main screen to announcement actions. Action 0 opens the editor with no
 * extras. Any other action reads the announcement id from the clicked view's tag, then deletes,
 * edits or shows that announcement fullscreen, depending on which button was pressed.
 */
package app.announce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draletro.bigtextannouncements.AnnounceEditActivity;
import com.draletro.bigtextannouncements.AnnounceFullscreenActivity;
import com.draletro.bigtextannouncements.MainActivity;
import com.draletro.bigtextannouncements.R;
import com.draletro.bigtextannouncements.data.AnnouncementContentProvider;

public final class AnnounceMenuListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public AnnounceMenuListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(View view) {
        // Action 0 is the only special value; every other action value shares the per-button
        // branch below.
        switch (this.action) {
            case 0:
                Context context = this.activity;
                context.startActivity(new Intent(context, AnnounceEditActivity.class));
                break;
            default:
                Bundle bundle;
                // The tag must hold an Integer: a null tag fails on unboxing, and any other type
                // fails the cast.
                int id = (Integer) view.getTag();
                int viewId = view.getId();
                MainActivity activity = this.activity;
                if (viewId == R.id.btn_delete) {
                    activity.getContentResolver().delete(AnnouncementContentProvider.CONTENT_URI, "_id=" + id, null);
                    // Calls onResume directly, so the activity's resume logic runs again once the
                    // row is gone.
                    activity.onResume();
                } else if (viewId == R.id.btn_update) {
                    Intent intent = new Intent(activity, AnnounceEditActivity.class);
                    intent.setAction("TextWidgetConfigureActivity.ACTION_UPDATE_INFO");
                    intent.putExtra("_id", id);
                    activity.startActivity(intent);
                } else if (viewId == R.id.btn_fullscreen) {
                    Intent intent = new Intent(activity, AnnounceFullscreenActivity.class);
                    bundle = new Bundle();
                    bundle.putInt("_id", id);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
