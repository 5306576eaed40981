/*
 * Robolectric tests of the rate prompt dialog that MainActivity shows during setup. setUp resets
 * two static fields on BitmapRenderer before building the activity, then takes the latest shown
 * dialog as the prompt under test. The small helpers all look inside that dialog: they find a
 * view, click it and drain the main looper, read its text, or ask which drawable resource an
 * ImageButton was given. The time of the last ask is read from the "SP_RATE_LIBRARY" shared
 * preferences, where 0 means never asked and -1 is written once the user goes to rate.
 */
package com.draletro.bigtextannouncements;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.announce.BitmapRenderer;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the rate prompt, through the dialog the app builds. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * Rebuilt per test; dialog may be replaced by a test that shows the prompt again.
     */
    MainActivity activity;
    Dialog dialog;

    @Before
    public void setUp() {
        // Static state outlives a single activity, so it is reset before setup, where the decision
        // to show the prompt is made.
        BitmapRenderer.ratingCount = 1;
        BitmapRenderer.ratePromptShown = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
    }

    long lastAsk() {
        // Returns 0 when the key was never written.
        return activity.getSharedPreferences("SP_RATE_LIBRARY", 0).getLong("SP_KEY_LAST_ASK_TIME", 0L);
    }

    View view(int id) {
        return dialog.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        // Runs the work the click posted, so dismissals, visibility changes and started activities
        // are in place before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int star(int id) {
        // The resource id the star's drawable was created from, which tells a filled star from an
        // empty one.
        return shadowOf(((ImageButton) view(id)).getDrawable()).getCreatedFromResId();
    }

    // The drawer slides on draw-time computeScroll(), which Robolectric's window never draws; step it by hand.
    void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            // Forty 16 ms steps advance about 640 ms of looper time, each followed by the scroll
            // step the drawer's motion needs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void firstStartAsksOnceAndRecordsTime() {
        assertTrue(dialog.isShowing());
        assertNotEquals(0L, lastAsk());
        // A second MainActivity must not show the prompt again: the shown-dialog count and the
        // latest dialog stay the same.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void thirdStarFillsThreeThenSubmitDismissesWithToast() {
        // Submit stays disabled until a star is picked.
        assertFalse(view(R.id.btn_submit).isEnabled());
        tap(R.id.star3);
        int y = R.drawable.ic_star_rate_yellow_24dp, e = R.drawable.ic_star_rate_25dp;
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        int[] want = {y, y, y, e, e};
        // Picking the third star fills stars one to three with the yellow drawable and leaves four
        // and five empty.
        for (int i = 0; i < 5; i++) assertEquals("star" + (i + 1), want[i], star(ids[i]));
        assertTrue(view(R.id.btn_submit).isEnabled());
        // The submit label carries the chosen count out of five on its first line.
        assertEquals("3/5\n" + activity.getString(R.string.rate_suffix), text(R.id.btn_submit));

        // With three stars, submit closes the dialog and shows the share toast instead of the
        // thanks view.
        tap(R.id.btn_submit);
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_share), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourStarsShowThanksThenOpenStore() {
        // Four stars take the other branch: the same dialog stays open and switches to the thanks
        // layout.
        tap(R.id.star4);
        tap(R.id.btn_submit);
        assertTrue(dialog.isShowing());
        for (int id : new int[] {R.id.rate_title, R.id.rate_message, R.id.rating_layout, R.id.btn_skip})
            assertEquals(View.GONE, view(id).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.thanks_title).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.thanks_image).getVisibility());
        assertEquals(activity.getString(R.string.rate_thanks), text(R.id.thanks_title));
        assertEquals(activity.getString(R.string.rate_now), text(R.id.btn_submit));
        assertEquals(activity.getString(R.string.rate_later), text(R.id.btn_negative));

        // Submitting on the thanks view stores the "rated" flag, sets the last ask time to -1 and
        // starts an ACTION_VIEW Intent for the store page.
        tap(R.id.btn_submit);
        assertTrue(mainApp.preferences.getBoolean("rated", false));
        assertEquals(-1L, lastAsk());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.draletro.bigtextannouncements", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skipAndNegativeDismiss() {
        tap(R.id.btn_skip);
        assertFalse(dialog.isShowing());
        // The prompt is shown directly again and dialog is repointed so view() and tap() search
        // the new one.
        dialog = ui.ViewBinder.showRatePrompt(activity);
        tap(R.id.btn_negative);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerItemShowsPromptAndClosesDrawer() {
        assertNotEquals(0L, lastAsk());
        // Dismissing the startup prompt makes the one opened from the drawer a distinct, checkable
        // dialog.
        dialog.dismiss();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        // Opening only starts the slide; the drawer counts as open after it settles.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = activity.findViewById(R.id.navigationView);
        assertTrue(activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.action_rate)));
        // Settling again lets the drawer finish closing after the menu item is handled.
        settle(drawer);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, prompt);
        assertTrue(prompt.isShowing());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
