/*
 * Sets up process-wide state before any screen runs. It stores the default SharedPreferences in a
 * static field and resets the fullscreen orientation cycle to its first step. On the first run it
 * seeds the store with four sample announcements. The "insertionDone" flag keeps later launches
 * from seeding again.
 */
package com.draletro.bigtextannouncements;

import app.announcement.Announcement;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class mainApp extends Application {
    /**
     * Read and advanced by AnnounceFullscreenActivity; reset to 0 on each process start.
     */
    public static int orientationIndex;
    /**
     * Available to the rest of the app once onCreate has run.
     */
    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        orientationIndex = 0;
        Context applicationContext = getApplicationContext();
        // The flag is written with commit, which writes synchronously, before any row is saved; if
        // the process stops partway, the remaining samples are not tried again.
        if (!preferences.getBoolean("insertionDone", false)) {
            preferences.edit().putBoolean("insertionDone", true).commit();
            // One object is reused for all four saves; between saves only textItself changes, and
            // the other fields are set again to the same values.
            Announcement announcement = new Announcement();
            announcement.imagePath = "";
            announcement.imageName = "";
            announcement.createdOn = System.currentTimeMillis();
            announcement.description = "";
            announcement.albumName = "";
            announcement.flag = "new";
            announcement.textSize = 82;
            announcement.shadowColor = Color.BLACK;
            announcement.textItself = "Your text";
            announcement.isNoAction = 0;
            announcement.isBold = 1;
            announcement.isBackTransparent = 0;
            announcement.gravity = 0;
            announcement.fontIndex = 0;
            announcement.textColor = Color.WHITE;
            announcement.backColor = Color.DKGRAY;
            announcement.alignment = 0;
            announcement.shadowRadius = 1;
            announcement.shadowX = 5;
            announcement.shadowY = 5;
            announcement.isShadowEnabled = 0;
            announcement.actionOnClick = "widgetSetting";
            // First sample; the editor uses the same defaults for a new row, except that it sets
            // imagePath to null.
            Announcement.save(announcement, applicationContext);
            announcement.textSize = 82;
            announcement.shadowColor = Color.BLACK;
            announcement.textItself = "This Side >>>";
            announcement.isNoAction = 0;
            announcement.isBold = 1;
            announcement.isBackTransparent = 0;
            announcement.gravity = 0;
            announcement.fontIndex = 0;
            announcement.textColor = Color.WHITE;
            announcement.backColor = Color.DKGRAY;
            announcement.alignment = 0;
            announcement.shadowRadius = 1;
            announcement.shadowX = 5;
            announcement.shadowY = 5;
            announcement.isShadowEnabled = 0;
            announcement.actionOnClick = "widgetSetting";
            // Second sample: only the text differs from the first.
            Announcement.save(announcement, applicationContext);
            announcement.textSize = 82;
            announcement.shadowColor = Color.BLACK;
            announcement.textItself = "WELCOME";
            announcement.isNoAction = 0;
            announcement.isBold = 1;
            announcement.isBackTransparent = 0;
            announcement.gravity = 0;
            announcement.fontIndex = 0;
            announcement.textColor = Color.WHITE;
            announcement.backColor = Color.DKGRAY;
            announcement.alignment = 0;
            announcement.shadowRadius = 1;
            announcement.shadowX = 5;
            announcement.shadowY = 5;
            announcement.isShadowEnabled = 0;
            announcement.actionOnClick = "widgetSetting";
            // Third sample, again differing only in its text.
            Announcement.save(announcement, applicationContext);
            announcement.textSize = 82;
            announcement.shadowColor = Color.BLACK;
            announcement.textItself = "2 Vodka Shots";
            announcement.isNoAction = 0;
            announcement.isBold = 1;
            announcement.isBackTransparent = 0;
            announcement.gravity = 0;
            announcement.fontIndex = 0;
            announcement.textColor = Color.WHITE;
            announcement.backColor = Color.DKGRAY;
            announcement.alignment = 0;
            announcement.shadowRadius = 1;
            announcement.shadowX = 5;
            announcement.shadowY = 5;
            announcement.isShadowEnabled = 0;
            announcement.actionOnClick = "widgetSetting";
            // Fourth and last sample.
            Announcement.save(announcement, applicationContext);
        }
    }
}
