/*
 * Lets the user restyle one stored announcement: text size, text and background color, whether the
 * background is transparent, and the font. onCreate loads the row named by the "_id" argument, and
 * onCreateView binds the controls and fills them from that row. Each control then writes a single
 * column through Announcement.update, using the shared settings values, and asks the host activity
 * to redraw its preview. Colors are chosen in a ColorPickerDialog opened with the current color.
 */
package app.announce;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import app.announcement.Announcement;
import ui.ViewBinder;

import com.draletro.bigtextannouncements.AnnounceEditActivity;
import com.draletro.bigtextannouncements.R;

public class TextStyleFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public TextView backToggleLabel;

    public ImageView textColorView;

    public CardView backToggleCard;

    public CardView backColorCard;

    public ImageView backColorView;

    public TextView sizeLabel;

    public SeekBar sizeSeekBar;

    public Spinner fontSpinner;

    /**
     * Scratch values reused for every write; each handler clears it first so only the one changed
     * column is sent to Announcement.update.
     */
    public ContentValues settings;

    public int itemId;

    /**
     * Kept between 1 and 300 by the buttons and the seek bar; a value of 0 is raised to 1 before
     * it is saved.
     */
    public int textSize;

    /**
     * Row read once in onCreate; its values fill the controls, and this fragment's later writes do
     * not change its fields.
     */
    public Announcement store;

    /**
     * Set in onAttach only when the context implements AnnounceHost; the handlers cast it to
     * AnnounceEditActivity to call refreshPreview.
     */
    public AnnounceHost host;

    /**
     * Seeds the text color picker; read from the row in onCreateView.
     */
    public int textColor;

    public int backColor;

    public TextStyleFragment() {
        // -1 marks no row loaded until onCreate reads the "_id" argument.
        this.itemId = -1;
        // Both are replaced by the stored row's values in onCreateView.
        this.textColor = Color.WHITE;
        this.backColor = Color.DKGRAY;
        this.textSize = 82;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AnnounceHost) {
            this.host = (AnnounceHost)context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be set; a missing "_id" leaves -1.
        this.itemId = getArguments().getInt("_id", -1);
        // store must be non-null for onCreateView, which reads its fields without a check.
        this.store = Announcement.loadById(this.itemId, this.requireActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_text_style, container, false);
        // Created here, before any listener below can fire, because every handler writes through
        // it.
        this.settings = new ContentValues();
        ((ImageView)v.findViewById(R.id.btn_size_minus)).setOnClickListener(this);
        ((ImageView)v.findViewById(R.id.btn_size_plus)).setOnClickListener(this);
        this.sizeLabel = (TextView)v.findViewById(R.id.tv_text_size);
        this.backColorCard = (CardView)v.findViewById(R.id.card_back_color);
        this.backColorView = (ImageView)v.findViewById(R.id.img_back_color);
        this.backColorCard.setOnClickListener(this);
        this.backColorView.setOnClickListener(this);
        ((CardView)v.findViewById(R.id.card_font)).setOnClickListener(this);
        this.fontSpinner = (Spinner)v.findViewById(R.id.spinner_font);
        this.backToggleLabel = (TextView)v.findViewById(R.id.tv_back_transparent);
        this.backToggleCard = (CardView)v.findViewById(R.id.card_back_transparent);
        this.sizeSeekBar = (SeekBar)v.findViewById(R.id.seek_text_size);
        this.backToggleLabel = (TextView)v.findViewById(R.id.tv_back_transparent);
        this.backToggleLabel.setText("YES");
        CardView textColorCard = (CardView)v.findViewById(R.id.card_text_color);
        this.textColorView = (ImageView)v.findViewById(R.id.img_text_color);
        this.textColorView.setOnClickListener(this);
        this.backToggleCard.setOnClickListener(this);
        SeekBar seekBar = this.sizeSeekBar;
        // 300 matches the upper bound the plus button enforces.
        seekBar.setMax(300);
        // The default of 82 shows only until the stored size replaces it below.
        seekBar.setProgress(this.textSize);
        seekBar.setOnSeekBarChangeListener(this);
        TextView textView = this.sizeLabel;
        textView.setText(this.textSize + "");
        textColorCard.setOnClickListener(this);
        // Font names come from the array_fonts_ID resource; the selected position is what gets
        // stored as fontIndex.
        ArrayAdapter adapter = new FontSpinnerAdapter(this, this.requireActivity(), this.getResources().getStringArray(R.array.array_fonts_ID));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = this.fontSpinner;
        spinner.setAdapter(adapter);
        // Kind 0 makes the listener treat this fragment as its owner and save fontIndex.
        spinner.setOnItemSelectedListener(new SpinnerItemListener(0, this));
        Announcement store1 = this.store;
        // isBackTransparent is stored as 1 for yes; any other value shows NO.
        if (store1.isBackTransparent == 1) {
            this.backToggleLabel.setText("YES");
        } else {
            this.backToggleLabel.setText("NO");
        }
        this.sizeSeekBar.setProgress(store1.textSize);
        this.textSize = store1.textSize;
        ImageView textColorView = this.textColorView;
        ViewBinder.setViewColor(textColorView, store1.textColor);
        this.textColor = store1.textColor;
        this.sizeLabel.setText(store1.textSize + "");
        ImageView backColorView = this.backColorView;
        ViewBinder.setViewColor(backColorView, store1.backColor);
        this.backColor = store1.backColor;
        // The listener is already attached, so this selection can call SpinnerItemListener, which
        // writes the same fontIndex back and refreshes the preview.
        this.fontSpinner.setSelection(store1.fontIndex);
        return v;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Dialog id 1 tags the text color picker and id 2 the background one, so their results
            // can be told apart.
            case R.id.img_text_color:
            case R.id.card_text_color:
                {
                    ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                    builder.setDialogId(1);
                    builder.setShowAlphaSlider(true);
                    builder.setAllowPresets(true);
                    builder.setColor(this.textColor);
                    builder.show(this.requireActivity());
                    return;
                }
            case R.id.btn_size_minus:
                {
                    int i = this.textSize;
                    // Example: at 1 the size drops to 0, is raised back to 1 and 1 is saved, so
                    // the minus button never stores less than 1; at 0 nothing happens.
                    if (i > 0) {
                        this.textSize = i - 1;
                        SeekBar seekBar = this.sizeSeekBar;
                        i = this.textSize;
                        seekBar.setProgress(i);
                        if (this.textSize == 0) {
                            this.textSize = 1;
                            this.sizeSeekBar.setProgress(1);
                        }
                        // The seek bar was moved first with setProgress, which reports fromUser
                        // false and so leaves textSize alone; then the size is saved and the label
                        // and preview follow.
                        this.settings.clear();
                        ContentValues contentValues = this.settings;
                        contentValues.put("textsize", this.textSize);
                        Announcement.update(this.settings, this.itemId, this.requireActivity());
                        TextView textView = this.sizeLabel;
                        textView.setText(this.textSize + "");
                        ((AnnounceEditActivity)this.host).refreshPreview();
                    }
                    break;
                }
            case R.id.btn_size_plus:
                {
                    int i = this.textSize;
                    // Stops at 300, the seek bar's max; for example 299 becomes 300 and is saved,
                    // while a press at 300 does nothing.
                    if (i < 300) {
                        i += 1;
                        this.textSize = i;
                        SeekBar seekBar = this.sizeSeekBar;
                        i = this.textSize;
                        seekBar.setProgress(i);
                        if (this.textSize == 0) {
                            this.textSize = 1;
                            this.sizeSeekBar.setProgress(1);
                        }
                        this.settings.clear();
                        ContentValues contentValues = this.settings;
                        contentValues.put("textsize", this.textSize);
                        Announcement.update(this.settings, this.itemId, this.requireActivity());
                        TextView textView = this.sizeLabel;
                        textView.setText(this.textSize + "");
                        ((AnnounceEditActivity)this.host).refreshPreview();
                        return;
                    }
                    break;
                }
            case R.id.img_back_color:
            case R.id.card_back_color:
                {
                    ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                    builder.setDialogId(2);
                    builder.setShowAlphaSlider(true);
                    builder.setAllowPresets(true);
                    builder.setColor(this.backColor);
                    builder.show(this.requireActivity());
                    return;
                }
            case R.id.card_back_transparent:
                {
                    this.settings.clear();
                    TextView textView = this.backToggleLabel;
                    // The label text is the only record of the current state here: YES turns into
                    // NO and writes 0, anything else turns into YES and writes 1.
                    if (textView.getText().toString().equalsIgnoreCase("YES")) {
                        textView = this.backToggleLabel;
                        textView.setText("NO");
                        this.settings.put("isBackTransparent", 0);
                        Announcement.update(this.settings, this.store.rowId, this.requireActivity());
                    } else {
                        textView = this.backToggleLabel;
                        textView.setText("YES");
                        this.settings.put("isBackTransparent", 1);
                        Announcement.update(this.settings, this.store.rowId, this.requireActivity());
                    }
                    ((AnnounceEditActivity)this.host).refreshPreview();
                    return;
                }
            default:
                break;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user change textSize, and nothing is saved yet; the value is written
        // once, when the drag ends.
        if (fromUser && seekBar.getId() == R.id.seek_text_size) {
            this.textSize = progress;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Saving happens only for the size seek bar, but the preview refresh after this block runs
        // for any seek bar this fragment listens to.
        if (seekBar.getId() == R.id.seek_text_size) {
            // A drag to 0 is raised to 1, so a size of 0 is never stored.
            if (this.textSize == 0) {
                this.textSize = 1;
                this.sizeSeekBar.setProgress(1);
            }
            this.settings.clear();
            ContentValues contentValues = this.settings;
            int i = this.textSize;
            contentValues.put("textsize", i);
            Announcement.update(this.settings, this.itemId, this.requireActivity());
            TextView tv = this.sizeLabel;
            StringBuilder sb  = new StringBuilder();
            sb.append(this.textSize);
            sb.append("" );
            tv.setText(sb.toString());
        }
        ((AnnounceEditActivity) this.host).refreshPreview();
    }
}
