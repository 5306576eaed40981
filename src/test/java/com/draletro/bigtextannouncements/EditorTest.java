/*
 * Drives AnnounceEditActivity through Robolectric with native graphics, so the preview bitmap has
 * real pixels to read. Before each test a row is saved through a running MainActivity, and the
 * editor is opened on its id. The helpers idle the main looper so posted work and dialogs settle.
 * stored() reloads the row, so assertions check what reached the database rather than view state.
 */
package com.draletro.bigtextannouncements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import announce.ShadowFragment;
import app.announce.TextStyleFragment;
import app.announcement.Announcement;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private AnnounceEditActivity editor;
    private Announcement row;

    @Before
    public void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The row starts at size 60 on a blue background, as the first minus click (59) and the
        // blue preview pixel show.
        row = MainListTest.row("Hello", 60, Color.WHITE, Color.BLUE);
        Announcement.save(row, main);
        editor = edit(new Intent(main, AnnounceEditActivity.class).putExtra("_id", row.rowId));
    }

    private static AnnounceEditActivity edit(Intent intent) {
        AnnounceEditActivity activity = Robolectric.buildActivity(AnnounceEditActivity.class, intent).setup().visible().get();
        // Idling runs the work the activity posted during setup before a test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Announcement stored() {
        return Announcement.loadById(row.rowId, editor);
    }

    private int previewPixel() {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap preview = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        // Pixel (2, 2) follows the background colour in the tests below, so it is read as the
        // background.
        return preview.getPixel(2, 2);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Pager pages are found among the activity's fragments by class, and a missing page fails
        // the test.
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    private int dialogType(int viewId, Fragment page) {
        // The dialog's "id" argument is the dialog id the page gave the builder. The dialog is
        // dismissed so the next call finds the new dialog under the same tag.
        page.getView().findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getArguments().getInt("id");
    }

    @Test
    public void loadsTheRowStoresTypingAndTheEmptyPlaceholder() {
        assertEquals("Hello", editor.editor_text.getText().toString());
        editor.editor_text.setText("Big news");
        assertEquals("Big news", stored().textItself);
        // Clearing the text stores the "Your text" placeholder rather than an empty string.
        editor.editor_text.setText("");
        assertEquals("Your text", stored().textItself);

        // Without an "_id" extra the editor creates a new row, with a larger id than the saved
        // one.
        AnnounceEditActivity fresh = edit(new Intent(editor, AnnounceEditActivity.class));
        Announcement created = Announcement.loadById(fresh.announcementId, fresh);
        assertEquals("Your text", created.textItself);
        assertTrue(created.rowId > row.rowId);
    }

    @Test
    public void previewTapAndBack() {
        assertEquals(Color.BLUE, previewPixel());
        // Tapping the preview focuses the text field and raises the soft keyboard.
        editor.previewImage.performClick();
        assertTrue(editor.editor_text.hasFocus());
        InputMethodManager imm = (InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        editor.findViewById(R.id.btnBack).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        // Selecting a tab moves the pager, and moving the pager selects the tab.
        editor.tabLayout.getTabAt(1).select();
        assertEquals(1, editor.viewPager.getCurrentItem());
        editor.viewPager.setCurrentItem(0);
        assertEquals(0, editor.tabLayout.getSelectedTabPosition());
        assertEquals("Shadow", editor.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void sizeButtonsAndSeekBarKeepTheBounds() {
        TextStyleFragment style = page(TextStyleFragment.class);
        View minus = style.getView().findViewById(R.id.btn_size_minus);
        View plus = style.getView().findViewById(R.id.btn_size_plus);
        minus.performClick();
        assertEquals(59, stored().textSize);
        assertEquals("59", style.sizeLabel.getText().toString());
        // Forcing the field to 300 makes plus write nothing, so the stored size stays 59. At 1,
        // minus keeps 1 and plus gives 2.
        style.textSize = 300;
        plus.performClick();
        assertEquals(59, stored().textSize);
        style.textSize = 1;
        minus.performClick();
        assertEquals(1, stored().textSize);
        plus.performClick();
        assertEquals(2, stored().textSize);

        SeekBar seek = style.sizeSeekBar;
        // Progress 0 is stored as size 1 and 150 as 150, both written after onStopTrackingTouch.
        style.onProgressChanged(seek, 0, true);
        style.onStopTrackingTouch(seek);
        assertEquals(1, stored().textSize);
        style.onProgressChanged(seek, 150, true);
        style.onStopTrackingTouch(seek);
        assertEquals(150, stored().textSize);
    }

    @Test
    public void fontTransparencyAndColourDialogsOfTheStyleTab() {
        TextStyleFragment style = page(TextStyleFragment.class);
        style.fontSpinner.setSelection(2);
        // Idling lets the spinner deliver its selection before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, stored().fontIndex);
        assertEquals("caviar_dreams_bold", style.fontSpinner.getSelectedItem());

        View toggle = style.getView().findViewById(R.id.card_back_transparent);
        toggle.performClick();
        assertEquals("YES", style.backToggleLabel.getText().toString());
        assertEquals(1, stored().isBackTransparent);
        // A transparent background turns the preview's background pixel fully transparent.
        assertEquals(0, Color.alpha(previewPixel()));
        toggle.performClick();
        assertEquals(0, stored().isBackTransparent);

        // Text colour opens dialog id 1, and background colour opens id 2.
        assertEquals(1, dialogType(R.id.img_text_color, style));
        assertEquals(2, dialogType(R.id.card_back_color, style));
    }

    @Test
    public void shadowTabTogglesAndOpensTheShadowColourDialog() {
        ShadowFragment shadow = page(ShadowFragment.class);
        shadow.getView().findViewById(R.id.card_shadow_enable).performClick();
        // Each click flips the stored flag and the YES/NO label together.
        assertEquals(1, stored().isShadowEnabled);
        assertEquals("YES", ((TextView) shadow.getView().findViewById(R.id.tv_shadow_enable)).getText().toString());
        shadow.getView().findViewById(R.id.card_shadow_enable).performClick();
        assertEquals(0, stored().isShadowEnabled);
        // The shadow swatch opens dialog id 3.
        assertEquals(3, dialogType(R.id.img_shadow_color, shadow));
    }

    @Test
    public void pickedColoursReachTheRowTheSwatchAndThePreview() {
        // Dialog ids 1, 2 and 3 route a picked colour to the text, background and shadow columns
        // and to the matching swatch.
        editor.onColorSelected(1, Color.RED);
        editor.onColorSelected(2, Color.GREEN);
        editor.onColorSelected(3, Color.YELLOW);
        Announcement a = stored();
        assertEquals(Color.RED, a.textColor);
        assertEquals(Color.GREEN, a.backColor);
        assertEquals(Color.YELLOW, a.shadowColor);
        TextStyleFragment style = page(TextStyleFragment.class);
        assertEquals(Color.RED, ((ColorDrawable) style.textColorView.getBackground()).getColor());
        assertEquals(Color.GREEN, ((ColorDrawable) style.backColorView.getBackground()).getColor());
        ShadowFragment shadow = page(ShadowFragment.class);
        assertEquals(Color.YELLOW, ((ColorDrawable) shadow.shadowColorView.getBackground()).getColor());
        assertEquals(Color.YELLOW, shadow.shadowColor);
        // The preview is redrawn with the new green background.
        assertEquals(Color.GREEN, previewPixel());
    }

    @Test
    public void menuOpensFullScreenAndSavesTheJpeg() throws Exception {
        // The fullscreen menu item starts AnnounceFullscreenActivity with the same "_id" extra.
        shadowOf(editor).clickMenuItem(R.id.action_full);
        Intent full = shadowOf(editor).getNextStartedActivity();
        assertEquals(AnnounceFullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(row.rowId, full.getIntExtra("_id", 0));

        // Saving writes <id>_announcement.jpg under Pictures/Announcements, at the preview
        // bitmap's width.
        File jpeg = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Announcements/" + row.rowId + "_announcement.jpg");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap().getWidth(), saved.getWidth());
        assertEquals("Image saved successfully. Check in your gallery app.", ShadowToast.getTextOfLatestToast());

        assertTrue(jpeg.delete());
        // Request code 1 with result 0, PackageManager.PERMISSION_GRANTED, saves the JPEG again,
        // as the recreated file shows.
        editor.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jpeg.exists());
    }
}
