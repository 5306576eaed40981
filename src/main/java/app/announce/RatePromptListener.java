/*
 * Drives a two-stage rating dialog from one of its buttons, using the static rating state in
 * BitmapRenderer. While ratePromptShown is false, a rating of 4 or more turns the dialog into a
 * thanks stage; a lower rating closes it with a short toast. Once ratePromptShown is true, a click
 * records the ask time. For a high rating it then marks the app as rated and opens the store
 * listing; otherwise it shows the toast. The dialog then closes.
 */
package app.announce;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.bigtextannouncements.mainApp;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

public final class RatePromptListener implements View.OnClickListener {
    /**
     * These views and labels all belong to one dialog, so a click can restyle that dialog in
     * place.
     */
    public final AppCompatActivity activity;
    public final String shareText;
    public final AppCompatDialog dialog;
    public final TextView rateTitle;
    public final TextView rateMessage;
    public final View ratingLayout;
    public final Button skipButton;
    public final TextView thanksTitle;
    public final ImageView thanksImage;
    public final String thanksText;
    public final AppCompatButton thanksButton;
    public final String positiveLabel;
    public final Button negativeButton;
    public final String negativeLabel;

    public RatePromptListener(AppCompatActivity activity, String shareText, AppCompatDialog dialog,
                    TextView rateTitle, TextView rateMessage,
                    View ratingLayout, Button skipButton, TextView thanksTitle,
                    ImageView thanksImage, String thanksText,
                    AppCompatButton thanksButton,
                    String positiveLabel, Button negativeButton, String negativeLabel) {
        this.activity = activity;
        this.shareText = shareText;
        this.dialog = dialog;
        this.rateTitle = rateTitle;
        this.rateMessage = rateMessage;
        this.ratingLayout = ratingLayout;
        this.skipButton = skipButton;
        this.thanksTitle = thanksTitle;
        this.thanksImage = thanksImage;
        this.thanksText = thanksText;
        this.thanksButton = thanksButton;
        this.positiveLabel = positiveLabel;
        this.negativeButton = negativeButton;
        this.negativeLabel = negativeLabel;
    }

    public void onClick(View view) {
        if (BitmapRenderer.ratePromptShown) {
            // -1 is stored as the last ask time whenever this final stage is reached, whatever the
            // rating.
            BitmapRenderer.saveLastAskTime(this.activity, -1L);
            if (BitmapRenderer.ratingCount >= 4) {
                // commit() writes the rated flag synchronously, before the store intent is
                // started.
                mainApp.preferences.edit().putBoolean("rated", true).commit();
                Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market: URI, the user only gets a toast; the dialog
                    // still closes below.
                    Toast.makeText(this.activity, " unable to find google play app", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this.activity, this.shareText, Toast.LENGTH_SHORT).show();
            }
            this.dialog.dismiss();
            return;
        }
        if (BitmapRenderer.ratingCount >= 4) {
            // Set before the views change, so the next click on this or any other instance takes
            // the final branch above.
            BitmapRenderer.ratePromptShown = true;
            this.rateTitle.setVisibility(View.GONE);
            this.rateMessage.setVisibility(View.GONE);
            this.ratingLayout.setVisibility(View.GONE);
            this.skipButton.setVisibility(View.GONE);
            this.thanksTitle.setVisibility(View.VISIBLE);
            this.thanksImage.setVisibility(View.VISIBLE);
            this.thanksTitle.setText(this.thanksText);
            this.thanksButton.setText(this.positiveLabel);
            this.negativeButton.setText(this.negativeLabel);
        } else {
            // A rating below 4 ends here after one click, leaving ratePromptShown false.
            this.dialog.dismiss();
            Toast.makeText(this.activity, this.shareText, Toast.LENGTH_SHORT).show();
        }
    }
}
