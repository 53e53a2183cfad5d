/*
 * Stores the id of each non-null rarity selection on DecorationActivity, narrowed to int, and then
 * asks the activity to filter again. A null selection is ignored.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.filter.RaritySelectionCallback;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

class DecorationRaritySelectListener implements RaritySelectionCallback
{
    final DecorationActivity activity;

    DecorationRaritySelectListener(DecorationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onRaritySelected(DecorationConst.Rarity v)
    {
        if (v != null)
        {
            activity.rarity = (int)v.DRarityId;
            activity.applyFilter();
        }
    }
}
