/*
 * Runs once the long-press timeout passes: unless text selection is active, it opens the WebView's
 * context menu and records that the long press fired.
 */
package com.nortavan.frogfly.nortavan_android.support;

class LongPressRunnable implements Runnable {
    final LongPressTouchListener outer;

    LongPressRunnable(LongPressTouchListener longPressTouchListener) {
        outer = longPressTouchListener;
    }

    @Override
    public void run() {
        if (!TextSelectionHelper.selectingText) {
            outer.activity.openContextMenu(outer.owner.webView);
            outer.longPressTriggered = true;
            TextSelectionHelper.selectingText = false;
        }
    }
}
