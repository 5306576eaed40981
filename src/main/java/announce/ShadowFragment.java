/*
 * Edits the shadow settings of one announcement row. onCreate reads the row id from the arguments
 * and loads the row, and onCreateView then uses that row to set the toggle label and swatch, so
 * the arguments must be in place before creation. A click on the enable card flips the label,
 * writes the matching 0 or 1 column and asks the hosting AnnounceEditActivity for a new preview.
 * Any other click opens the colour picker, seeded with shadowColor.
 */
package announce;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import app.announce.AnnounceHost;
import app.announcement.Announcement;

import com.draletro.bigtextannouncements.AnnounceEditActivity;
import com.draletro.bigtextannouncements.R;

import ui.ViewBinder;

/**
 * Turns the text shadow on or off and picks its colour; each change is written at once to the row
 * and the host's preview is refreshed.
 */
public class ShadowFragment extends Fragment implements View.OnClickListener {
    public TextView shadowToggleLabel;

    public ImageView shadowColorView;

    public ContentValues settings;

    /**
     * Holds -1 until onCreate reads the argument, and onCreate also gets -1 when "_id" is absent.
     */
    public int itemId = -1;

    public Announcement store;

    /**
     * Stays null when the context is not an AnnounceHost, and the toggle branch of onClick casts
     * it to AnnounceEditActivity.
     */
    public AnnounceHost host;

    public int shadowColor;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnnounceHost) {
            this.host = (AnnounceHost) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.itemId = getArguments().getInt("_id", -1);
        this.store = Announcement.loadById(this.itemId, this.requireActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shadow, container, false);
        // Reused for each write, and onClick clears it so one update carries only the toggled
        // column.
        this.settings = new ContentValues();
        this.shadowToggleLabel = (TextView) v.findViewById(R.id.tv_shadow_enable);
        this.shadowColorView = (ImageView) v.findViewById(R.id.img_shadow_color);
        v.findViewById(R.id.card_shadow_enable).setOnClickListener(this);
        v.findViewById(R.id.card_shadow_color).setOnClickListener(this);
        // The swatch, the colour card and the enable card share this listener, so onClick tells
        // them apart by view id.
        this.shadowColorView.setOnClickListener(this);
        this.shadowToggleLabel.setText(this.store.isShadowEnabled == 1 ? "YES" : "NO");
        ViewBinder.setViewColor(this.shadowColorView, this.store.shadowColor);
        // Kept so the picker opens on the row's current shadow colour.
        this.shadowColor = this.store.shadowColor;
        return v;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.card_shadow_enable) {
            // The label holds the toggle state; YES means the shadow is drawn, stored as 1.
            boolean enable = !this.shadowToggleLabel.getText().toString().equalsIgnoreCase("YES");
            this.shadowToggleLabel.setText(enable ? "YES" : "NO");
            this.settings.clear();
            this.settings.put("isShadowEnable", enable ? 1 : 0);
            Announcement.update(this.settings, this.itemId, this.requireActivity());
            ((AnnounceEditActivity) this.host).refreshPreview();
        } else {
            // Type 3 routes the picked colour to the shadow.
            ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
            builder.setDialogId(3);
            // The alpha slider lets the shadow colour be partly transparent.
            builder.setShowAlphaSlider(true);
            builder.setAllowPresets(true);
            builder.setColor(this.shadowColor);
            builder.show(this.requireActivity());
        }
    }
}
