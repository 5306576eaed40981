package widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

/**
 * Tooltip for views below API 26: a long click, or hovering for the long-press time, shows the
 * text as a Toast. At most one handler is pending and one is active at a time.
 */
public final class TooltipHandler implements View.OnLongClickListener, View.OnHoverListener, Runnable {
    /**
     * Static, so across all views only one tooltip can be pending and one showing.
     */
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;
    public final View anchor;
    public final CharSequence text;
    public Toast toast;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        // Replaces any long-click or hover listener already set on the anchor.
        anchor.setOnLongClickListener(this);
        anchor.setOnHoverListener(this);
    }

    /**
     * Cancels the show scheduled by the previous pending handler and schedules the new one's.
     */
    public static void setPendingHandler(TooltipHandler handler) {
        if (pendingHandler != null) {
            // Removing the old callback keeps its delayed show from firing later.
            pendingHandler.anchor.removeCallbacks(pendingHandler);
        }
        pendingHandler = handler;
        if (handler != null) {
            // Hovering must last as long as a long press before the tooltip shows.
            handler.anchor.postDelayed(handler, ViewConfiguration.getLongPressTimeout());
        }
    }

    // shows the text, replacing any tooltip that is showing
    @Override
    public void run() {
        // Clears only its own pending slot; a newer pending handler stays scheduled.
        if (pendingHandler == this) {
            pendingHandler = null;
        }
        if (activeHandler != null) {
            // The previous tooltip is hidden first, so two toasts never overlap.
            activeHandler.hide();
        }
        this.toast = Toast.makeText(this.anchor.getContext(), this.text, Toast.LENGTH_SHORT);
        this.toast.show();
        activeHandler = this;
    }

    @Override
    public boolean onLongClick(View view) {
        run();
        // Consumed, so no other long-click handling runs.
        return true;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            setPendingHandler(this);
        } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            // Exit cancels only this handler's pending show, not another view's.
            if (pendingHandler == this) {
                setPendingHandler(null);
            }
            hide();
        }
        // false lets the view's own hover handling still run.
        return false;
    }

    public void hide() {
        // The guard also keeps toast non-null: activeHandler is set only after the toast is made.
        if (activeHandler == this) {
            activeHandler = null;
            this.toast.cancel();
        }
    }
}
