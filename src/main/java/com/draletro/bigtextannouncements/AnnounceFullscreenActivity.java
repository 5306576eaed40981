/*
 * Shows one stored announcement as a single styled TextView. onCreate loads the row named by the
 * "_id" extra and copies its text, size, colours, font and optional shadow onto the view; if no
 * row is found, the layout's defaults stay. A rotate button steps the requested orientation
 * through four positions. The position is kept in the static mainApp.orientationIndex, so it
 * carries over between openings of this screen until the process restarts.
 */
package com.draletro.bigtextannouncements;

import app.announcement.Announcement;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AnnounceFullscreenActivity extends AppCompatActivity implements View.OnClickListener {
    public Announcement announcement;
    public int announcementId = 0;
    public TextView textView;

    // Cycles landscape, reverse portrait, reverse landscape, portrait.
    @Override
    public void onClick(View view) {
        // The position is read from mainApp, not this screen. The values are the platform
        // orientation constants: 0 landscape, 9 reverse portrait, 8 reverse landscape, 1 portrait.
        // For example, index 2 requests 8 and stores 3, and the next tap requests portrait and
        // wraps to 0.
        if (view.getId() == R.id.rotateorientation) {
            int i = mainApp.orientationIndex;
            if (i == 0) {
                setRequestedOrientation(0);
                mainApp.orientationIndex = 1;
            } else if (i == 1) {
                setRequestedOrientation(9);
                mainApp.orientationIndex = 2;
            } else if (i == 2) {
                setRequestedOrientation(8);
                mainApp.orientationIndex = 3;
            } else if (i == 3) {
                setRequestedOrientation(1);
                mainApp.orientationIndex = 0;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        window.setNavigationBarColor(Color.GRAY);
        setContentView(R.layout.activity_announce_fullscreen_1);
        this.textView = (TextView) findViewById(R.id.txtview);
        ((ImageView) findViewById(R.id.rotateorientation)).setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.announcementId = extras.getInt("_id", 0);
        }
        this.announcement = Announcement.loadById(this.announcementId, this);
        Announcement loaded = this.announcement;
        if (loaded != null) {
            this.textView.setText(loaded.textItself);
            // setTextSize with one argument uses scaled pixels, so a stored 82 means 82sp.
            this.textView.setTextSize(this.announcement.textSize);
            this.textView.setTextColor(this.announcement.textColor);
            // Only the value 1 means transparent; any other value uses the stored background
            // colour.
            if (this.announcement.isBackTransparent == 1) {
                this.textView.setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                this.textView.setBackgroundColor(this.announcement.backColor);
            }
            // fontIndex must be a valid position in the fontlist array; that entry plus ".ttf"
            // names an asset file.
            String str = getResources().getStringArray(R.array.fontlist)[this.announcement.fontIndex];
            this.textView.setTypeface(Typeface.createFromAsset(getAssets(), str + ".ttf"));
            // Padding is given in raw pixels, so its visible size changes with screen density.
            this.textView.setPadding(85, 40, 85, 40);
            Announcement shown = this.announcement;
            // The stored shadow values are applied only when the flag is 1.
            if (shown.isShadowEnabled == 1) {
                this.textView.setShadowLayer(shown.shadowRadius, shown.shadowX, shown.shadowY, shown.shadowColor);
            }
        }
    }
}
