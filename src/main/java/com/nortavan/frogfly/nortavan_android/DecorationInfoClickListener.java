/*
 * Forwards each click, with the clicked view, to onCloseClicked on the DecorationInfoActivity
 * passed to create; the private constructor leaves create as the only way to build one.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class DecorationInfoClickListener implements View.OnClickListener {
    private final DecorationInfoActivity activity;

    private DecorationInfoClickListener(DecorationInfoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DecorationInfoActivity activity) {
        return new DecorationInfoClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onCloseClicked(v);
    }
}
