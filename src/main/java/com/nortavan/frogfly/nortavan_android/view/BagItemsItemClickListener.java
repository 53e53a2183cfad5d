/*
 * Routes item clicks to BagItemsFragment.onItemClick through the OnItemClickCallback interface.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;

final class BagItemsItemClickListener implements OnItemClickCallback {
    private final BagItemsFragment fragment;

    private BagItemsItemClickListener(BagItemsFragment fragment) {
        this.fragment = fragment;
    }

    public static OnItemClickCallback of(BagItemsFragment fragment) {
        return new BagItemsItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View view, Object obj, int i, long j) {
        // The view, clicked object, position and id all pass through unchanged; nothing is
        // filtered here.
        fragment.onItemClick(view, obj, i, j);
    }
}
