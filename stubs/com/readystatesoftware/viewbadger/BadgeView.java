// Stand-in for the badge view of Android-ViewBadger (BadgeView, not served by Maven Central).
// A small working badge: a TextView laid over the target view; show() shows it, hide() hides it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    private static final int[] GRAVITY = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.LEFT,
            Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        // A flat red rectangle; the library's default badge is a rounded, partly see-through red
        // shape.
        setBackgroundColor(Color.RED);
        setPadding(8, 0, 8, 0);
        setVisibility(GONE);
        // like BadgeView: the target is put in a frame that also holds the badge
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(target.getLayoutParams());
        parent.removeView(target);
        parent.addView(frame, index);
        frame.addView(target, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(this, new FrameLayout.LayoutParams(-2, -2, GRAVITY[2]));
    }

    /** setBadgePosition: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre */
    public void setBadgePosition(int position) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = GRAVITY[position];
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
