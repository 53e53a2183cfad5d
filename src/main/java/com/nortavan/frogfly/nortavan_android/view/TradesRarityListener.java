/*
 * Applies a rarity picked in a filter to TradesFragment and reloads it; a null pick is ignored,
 * keeping the previous filter without a reload.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.filter.RaritySelectionCallback;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

class TradesRarityListener implements RaritySelectionCallback {
    final TradesFragment fragment;

    TradesRarityListener(TradesFragment tradesFragment) {
        fragment = tradesFragment;
    }

    @Override
    public void onRaritySelected(DecorationConst.Rarity rarity) {
        if (rarity != null) {
            // Stored before reload is called, so the new value is already in place when reload
            // runs.
            fragment.rarity = (int)rarity.DRarityId;
            fragment.reload();
        }
    }
}
