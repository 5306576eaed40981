/*
 * Defines the SQLite schema behind the announcement content provider: onCreate builds the single
 * AnnouncementMaster table, and COLUMNS is the projection that Announcement.loadById queries with.
 * The column names are keys shared with Announcement.save and loadById, so spellings such as
 * "shadowRadious", "textsize", "createdon", "isShadowEnable" and "isStrokeEnable" must stay
 * identical in all three places.
 */
package app.announcement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AnnouncementDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Order here does not matter to loadById, which looks up each column by name, but every name
     * it reads must be listed, since getColumnIndex returns -1 for a column absent from the
     * projection.
     */
    public static final String[] COLUMNS = new String[]{
            "_id",
            "description",
            "flag",
            "createdon",
            "imagePath",
            "albumName",
            "albumUrl",
            "imageName",
            "textItself",
            "textColor",
            "shadowColor",
            "backColor",
            "fontIndex",
            "shadowX",
            "shadowY",
            "shadowRadious",
            "alignment",
            "gravity",
            "isBold",
            "isBackTransparent",
            "textsize",
            "actionOnClick",
            "isNoAction",
            "isShadowEnable",
            "isStrokeEnable",
            "strokeColor"
    };

//    Initialisation of database
    public AnnouncementDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {

        // SQLiteOpenHelper opens the file lazily on first database access, calling onCreate only
        // when the file does not exist yet and onUpgrade when the stored version is lower than
        // version.
        super(context, name, factory, version);
    }

//    Called once, when the database is created
    @Override
    public final void onCreate(SQLiteDatabase database) {

//        Creating the table
        database.execSQL(
                "CREATE TABLE AnnouncementMaster("
                        + "_id INTEGER PRIMARY KEY,"
                        + "albumName TEXT,"
                        + "imagePath TEXT,"
                        + "albumUrl TEXT,"
                        + "imageName TEXT,"
                        + "description TEXT,"
                        + "textColor INTEGER,"
                        + "shadowColor INTEGER,"
                        + "backColor INTEGER,"
                        + "fontIndex INTEGER,"
                        + "shadowX INTEGER,"
                        + "shadowY INTEGER,"
                        + "shadowRadious INTEGER,"
                        + "alignment INTEGER,"
                        + "gravity INTEGER,"
                        + "isBold INTEGER,"
                        + "isBackTransparent INTEGER,"
                        + "textsize INTEGER,"
                        + "actionOnClick TEXT,"
                        + "textItself TEXT,"
                        + "isNoAction INTEGER,"
                        + "isStrokeEnable INTEGER,"
                        + "isShadowEnable INTEGER,"
                        + "strokeColor INTEGER,"
                        + "createdon DATE,"
                        + "flag TEXT)"
        );
    }

//    Version upgrades
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
