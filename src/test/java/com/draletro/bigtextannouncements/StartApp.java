/*
 * Drives the app from its launcher activity through a list of steps and saves PNG screenshots.
 * Screens are tracked as a stack of ActivityControllers: after each step the main looper is
 * drained, an Intent with a component starts a new activity on top, and a finishing activity is
 * replaced by the one below, which is paused and resumed. Each step acts on the showing dialog if
 * the latest dialog is up, otherwise on the activity's window. Views are found by resource name
 * through a depth-first walk of the view tree.
 */
package com.draletro.bigtextannouncements;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The README's start: runs the app in Robolectric, its host here. It starts the Application and the
 * launcher activity from the manifest, then does the steps of -Dsteps (comma separated: "id" or
 * "id@n" taps the n-th view with that id, "id=text" types into it, "menu:id" chooses a menu item,
 * "back" presses back), and writes a PNG of the screen (and of a dialog, if one shows).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The Intent the package manager resolves for the manifest's launcher activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = start(launch);
        Activity activity = current.get();
        // Screens under the current one; push and pop make it last in, first out.
        ArrayDeque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
        String steps = System.getProperty("steps", "");
        // An empty property means no steps, since splitting "" would give one empty step that no
        // view matches.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is checked; if it is showing, taps and typing go to its
            // views.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            if (step.equals("back")) {
                // Back goes to the current activity; a screen change is picked up below only if it
                // finishes.
                activity.onBackPressed();
            } else if (step.startsWith("menu:")) {
                shadowOf(activity).clickMenuItem(id(step.substring(5)));
            } else if (step.contains("=")) {
                ((TextView) find(root, step.substring(0, step.indexOf('=')))).setText(step.substring(step.indexOf('=') + 1));
            } else {
                // find throws IndexOutOfBoundsException when no view matches or n is past the last
                // match.
                find(root, step).performClick();
            }
            // Clicks often post their work; idling runs it so a started Intent or finish is
            // visible below.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An Intent without a component, such as an implicit view action, is recorded but not
            // started, and the current screen stays.
            if (next != null && next.getComponent() != null) {
                below.push(current);
                current = start(next);
                activity = current.get();
            } else if (activity.isFinishing() && !below.isEmpty()) {
                // back on the screen below, which resumes
                current = below.pop().pause().resume();
                // The resumed activity is the same instance that was pushed, so its views keep
                // their state.
                activity = current.get();
            }
            // The toast shown is the latest of the whole run, which may come from an earlier step.
            System.out.println("step " + step + " -> " + activity.getClass().getSimpleName() + ", toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The final screen is drawn after all steps, with the dialog written separately if one is
        // showing.
        write(activity.getWindow().getDecorView(), "screen.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            write(dialog.getWindow().getDecorView(), "dialog.png");
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() gives the window a size, which drawing it to a bitmap later needs.
        return Robolectric.buildActivity(type, intent).setup().visible();
    }

    private static int id(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 for a name that is not an id in the app's package.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    // "id@n" is the n-th view with that id, in drawing order.
    private static View find(View root, String name) {
        // "btn@1" splits into the name and index 1, picking the second match; a plain name picks
        // the first.
        String[] parts = name.split("@");
        ArrayList<View> found = new ArrayList<>();
        collect(root, id(parts[0]), found);
        return found.get(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    /**
     * Pre-order walk: a view is added before its children, and children in index order, which
     * gives the drawing order find relies on.
     */
    private static void collect(View view, int id, ArrayList<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private static void write(View view, String name) throws Exception {
        // createBitmap throws if the view was never laid out and has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // The relative path is resolved from the working directory, and the "target" directory
        // must already exist or FileOutputStream throws.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }
}
