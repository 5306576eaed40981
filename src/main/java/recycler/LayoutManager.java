package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a RecyclerView.LayoutManager for the scroll helpers.
 */
public final class LayoutManager {
    public final RecyclerView.LayoutManager manager;

    public LayoutManager(RecyclerView.LayoutManager manager) {
        this.manager = manager;
    }

    public int getChildCount() {
        return this.manager.getChildCount();
    }

    // the position the view was laid out at, read from its RecyclerView layout params
    public static int getPosition(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
