/*
 * Defines the callback that receives the hero chosen in a spinner.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import com.nortavan.frogfly.nortavan_android.model.Hero;

public interface HeroSelectionCallback {
    public void onHeroSelected(Hero hero);
}
