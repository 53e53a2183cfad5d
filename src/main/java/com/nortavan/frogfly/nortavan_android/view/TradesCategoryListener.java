/*
 * Applies a category picked in a filter to TradesFragment and reloads it; a null pick is ignored,
 * keeping the previous filter without a reload.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.filter.CategorySelectionCallback;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

class TradesCategoryListener implements CategorySelectionCallback {
    final TradesFragment fragment;

    TradesCategoryListener(TradesFragment tradesFragment) {
        fragment = tradesFragment;
    }

    @Override
    public void onCategorySelected(DecorationConst.Category category) {
        if (category != null) {
            // Stored before reload is called, so the new value is already in place when reload
            // runs.
            fragment.category = (int)category.DCategoryId;
            fragment.reload();
        }
    }
}
