/*
 * Hero selection callback: a non-null hero's id is written into TradesFragment.heroId before
 * reload is called, so the reload sees the new id; a null hero changes nothing.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.filter.HeroSelectionCallback;
import com.nortavan.frogfly.nortavan_android.model.Hero;

class TradesHeroListener implements HeroSelectionCallback {
    final TradesFragment fragment;

    TradesHeroListener(TradesFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onHeroSelected(Hero hero) {
        if (hero != null) {
            fragment.heroId = hero.getHid();
            fragment.reload();
        }
    }
}
