/*
 * Grid item-click listener that passes all four arguments unchanged to BagItemsView.onItemClick,
 * so the reaction to a tapped cell lives in the view, not here.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;
import android.widget.AdapterView;

final class BagItemsGridClickListener implements AdapterView.OnItemClickListener {
    private final BagItemsView view;

    private BagItemsGridClickListener(BagItemsView bagItemsView) {
        view = bagItemsView;
    }

    public static AdapterView.OnItemClickListener of(BagItemsView bagItemsView) {
        return new BagItemsGridClickListener(bagItemsView);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View itemView, int i, long j) {
        view.onItemClick(adapterView, itemView, i, j);
    }
}
