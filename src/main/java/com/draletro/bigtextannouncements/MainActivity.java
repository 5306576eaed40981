/*
 * Home screen that lists the stored announcements in a vertical RecyclerView, highest id first.
 * The list is rebuilt from the content provider in each onResume, so rows added or changed on
 * other screens appear on return. A navigation drawer, linked to the toolbar through a toggle,
 * shows a rating prompt when an item is picked. The floating button and the list adapter each get
 * an AnnounceMenuListener, built with modes 0 and 1.
 */
package com.draletro.bigtextannouncements;

import app.announce.AnnounceMenuListener;

import app.announcement.Announcement;
import app.announcement.AnnouncementAdapter;
import app.announcement.AnnouncementDatabaseHelper;

import ui.ViewBinder;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.draletro.bigtextannouncements.data.AnnouncementContentProvider;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
        setContentView(R.layout.activity_main_1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.appbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Declares that the list's own size does not depend on its items, so RecyclerView can skip
        // re-laying out itself when items change.
        this.recyclerView.setHasFixedSize(true);
        // The manager starts vertical. It is set again on the next line.
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to drawer movement so the toolbar icon follows the drawer.
        drawerLayout.setDrawerListener(toggle);
        // Syncs the toggle's indicator with the current drawer state.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.navigationView)).setNavigationItemSelectedListener(this);
        ((FloatingActionButton) findViewById(R.id.fab)).setOnClickListener(new AnnounceMenuListener(this, 0));
        ViewBinder.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh if the layout had no recyclerView.
        if (this.recyclerView != null) {
            ArrayList arrayList = new ArrayList();
            // A null selection asks for every row the provider returns; "_id DESC" puts the
            // highest id first.
            Cursor query = getContentResolver().query(AnnouncementContentProvider.CONTENT_URI, AnnouncementDatabaseHelper.COLUMNS, null, null, "_id DESC ");
            // A null cursor or an empty result leaves the list empty; an empty adapter is still
            // set below, which clears the old list.
            if (query != null && query.getCount() > 0 && query.moveToFirst()) {
                do {
                    Announcement announcement = new Announcement();
                    // Columns are looked up by name, so their order in COLUMNS does not matter;
                    // some names differ from the fields, such as "shadowRadious", "textsize" and
                    // "isShadowEnable".
                    announcement.rowId = query.getInt(query.getColumnIndex("_id"));
                    announcement.createdOn = query.getLong(query.getColumnIndex("createdon"));
                    announcement.description = query.getString(query.getColumnIndex("description"));
                    announcement.flag = query.getString(query.getColumnIndex("flag"));
                    announcement.albumName = query.getString(query.getColumnIndex("albumName"));
                    announcement.imageName = query.getString(query.getColumnIndex("imageName"));
                    announcement.imagePath = query.getString(query.getColumnIndex("imagePath"));
                    query.getString(query.getColumnIndex("albumUrl"));
                    announcement.actionOnClick = query.getString(query.getColumnIndex("actionOnClick"));
                    announcement.shadowRadius = query.getInt(query.getColumnIndex("shadowRadious"));
                    announcement.alignment = query.getInt(query.getColumnIndex("alignment"));
                    announcement.backColor = query.getInt(query.getColumnIndex("backColor"));
                    announcement.textColor = query.getInt(query.getColumnIndex("textColor"));
                    announcement.fontIndex = query.getInt(query.getColumnIndex("fontIndex"));
                    announcement.gravity = query.getInt(query.getColumnIndex("gravity"));
                    announcement.isBackTransparent = query.getInt(query.getColumnIndex("isBackTransparent"));
                    announcement.isBold = query.getInt(query.getColumnIndex("isBold"));
                    announcement.isNoAction = query.getInt(query.getColumnIndex("isNoAction"));
                    announcement.textItself = query.getString(query.getColumnIndex("textItself"));
                    announcement.shadowColor = query.getInt(query.getColumnIndex("shadowColor"));
                    announcement.shadowX = query.getInt(query.getColumnIndex("shadowX"));
                    announcement.shadowY = query.getInt(query.getColumnIndex("shadowY"));
                    announcement.textSize = query.getInt(query.getColumnIndex("textsize"));
                    announcement.isShadowEnabled = query.getInt(query.getColumnIndex("isShadowEnable"));
                    announcement.isStrokeEnabled = query.getInt(query.getColumnIndex("isStrokeEnable"));
                    announcement.strokeColor = query.getInt(query.getColumnIndex("strokeColor"));
                    arrayList.add(announcement);
                } while (query.moveToNext());
            }
            // Closed once every value has been copied into Announcement objects.
            if (query != null) {
                query.close();
            }
            // A new adapter is built on every resume instead of updating the old one; the item
            // count is passed along with the list.
            AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(arrayList, arrayList.size(), new AnnounceMenuListener(this, 1));
            this.recyclerView.setAdapter(announcementAdapter);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer's one item asks for a rating.
        ViewBinder.showRatePrompt(this);
        ((DrawerLayout) findViewById(R.id.drawerLayout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The toolbar's up control acts like the back key.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
