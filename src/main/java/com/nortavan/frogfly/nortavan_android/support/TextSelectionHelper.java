package com.nortavan.frogfly.nortavan_android.support;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import java.lang.reflect.Method;

/**
 * Allows text selection in a WebView by emulating a held SHIFT key,
 * triggered from a context menu item opened on long press.
 * <p/>
 * Note: this relies on a reflective call to a hidden WebView method.
 */
public class TextSelectionHelper {
    /**
     * Static, so all helpers share it. It is set when selection starts, cleared on ACTION_UP, and
     * checked before a long press opens the menu.
     */
    static boolean selectingText;
    WebView webView;
    private Activity activity;

    public TextSelectionHelper(Activity activity, WebView mWebView) {
        webView = mWebView;
        this.activity = activity;
        // Registering lets the long-press runnable open this activity's context menu for the
        // WebView. Focus lets emulated key events reach it.
        this.activity.registerForContextMenu(webView);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setOnTouchListener(new LongPressTouchListener(this, activity));
    }


    public synchronized void dispatchShiftKey(WebView wv) {
        try {
            // Only a key-down is sent, so SHIFT stays held for the selection that follows.
            final KeyEvent eventDown = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
            eventDown.dispatch(wv);

            Toast.makeText(activity, "select_text_now", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e(TAG, "Exception in emulateShiftHeld()", e);
        }
    }


    public synchronized void addSelectMenuItem(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo, int uniqueMenuItemCode, String menuItemCaption) {
        menu.add(1, uniqueMenuItemCode, 0, menuItemCaption).setOnMenuItemClickListener(new ContextMenuItemListener(this, uniqueMenuItemCode));
    }

    /**
     * Tries to select text in the current WebView. Attempts to use various methods
     * available on different Android versions.
     */
    public synchronized void selectText(WebView wv) {
        try {
            selectingText = true;
            // Hidden method that takes a boolean on API 5 and below and no argument later. Any
            // reflection failure falls back to a SHIFT key event.
            if (Build.VERSION.SDK_INT <= 5) {
                Method m = WebView.class.getMethod("emulateShiftHeld", boolean.class);
                m.invoke(wv, false);
            }
            else {
                Method m = WebView.class.getMethod("emulateShiftHeld");
                m.invoke(wv);
            }
        } catch (Exception e) {
            dispatchShiftKey(wv);
        }
        finally {
            // Shown in every case, so after the fallback two toasts appear.
            Toast.makeText(activity, "Select text", Toast.LENGTH_SHORT).show();
        }
    }

    public static final String TAG = TextSelectionHelper.class.getSimpleName();
}
