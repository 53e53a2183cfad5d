package com.nortavan.frogfly.nortavan_android.support;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

class LongPressTouchListener implements View.OnTouchListener {
    final TextSelectionHelper owner;
    Runnable longPressRunnable;
    boolean longPressTriggered;
    final Activity activity;

    LongPressTouchListener(TextSelectionHelper textSelectionHelper, Activity activity) {
        owner = textSelectionHelper;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        Log.d(TextSelectionHelper.TAG, "event:" + ev.getAction());
        // Events are never consumed, so the WebView still scrolls, clicks and selects as usual.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                if (!v.hasFocus()) {
                    v.requestFocus();
                }

                // One runnable is reused so removeCallbacks cancels the same pending instance.
                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable(this);
                }

                // Reset on each press so ACTION_UP can tell whether the menu already opened.
                longPressTriggered = false;
                // Opens the menu after the system long-press timeout, unless ACTION_UP, ACTION_CANCEL
                // or a move out of bounds cancels it first.
                v.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                // Lifting the finger ends text selection.
                TextSelectionHelper.selectingText = false;

                // Re-request focus if the view lost it.
                if (!v.hasFocus()) {
                    v.requestFocus();
                }

                // If we had a long press scheduled, we can now safely remove the callback
                if (!longPressTriggered && longPressRunnable != null) {
                    v.removeCallbacks(longPressRunnable);
                }

                break;

            case MotionEvent.ACTION_MOVE:

                int x = (int) ev.getX();
                int y = (int) ev.getY();

                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();

                // Bounds are widened by the touch slop on every side. With width 100 and slop 8, x
                // stays in range from -8 up to 107.
                if ((x < 0 - slop) || (x >= v.getWidth() + slop) || (y < 0 - slop) || (y >= v.getHeight() + slop)) {
                    // Finger went out of bounds.
                    // Indicate that we want to cancel long press.
                    if (longPressRunnable != null) {
                        v.removeCallbacks(longPressRunnable);
                    }
                }

                break;
        }

        // Return false so the event is not consumed
        return false;
    }
}
