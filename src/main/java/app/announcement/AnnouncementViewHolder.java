package app.announcement;

import app.announce.AnnounceMenuListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draletro.bigtextannouncements.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

// 🔹 Ek single announcement card ka ViewHolder
public final class AnnouncementViewHolder extends ViewHolder {
    public final TextView titleView;       // Title dikhane ke liye
    public final ImageView leftIcon;       // Left icon
    public final ImageView rightIcon;      // Right icon
    /**
     * The same listener instance is set on the card and both icons for each bind.
     */
    public final View.OnClickListener clickListener; // Click event handle karega

    // 🔹 Constructor — UI components ko reference karta hai
    public AnnouncementViewHolder(View view, AnnounceMenuListener clickListener) {
        // The view passed in must be inflated from the announcement row layout, since the lookups
        // below expect its ids.
        super(view); // Base ViewHolder ko view pass kiya

        // findViewById returns null when the id is missing, and a null field here would fail later
        // at bind time.
        this.titleView = (TextView) view.findViewById(R.id.tv_announcement_itself);
        // Title find kiya using layout ID

        this.leftIcon = (ImageView) view.findViewById(R.id.btn_update);
        // Left icon find kiya

        this.rightIcon = (ImageView) view.findViewById(R.id.btn_delete);
        // Right icon find kiya

        this.clickListener = clickListener;
        // Callback assign kiya
    }
}
