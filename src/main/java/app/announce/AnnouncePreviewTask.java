package app.announce;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.draletro.bigtextannouncements.AnnounceEditActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Renders the current announcement; a mode other than 0 also writes it to public
 * Pictures/Announcements.
 */
public final class AnnouncePreviewTask implements Runnable {
    public final int mode;
    public final AnnounceEditActivity activity;

    public AnnouncePreviewTask(AnnounceEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // mode 0 only refreshes the preview; any other mode also saves it as a JPEG
        switch (this.mode) {
            case 0:
                {
                    Bitmap bitmap = BitmapRenderer.renderTextBitmap(this.activity.announcement, this.activity);
                    this.activity.previewImage.setImageBitmap(bitmap);
                    return;
                }
            default:
                {
                    Bitmap bitmap = BitmapRenderer.renderTextBitmap(this.activity.announcement, this.activity);
                    this.activity.previewImage.setImageBitmap(bitmap);
                    // The directory is created on demand; the result of mkdir is not checked, so a
                    // failure shows up as the FileNotFoundException below and its toast.
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            "Announcements");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    // One file per row, so saving the same announcement again overwrites it, e.g.
                    // row 7 becomes 7_announcement.jpg.
                    File file = new File(dir, this.activity.announcement.rowId + "_announcement.jpg");
                    try {
                        OutputStream stream = new FileOutputStream(file);
                        // Quality 100 is the maximum JPEG quality.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        // The toast appears only when the write finished without an exception;
                        // failures are printed and tell the user that the image was not saved.
                        Toast.makeText(this.activity, "Image saved successfully. Check in your gallery app.", Toast.LENGTH_LONG).show();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(this.activity, "Image could not be saved.", Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this.activity, "Image could not be saved.", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
        }
    }
}
