/*
 * Robolectric tests of the announcement list screen and the screens it opens. Each test starts
 * from a freshly built MainActivity, writes rows straight to storage with Announcement.save, and
 * then reads what the RecyclerView shows by forcing a layout pass and collecting the text of each
 * child card. Card icons are clicked on laid-out children, and the Intent each click starts is
 * taken from the activity's shadow. The fullscreen screen is built from such an Intent to check
 * how stored style fields and the rotate button affect it.
 */
package com.draletro.bigtextannouncements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.announcement.Announcement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /**
     * Kept so tests can drive the lifecycle with pause/resume and see whether the list is rebuilt
     * from storage.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // setup() runs create, start and resume; visible() attaches the window, which the
        // measure/layout and click calls below need.
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main = controller.get();
    }

    /**
     * Only these four fields are set and the other style fields keep their defaults; tests read
     * rowId only after save.
     */
    static Announcement row(String text, int size, int textColor, int backColor) {
        Announcement a = new Announcement();
        a.textItself = text;
        a.textSize = size;
        a.textColor = textColor;
        a.backColor = backColor;
        return a;
    }

    /**
     * A RecyclerView adds no child views until it is laid out, so this forces a pass before
     * counting children.
     */
    private List<String> shown() {
        RecyclerView list = main.recyclerView;
        list.measure(0, 0);
        // The 1000 by 4000 box lets every row the tests expect, up to five, be laid out at once,
        // so child index matches list position.
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children are read in child order, which the tests compare against newest-first row
            // order.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_announcement_itself)).getText().toString());
        }
        return texts;
    }

    /**
     * Relies on shown() having laid out the list so position is a valid child index; returns null
     * when the click starts no activity, as with delete.
     */
    private Intent tap(int viewId, int position) {
        shown();
        main.recyclerView.getChildAt(position).findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstLaunchSeedsFourOnceNewestFirst() {
        // The four rows seeded on first launch, newest first.
        List<String> seeded = Arrays.asList("2 Vodka Shots", "WELCOME", "This Side >>>", "Your text");
        assertEquals(seeded, shown());
        // Rerunning the Application's onCreate and resuming must not seed a second copy, so the
        // list stays at four.
        RuntimeEnvironment.getApplication().onCreate();
        controller.pause().resume();
        assertEquals(seeded, shown());
    }

    @Test
    public void listIsRebuiltOnResume() {
        // Saved behind the screen's back; it only shows because resume reloads the list.
        Announcement.save(row("Fresh", 50, Color.WHITE, Color.BLACK), main);
        controller.pause().resume();
        assertEquals("Fresh", shown().get(0));
    }

    @Test
    public void fabOpensEditorOnANewDefaultRow() {
        main.findViewById(R.id.fab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnounceEditActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built from the FAB's Intent; after resume a new "Your text" row must sit
        // above the newest seeded row with a text size of 82.
        AnnounceEditActivity editor = Robolectric.buildActivity(AnnounceEditActivity.class, intent).setup().get();
        controller.pause().resume();
        assertEquals(Arrays.asList("Your text", "2 Vodka Shots"), shown().subList(0, 2));
        assertEquals(82, Announcement.loadById(editor.announcementId, main).textSize);
    }

    @Test
    public void cardLeftAndRightIconReachFullscreenEditAndDelete() {
        Announcement a = row("Second", 40, Color.RED, Color.BLUE);
        Announcement.save(a, main);
        Announcement b = row("Newest", 40, Color.RED, Color.BLUE);
        Announcement.save(b, main);
        // b is saved last, so it is newest: child 0 is b and child 1 is a.
        controller.pause().resume();

        // The fullscreen icon passes the row's id in the "_id" extra, here a's id from row 1.
        Intent full = tap(R.id.btn_fullscreen, 1);
        assertEquals(AnnounceFullscreenActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(a.rowId, full.getIntExtra("_id", 0));

        Intent edit = tap(R.id.btn_update, 0);
        assertEquals(AnnounceEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(b.rowId, edit.getIntExtra("_id", 0));

        // Delete starts no activity; the list is checked without a resume, so the card must drop
        // from the view at once and a must be gone from storage.
        tap(R.id.btn_delete, 1);
        assertNull(Announcement.loadById(a.rowId, main));
        assertEquals(Arrays.asList("Newest", "2 Vodka Shots", "WELCOME", "This Side >>>", "Your text"), shown());
    }

    /**
     * Saves the row first so the activity can load it by the "_id" extra during setup.
     */
    private AnnounceFullscreenActivity fullscreen(Announcement a) {
        Announcement.save(a, main);
        Intent intent = new Intent(main, AnnounceFullscreenActivity.class).putExtra("_id", a.rowId);
        return Robolectric.buildActivity(AnnounceFullscreenActivity.class, intent).setup().get();
    }

    @Test
    public void fullscreenShowsTheStoredStyle() {
        Announcement a = row("Shadowed", 40, Color.RED, Color.BLUE);
        a.fontIndex = 2;
        a.isShadowEnabled = 1;
        a.shadowRadius = 3;
        a.shadowX = 4;
        a.shadowY = 6;
        a.shadowColor = Color.GREEN;
        TextView text = fullscreen(a).textView;
        assertEquals("Shadowed", text.getText().toString());
        assertEquals(40f, text.getTextSize(), 0.01f);
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(Arrays.asList(3f, 4f, 6f), Arrays.asList(text.getShadowRadius(), text.getShadowDx(), text.getShadowDy()));
        assertEquals(Color.GREEN, text.getShadowColor());

        Announcement b = row("Clear", 30, Color.WHITE, Color.BLUE);
        // A transparent background wins over backColor, and with isShadowEnabled left at its
        // default the shadow radius stays 0 even though shadowRadius is 3.
        b.isBackTransparent = 1;
        b.shadowRadius = 3;
        text = fullscreen(b).textView;
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(0f, text.getShadowRadius(), 0f);
    }

    @Test
    public void rotateCyclesAndTheStepSurvivesRecreation() {
        Announcement a = row("Turn", 40, Color.WHITE, Color.BLACK);
        Announcement.save(a, main);
        // The controller is kept rather than the activity, so recreate() can be called and get()
        // returns the new instance.
        ActivityController<AnnounceFullscreenActivity> full = Robolectric.buildActivity(AnnounceFullscreenActivity.class,
                new Intent(main, AnnounceFullscreenActivity.class).putExtra("_id", a.rowId)).setup();
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            full.get().findViewById(R.id.rotateorientation).performClick();
            seen.add(full.get().getRequestedOrientation());
            // Recreating after the second tap checks that the next tap continues the cycle instead
            // of starting it over.
            if (i == 1) {
                full.recreate();
            }
        }
        // Four taps give four distinct requested orientations, and the third follows on from the
        // second despite the recreation.
        assertEquals(Arrays.asList(0, 9, 8, 1), seen);
    }
}
