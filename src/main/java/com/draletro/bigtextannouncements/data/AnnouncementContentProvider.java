/*
 * Exposes the announcements table of the SQLite database behind AnnouncementDatabaseHelper. The
 * helper is created in onCreate, and each call asks it for a readable or writable database. query
 * and update turn the last path segment into an "_id=?" filter. insert returns a URI that ends in
 * the new row id, and delete uses the caller's selection as given.
 */
package com.draletro.bigtextannouncements.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.announcement.AnnouncementDatabaseHelper;

/**
 * Serves the AnnouncementMaster table. CONTENT_URI lists all rows; CONTENT_URI/<id> addresses one
 * row for query and update.
 */
public class AnnouncementContentProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.draletro.bigtextannouncements.provider/announcements");
    public static final String TABLE = "AnnouncementMaster";

    public AnnouncementDatabaseHelper databaseHelper;

    @Override
    public boolean onCreate() {
        this.databaseHelper = new AnnouncementDatabaseHelper(getContext(), "announcements.db", null, 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An id URI such as .../announcements/7 has two segments, so the caller's selection is
        // replaced by _id = '7'.
        if (uri.getPathSegments().size() > 1) {
            selection = "_id=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        return this.databaseHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = this.databaseHelper.getWritableDatabase().insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, and that -1 then becomes the last segment
        // of the returned URI.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The selection arguments are ignored, and the row is picked by the last path segment.
        return this.databaseHelper.getWritableDatabase().update(TABLE, values, "_id=?", new String[]{uri.getLastPathSegment()});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return this.databaseHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
