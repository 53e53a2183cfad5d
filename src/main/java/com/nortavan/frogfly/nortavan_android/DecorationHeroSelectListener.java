/*
 * Stores the hero id of each non-null hero selection on DecorationActivity and then asks the
 * activity to filter again. A null selection changes nothing.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.filter.HeroSelectionCallback;
import com.nortavan.frogfly.nortavan_android.model.Hero;

class DecorationHeroSelectListener implements HeroSelectionCallback
{
    final DecorationActivity activity;

    DecorationHeroSelectListener(DecorationActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onHeroSelected(Hero h)
    {
        if (h != null)
        {
            activity.heroId = h.getHid();
            activity.applyFilter();
        }
    }
}
