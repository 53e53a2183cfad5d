/*
 * Click listener that forwards each click, with the clicked view, to onCloseClick on the
 * ItemBaseExtInfoActivity passed to create; the private constructor leaves create as the only way
 * in.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;

final class ItemBaseExtClickListener implements View.OnClickListener {
    private final ItemBaseExtInfoActivity activity;

    private ItemBaseExtClickListener(ItemBaseExtInfoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ItemBaseExtInfoActivity activity) {
        return new ItemBaseExtClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        activity.onCloseClick(v);
    }
}
