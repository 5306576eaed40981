package app.announcement;

import app.announce.AnnounceMenuListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.draletro.bigtextannouncements.R;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

// 🔹 RecyclerView ka adapter — yeh pure card list ko control karta hai
public final class AnnouncementAdapter extends Adapter {
    /**
     * Items are cast to Announcement in onBindViewHolder, so every element must be an
     * Announcement.
     */
    public final ArrayList items; // All announcement items
    /**
     * The count is fixed at construction and not read from items, so it must not exceed
     * items.size() or binding will throw IndexOutOfBoundsException.
     */
    public final int count;       // Total number of items
    public final AnnounceMenuListener clickListener; // Click callback

    /**
     * The listener given here is handed to every view holder this adapter creates.
     */
    public AnnouncementAdapter(ArrayList items, int count, AnnounceMenuListener clickListener) {
        this.items = items;
        this.count = count;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.count;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        AnnouncementViewHolder holder = (AnnouncementViewHolder) viewHolder;
        Object obj = this.items.get(position); // Current announcement item
        Announcement item = (Announcement) obj;

        // Setting text and item view (bakaand card itself)
        holder.titleView.setText(item.textItself);
        // The card and both icons all carry the same row id as their tag, so one shared listener
        // can tell which announcement was tapped whichever view was hit.
        holder.itemView.setTag(Integer.valueOf(item.rowId)); // Item par id save ki
        holder.itemView.setOnClickListener(holder.clickListener); // Click listener attach kiya

        // Setting left icon
        holder.leftIcon.setTag(Integer.valueOf(item.rowId));
        holder.leftIcon.setOnClickListener(holder.clickListener);

        // Setting right icon
        holder.rightIcon.setTag(Integer.valueOf(item.rowId));
        holder.rightIcon.setOnClickListener(holder.clickListener);
    }

    /**
     * The layout must contain the ids the view holder looks up, or its fields will be null.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 🔹 Yahan layout inflate ho raha hai
        return new AnnouncementViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_announcement, parent, false),
                clickListener // callback pass kiya
        );
    }

    /**
     * Nothing is released here; tags and listeners are overwritten on the next bind.
     */
    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        // 🔹 Jab item recycle ho jaye
        AnnouncementViewHolder holder = (AnnouncementViewHolder) viewHolder;
    }
}
