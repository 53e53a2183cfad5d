/*
 * Click listener that flips the activity's scrollView between shown and hidden on each click.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

class DecorationToggleListener implements View.OnClickListener {

    final DecorationActivity activity;

    /**
     * Creates listener for toggle visibility for decorations view.
     */
    DecorationToggleListener(DecorationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // INVISIBLE counts as hidden, so it becomes VISIBLE; hiding uses GONE, which also drops
        // the view's layout space.
        if (activity.scrollView.getVisibility() == View.VISIBLE) {
            activity.scrollView.setVisibility(View.GONE);
        } else {
            activity.scrollView.setVisibility(View.VISIBLE);
        }
    }
}
