/*
 * Takes category picks from a filter and stores the picked category id on DecorationActivity, then
 * asks the activity to filter again. A null selection leaves the current filter as it is.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.filter.CategorySelectionCallback;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

class DecorationCategorySelectListener implements CategorySelectionCallback
{
    final DecorationActivity activity;

    DecorationCategorySelectListener(DecorationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(DecorationConst.Category category)
    {
        if (category != null)
        {
            // The id is narrowed to int and stored before applyFilter runs, so the new filtering
            // pass sees the new category.
            activity.category = (int)category.DCategoryId;
            activity.applyFilter();
        }
    }
}
