/*
 * Turns a row of star buttons into a rating. The clicked star and every star before it get the
 * filled icon and later stars the outline; the count button is then enabled and shows the rating.
 */
package app.announce;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

import com.draletro.bigtextannouncements.R;

public final class RatingStarsListener implements View.OnClickListener {
    public final ImageButton[] buttons;
    public final AppCompatButton countButton;
    public final String suffix;

    public RatingStarsListener(ImageButton[] buttons, AppCompatButton countButton, String suffix) {
        this.buttons = buttons;
        this.countButton = countButton;
        this.suffix = suffix;
    }

    public void onClick(View view) {
        int clickedIndex = -1;
        final int viewId = view.getId();
        int i = 0, j;
        for (j = 0; j < this.buttons.length; j++) {
            if (this.buttons[j].getId() == viewId) {
                clickedIndex = j;
                break;
            }
        }
        // If the clicked view's ID matches no star, the icons are left as they are, the button
        // shows 0/5 and 0 is stored.
        if (clickedIndex != -1) {
            for (i = 0; i <= clickedIndex; i++) {
                this.buttons[i].setImageResource(R.drawable.ic_star_rate_yellow_24dp);
            }
            for (int j2 = clickedIndex + 1; j2 < this.buttons.length; j2++) {
                this.buttons[j2].setImageResource(R.drawable.ic_star_rate_25dp);
            }
        }
        this.countButton.setEnabled(true);
        this.countButton.setText((clickedIndex + 1) + "/5\n" + this.suffix);
        // For example, the third star gives index 2, so RatePromptListener later reads 3.
        BitmapRenderer.ratingCount = clickedIndex + 1;
    }
}
