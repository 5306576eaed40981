/*
 * Edits one stored announcement. onCreate loads the row whose id arrives in the "_id" extra, or
 * builds, saves and uses a default one, then passes its rowId to a tabbed pager. Colour picks
 * reach applyColor, which writes one column through Announcement.update and recolours the matching
 * fragments. Each preview refresh reloads the row by rowId before posting an AnnouncePreviewTask
 * to the preview image, so the preview draws the stored values rather than the in-memory copy. The
 * menu opens the fullscreen view for the same id, or saves an image, asking for storage permission
 * first below API 31.
 */
package com.draletro.bigtextannouncements;

import app.announce.AnnounceHost;
import announce.AnnouncePagerAdapter;
import app.announce.AnnouncePreviewTask;
import app.announce.AnnounceTextWatcher;
import announce.ShadowFragment;
import app.announce.TextStyleFragment;

import app.announcement.Announcement;

import picker.ColorPickerListener;

import tabs.TabSelectListener;

import ui.ViewBinder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Serves as AnnounceHost for its pages and as ColorPickerListener, so picked colours arrive in
 * applyColor.
 */
public class AnnounceEditActivity extends AppCompatActivity implements AnnounceHost, View.OnClickListener, ColorPickerListener {
    /**
     * In-memory copy of the edited row; each preview refresh replaces it with a fresh load, so
     * values set only on this object are lost then.
     */
    public Announcement announcement;
    /**
     * Stays 0 when no extra is given until the new default row is saved; it is the id the
     * fullscreen screen is opened with.
     */
    public int announcementId = 0;
    /**
     * Scratch buffer reused by applyColor; it is cleared before each write so an update carries
     * only one column.
     */
    public ContentValues contentValues;
    public EditText editor_text;
    public ImageView previewImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Tapping the preview image moves focus to the text field and asks for the soft keyboard; the
     * back button just closes the editor.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon) {
            this.editor_text.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editor_text, InputMethodManager.SHOW_IMPLICIT);
            return;
        }
        if (id == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        // Without this flag, the status bar colour set on the next line has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        window.setNavigationBarColor(Color.GRAY);
        setContentView(R.layout.activity_announce_edit_1);
        setSupportActionBar((Toolbar) findViewById(R.id.appbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.contentValues = new ContentValues();
        this.editor_text = (EditText) findViewById(R.id.editor_text);
        this.previewImage = (ImageView) findViewById(R.id.icon);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Keeps the tab strip in step with pager swipes; tab taps go the other way through
        // TabSelectListener.
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        this.tabLayout.setOnTabSelectedListener(new TabSelectListener(this, 1));
        findViewById(R.id.btnBack).setOnClickListener(this);
        this.previewImage.setOnClickListener(this);
        // Reads the same "_id" key the fullscreen intent is built with; a missing extra leaves the
        // id at 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.announcementId = extras.getInt("_id", 0);
        }
        // A null result means no stored row for this id, which sends control to the branch that
        // creates a default row.
        this.announcement = Announcement.loadById(this.announcementId, this);
        Announcement loaded = this.announcement;
        if (loaded != null) {
            // The adapter gets the row id, not the object, so its pages are tied to the stored
            // row.
            AnnouncePagerAdapter announcePagerAdapter = new AnnouncePagerAdapter(getSupportFragmentManager(), loaded.rowId);
            this.viewPager.setAdapter(announcePagerAdapter);
            this.viewPager.setCurrentItem(0, false);
            this.tabLayout.setupWithViewPager(this.viewPager);
        } else {
            // Defaults for a brand-new announcement; mainApp seeds its sample rows with the same
            // values, except imagePath, which is an empty string there.
            this.announcement = new Announcement();
            this.announcement.imagePath = null;
            this.announcement.imageName = "";
            this.announcement.createdOn = System.currentTimeMillis();
            this.announcement.description = "";
            this.announcement.albumName = "";
            this.announcement.flag = "new";
            this.announcement.textSize = 82;
            this.announcement.shadowColor = Color.BLACK;
            this.announcement.textItself = "Your text";
            this.announcement.isNoAction = 0;
            this.announcement.isBold = 1;
            this.announcement.isBackTransparent = 0;
            this.announcement.gravity = 0;
            this.announcement.fontIndex = 0;
            this.announcement.textColor = Color.WHITE;
            this.announcement.backColor = Color.DKGRAY;
            this.announcement.alignment = 0;
            this.announcement.shadowRadius = 1;
            this.announcement.shadowX = 5;
            this.announcement.shadowY = 5;
            this.announcement.isShadowEnabled = 0;
            this.announcement.actionOnClick = "widgetSetting";
            // Saving comes first so the rowId read back on the next line can be handed to the
            // pager and later reloads.
            Announcement.save(this.announcement, this);
            this.announcementId = this.announcement.rowId;
            AnnouncePagerAdapter announcePagerAdapter = new AnnouncePagerAdapter(getSupportFragmentManager(), this.announcement.rowId);
            this.viewPager.setAdapter(announcePagerAdapter);
            this.viewPager.setCurrentItem(0, false);
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
        // The field is filled before the watcher is attached below, so this initial setText does
        // not reach AnnounceTextWatcher.
        this.editor_text.setText(this.announcement.textItself);
        this.editor_text.setTextColor(this.announcement.textColor);
        this.editor_text.setBackgroundColor(this.announcement.backColor);
        refreshPreview();
        this.editor_text.addTextChangedListener(new AnnounceTextWatcher(this));
        ViewBinder.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fullscreen opens a new screen for the same id; save either saves at once or asks for
     * permission first. Any other item returns false so the framework can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_full) {
            Intent intent = new Intent(this, AnnounceFullscreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("_id", this.announcementId);
            intent.putExtras(bundle);
            startActivity(intent);
            return true;
        } else if (itemId != R.id.action_save) {
            return false;
        } else {
            // From API 31 no storage permission is checked and the image is saved directly.
            if (Build.VERSION.SDK_INT >= 31) {
                saveImage();
                return true;
            } else if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                saveImage();
                return true;
            } else {
                // Rejects empty entries and drops POST_NOTIFICATIONS below API 33 before requesting.
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                HashSet removed = new HashSet();
                for (int i = 0; i < 1; i++) {
                    String requested = permissions[i];
                    if (!TextUtils.isEmpty(requested)) {
                        if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(requested, "android.permission.POST_NOTIFICATIONS")) {
                            removed.add(0);
                        }
                    } else {
                        throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                }
                int size = removed.size();
                String[] filtered = size > 0 ? new String[(1 - size)] : permissions;
                if (size <= 0) {
                    filtered = permissions;
                } else if (size != 1) {
                    int index = 0;
                    for (int j = 0; j < 1; j++) {
                        if (!removed.contains(0)) {
                            filtered[index] = permissions[0];
                            index++;
                        }
                    }
                } else {
                    return false;
                }
                // Request code 1; the answer comes back in onRequestPermissionsResult, and false
                // is returned while it is pending.
                requestPermissions(permissions, 1);
                return false;
            }
        }
    }

    /**
     * Returns true whatever the superclass returns, so the menu is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * The save path asks for a single permission, so its answer is the first entry; a denial does
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    /**
     * The toolbar's up arrow acts like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reloads the stored row so the task sees the latest saved values, then posts the task to the
     * preview view so it runs later on the UI thread; it differs from refreshPreview only in
     * passing mode 1.
     */
    public final void saveImage() {
        this.announcement = Announcement.loadById(this.announcement.rowId, this);
        this.previewImage.post(new AnnouncePreviewTask(this, 1));
    }

    /**
     * Same reload-then-post sequence as saveImage with mode 0; onCreate calls it only after a
     * stored row exists, so the reload has a real id.
     */
    public final void refreshPreview() {
        this.announcement = Announcement.loadById(this.announcement.rowId, this);
        this.previewImage.post(new AnnouncePreviewTask(this, 0));
    }

    // type: 1 = text color, 2 = background color, 3 = shadow color.
    @Override
    public final void applyColor(int type, int color) {
        // Each branch writes one column for the current row, then sets the colour on every added
        // fragment of the matching type, so their swatches and fields agree with the store without
        // a reload.
        if (type == 1) {
            this.contentValues.clear();
            this.contentValues.put("textColor", Integer.valueOf(color));
            Announcement.update(this.contentValues, this.announcement.rowId, this);
            // getFragments lists only fragments added to the manager, so pager pages not yet
            // created are not touched.
            for (Fragment next : getSupportFragmentManager().getFragments()) {
                if (next instanceof TextStyleFragment) {
                    TextStyleFragment textStyleFragment = (TextStyleFragment) next;
                    ViewBinder.setViewColor(textStyleFragment.textColorView, color);
                    textStyleFragment.textColor = color;
                }
            }
        } else if (type == 2) {
            this.contentValues.clear();
            // For example, type 2 with Color.RED stores "backColor" as RED, recolours
            // TextStyleFragment.backColorView, and then the preview is redrawn below.
            this.contentValues.put("backColor", Integer.valueOf(color));
            Announcement.update(this.contentValues, this.announcement.rowId, this);
            for (Fragment next : getSupportFragmentManager().getFragments()) {
                if (next instanceof TextStyleFragment) {
                    TextStyleFragment textStyleFragment = (TextStyleFragment) next;
                    ViewBinder.setViewColor(textStyleFragment.backColorView, color);
                    textStyleFragment.backColor = color;
                }
            }
        } else if (type == 3) {
            this.contentValues.clear();
            this.contentValues.put("shadowColor", Integer.valueOf(color));
            Announcement.update(this.contentValues, this.announcement.rowId, this);
            for (Fragment next : getSupportFragmentManager().getFragments()) {
                if (next instanceof ShadowFragment) {
                    ShadowFragment shadowFragment = (ShadowFragment) next;
                    ViewBinder.setViewColor(shadowFragment.shadowColorView, color);
                    shadowFragment.shadowColor = color;
                }
            }
        }
        // Runs for any type, even one matching no branch, and reloads the row so the preview shows
        // the new colour.
        refreshPreview();
    }
}
