/*
 * Array adapter for the font spinner that styles the closed spinner and its drop-down rows alike:
 * gray text in the antonio_regular.ttf face, fetched through TypefaceCache so the asset is read
 * once. The fragment is held only to reach its activity for asset access.
 */
package app.announce;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class FontSpinnerAdapter extends ArrayAdapter {
    public final TextStyleFragment fragment;

    public FontSpinnerAdapter(TextStyleFragment tf, FragmentActivity context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.fragment = tf;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Built from super.getView, so drop-down rows are inflated from the same
        // simple_spinner_item layout as the closed spinner.
        TextView view = (TextView)super.getView(position, convertView, parent);
        view.setTypeface(TypefaceCache.loadTypeface(this.fragment.requireActivity(), "antonio_regular.ttf"));
        view.setTextColor(Color.GRAY);
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView)super.getView(position, convertView, parent);
        view.setTypeface(TypefaceCache.loadTypeface(this.fragment.requireActivity(), "antonio_regular.ttf"));
        view.setTextColor(Color.GRAY);
        return view;
    }
}
