/*
 * Static helpers for shared views. setViewColor paints a swatch through its background. bind shows
 * the rating dialog when the rate preferences hold no ask time, then records the current time.
 * showRatePrompt inflates that dialog, connects its star, submit, skip and negative buttons to
 * their listeners, shows it and returns it.
 */
package ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;

import app.announce.BitmapRenderer;
import app.announce.DismissClickListener;
import app.announce.RatePromptListener;
import app.announce.RatingStarsListener;

import com.draletro.bigtextannouncements.R;

/**
 * Binds the screens' shared views: colour swatches and the rate prompt.
 */
public final class ViewBinder {

    /**
     * Shows the rate prompt when it was never asked, and records the time it asked.
     */
    public static void bind(AppCompatActivity activity) {
        // A missing key reads as 0, the same as a stored 0, so a first launch counts as never
        // asked.
        if (activity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).getLong("SP_KEY_LAST_ASK_TIME", 0L) == 0L) {
            showRatePrompt(activity);
            // The time is recorded as soon as the dialog opens, before the user answers it.
            BitmapRenderer.saveLastAskTime(activity, System.currentTimeMillis());
        }
    }

    // Shows a colour on a swatch.
    public static void setViewColor(ImageView view, int color) {
        view.setBackgroundColor(color);
    }

    public static AppCompatDialog showRatePrompt(AppCompatActivity activity) {
        AppCompatDialog dialog = new AppCompatDialog(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rate, null);
        dialog.setContentView(view);
        AppCompatButton submit = (AppCompatButton) view.findViewById(R.id.btn_submit);
        Button skip = (Button) view.findViewById(R.id.btn_skip);
        Button negative = (Button) view.findViewById(R.id.btn_negative);
        // Stars are listed from first to fifth, and RatingStarsListener gets them in that order.
        ImageButton[] stars = {(ImageButton) view.findViewById(R.id.star1), (ImageButton) view.findViewById(R.id.star2),
                (ImageButton) view.findViewById(R.id.star3), (ImageButton) view.findViewById(R.id.star4),
                (ImageButton) view.findViewById(R.id.star5)};
        // One listener serves all five stars.
        RatingStarsListener starsListener = new RatingStarsListener(stars, submit, activity.getString(R.string.rate_suffix));
        for (ImageButton star : stars) {
            star.setOnClickListener(starsListener);
        }
        // RatePromptListener receives the views and strings the submit step works with, including
        // the title, message, rating row, thanks views and button labels.
        submit.setOnClickListener(new RatePromptListener(activity, activity.getString(R.string.rate_share), dialog,
                (TextView) view.findViewById(R.id.rate_title), (TextView) view.findViewById(R.id.rate_message),
                view.findViewById(R.id.rating_layout), skip, (TextView) view.findViewById(R.id.thanks_title),
                (ImageView) view.findViewById(R.id.thanks_image), activity.getString(R.string.rate_thanks),
                submit, activity.getString(R.string.rate_now), negative, activity.getString(R.string.rate_later)));
        // Skip and negative both dismiss the dialog, and the second argument, 0 or 1, tells them
        // apart.
        skip.setOnClickListener(new DismissClickListener(dialog, 0));
        negative.setOnClickListener(new DismissClickListener(dialog, 1));
        dialog.show();
        return dialog;
    }
}
