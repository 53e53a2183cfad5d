/*
 * Translates a spinner position into an entry of DecorationConst.CATEGORY_DEF and forwards it to
 * an optional callback.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import android.view.View;
import android.widget.AdapterView;

import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {

    final CategorySelectionCallback listener;

    CategorySpinnerListener(CategorySelectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View item, int i, long l) {
        // Position i indexes the same array that bindCategorySpinner passes to the adapter, so
        // spinner rows and categories line up.
        DecorationConst.Category category = DecorationConst.CATEGORY_DEF[i];
        if(this.listener != null)
            this.listener.onCategorySelected(category);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
