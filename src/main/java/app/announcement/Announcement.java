package app.announcement;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.draletro.bigtextannouncements.data.AnnouncementContentProvider;

import androidx.fragment.app.FragmentActivity;

/**
 * Each public field mirrors one column of AnnouncementMaster; flags such as isBold hold integers
 * rather than booleans because they are stored as INTEGER.
 */
public final class Announcement {
    public long createdOn;
    public String imagePath;
    public String albumName;
    public String imageName;
    public String textItself;
    public int textColor;
    public int shadowColor;
    public int backColor;
    public int fontIndex;
    public int shadowX;
    public int shadowY;
    public int shadowRadius;
    public int alignment;
    public int gravity;
    public int isBold;
    public int isBackTransparent;
    public int textSize;
    public String actionOnClick;
    public int isNoAction;
    public int isStrokeEnabled;
    public int isShadowEnabled;
    public int strokeColor;
    public int rowId;
    public String description;
    public String flag;

//    creates an announcement item
    public Announcement() {
        // A rowId of -1 marks an announcement that has not been saved yet; save replaces it with
        // the id of the inserted row.
        this.rowId = -1;
        // Description and flag start empty rather than null, so a fresh announcement writes empty
        // strings for them.
        this.description = "";
        this.flag = "";
    }

    //  to save the announcement item through the content provider
    public static void save(Announcement announcement, Context context) {

//        Creating values to put
        ContentValues values = new ContentValues();

        // The keys must match the column names in the table exactly, including the lower-case
        // "createdon" and "textsize" and the spelling "shadowRadious".
        values.put("createdon", Long.valueOf(announcement.createdOn));
        values.put("description", announcement.description);
        values.put("flag", announcement.flag);
        values.put("albumName", announcement.albumName);
        values.put("imageName", announcement.imageName);
        values.put("imagePath", announcement.imagePath);
        values.put("actionOnClick", announcement.actionOnClick);
        values.put("alignment", Integer.valueOf(announcement.alignment));
        values.put("backColor", Integer.valueOf(announcement.backColor));
        values.put("textColor", Integer.valueOf(announcement.textColor));
        values.put("fontIndex", Integer.valueOf(announcement.fontIndex));
        values.put("gravity", Integer.valueOf(announcement.gravity));
        values.put("isBackTransparent", Integer.valueOf(announcement.isBackTransparent));
        values.put("isBold", Integer.valueOf(announcement.isBold));
        values.put("isNoAction", Integer.valueOf(announcement.isNoAction));
        values.put("textItself", announcement.textItself);
        values.put("shadowColor", Integer.valueOf(announcement.shadowColor));
        // The column is spelled "shadowRadious"; writing "shadowRadius" would not match the
        // column.
        values.put("shadowRadious", Integer.valueOf(announcement.shadowRadius));
        values.put("shadowX", Integer.valueOf(announcement.shadowX));
        values.put("shadowY", Integer.valueOf(announcement.shadowY));
        values.put("textsize", Integer.valueOf(announcement.textSize));
        // The column names use "Enable" without the trailing d, unlike the field names.
        values.put("isShadowEnable", Integer.valueOf(announcement.isShadowEnabled));
        values.put("isStrokeEnable", Integer.valueOf(announcement.isStrokeEnabled));
        values.put("strokeColor", Integer.valueOf(announcement.strokeColor));


//        to insert values
        Uri insertUri =
                context.getContentResolver().insert(AnnouncementContentProvider.CONTENT_URI, values);

//        to get id of the inserted row
        announcement.rowId = (int) ContentUris.parseId(insertUri);
    }

    /**
     * Returns null when no row matches the id. The query projects
     * AnnouncementDatabaseHelper.COLUMNS, so every name read below must appear in that array or
     * getColumnIndex returns -1.
     */
    public static Announcement loadById(int rowId, FragmentActivity context) {

//        get cursor
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(AnnouncementContentProvider.CONTENT_URI + "/" + rowId),
                AnnouncementDatabaseHelper.COLUMNS, null, null, null);

//        cursor.moveToFirst() moves to the first row of the result set.
//        If the result set is empty (i.e., no rows), this method returns
//        false and the cursor remains at an invalid position

//        Initialising announcement
        Announcement announcement = null;

//        if cursor not null and not empty
        if (cursor != null && cursor.getCount() > 0) {

//            moving to the first row
//            Cursor starts before the first row, so call this to access first row
            cursor.moveToFirst();

//          create an announcement
            announcement = new Announcement();

//        Fetch values from databases and set it into announcement class

//        rowId
            announcement.rowId = cursor.getInt(cursor.getColumnIndex("_id"));

//        date in long
            announcement.createdOn = cursor.getLong(cursor.getColumnIndex("createdon"));

//        description
            announcement.description = cursor.getString(cursor.getColumnIndex("description"));

//        flag
            announcement.flag = cursor.getString(cursor.getColumnIndex("flag"));

//        name of the album
            announcement.albumName = cursor.getString(cursor.getColumnIndex("albumName"));

//        image name
            announcement.imageName = cursor.getString(cursor.getColumnIndex("imageName"));

//        path of the image
            announcement.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));

//        url of the album
            String albumUrl = cursor.getString(cursor.getColumnIndex("albumUrl"));

//        action when clicked on the announcement item
            announcement.actionOnClick = cursor.getString(cursor.getColumnIndex("actionOnClick"));

//        shadow radius of announcement item
            announcement.shadowRadius = cursor.getInt(cursor.getColumnIndex("shadowRadious"));

//        alignment of text in the announcement item
            announcement.alignment = cursor.getInt(cursor.getColumnIndex("alignment"));

//        background color of the announcement item
            announcement.backColor = cursor.getInt(cursor.getColumnIndex("backColor"));

//        color of the text
            announcement.textColor = cursor.getInt(cursor.getColumnIndex("textColor"));

//        fontIndex of the text
            announcement.fontIndex = cursor.getInt(cursor.getColumnIndex("fontIndex"));

//        gravity of text in the component
            announcement.gravity = cursor.getInt(cursor.getColumnIndex("gravity"));

//        is background transparent
            announcement.isBackTransparent = cursor.getInt(cursor.getColumnIndex("isBackTransparent"));

//        is bold enabled
            announcement.isBold = cursor.getInt(cursor.getColumnIndex("isBold"));

//        is there any action
            announcement.isNoAction = cursor.getInt(cursor.getColumnIndex("isNoAction"));

//        text of the announcement item
            announcement.textItself = cursor.getString(cursor.getColumnIndex("textItself"));

//        shadow color of text in the announcement item
            announcement.shadowColor = cursor.getInt(cursor.getColumnIndex("shadowColor"));

//        x offset of shadow in announcement item
            announcement.shadowX = cursor.getInt(cursor.getColumnIndex("shadowX"));

//        y offset of shadow in the announcement item
            announcement.shadowY = cursor.getInt(cursor.getColumnIndex("shadowY"));

//        text size in announcement item
            announcement.textSize = cursor.getInt(cursor.getColumnIndex("textsize"));

//        is shadow enabled
            announcement.isShadowEnabled = cursor.getInt(cursor.getColumnIndex("isShadowEnable"));

//        is stroke enabled
            announcement.isStrokeEnabled = cursor.getInt(cursor.getColumnIndex("isStrokeEnable"));

//        stroke color of announcement item
            announcement.strokeColor = cursor.getInt(cursor.getColumnIndex("strokeColor"));
        }

//        closing cursor, when the provider gave one
        if (cursor != null) {
            cursor.close();
        }

        // The albumUrl column is read but not copied into the result, so it never reaches the
        // returned object.
        return announcement;
    }

    /**
     * Only the columns present in values are changed; the row is addressed by appending its id to
     * the provider URI.
     */
    public static void update(ContentValues values, int rowId, Context context) {

        // For example, row 7 gives the provider URI followed by "/7".
        Uri uri = Uri.parse(AnnouncementContentProvider.CONTENT_URI + "/" + rowId);

        // No selection is passed, so the id in the URI alone picks the row.
        context.getContentResolver().update(uri, values, null, null);
    }
}
