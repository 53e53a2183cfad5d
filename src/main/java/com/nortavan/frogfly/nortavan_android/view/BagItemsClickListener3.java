package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;
import android.widget.AdapterView;

final class BagItemsClickListener3 implements AdapterView.OnItemClickListener {
    private final BagItemsView view;

    private BagItemsClickListener3(BagItemsView bagItemsView) {
        view = bagItemsView;
    }

    public static AdapterView.OnItemClickListener of(BagItemsView bagItemsView) {
        return new BagItemsClickListener3(bagItemsView);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View itemView, int i, long j) {
        view.onItemClick(adapterView, itemView, i, j);
    }
}
