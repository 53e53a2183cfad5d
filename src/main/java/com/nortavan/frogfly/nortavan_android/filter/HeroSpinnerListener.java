/*
 * Maps a spinner position to the Hero at that index in the list the adapter was built from, and
 * forwards it to an optional callback; empty selections are ignored.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import android.view.View;
import android.widget.AdapterView;

import com.nortavan.frogfly.nortavan_android.model.Hero;

import java.util.List;

final class HeroSpinnerListener implements AdapterView.OnItemSelectedListener {
    final List             heroes;
    final HeroSelectionCallback listener;

    HeroSpinnerListener(List heroes, HeroSelectionCallback listener) {
        this.heroes = heroes;
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View item, int i, long l) {
        // The raw list is cast to Hero, so it must hold only Hero objects, in adapter order.
        Hero chosenHero = (Hero) this.heroes.get(i);
        if(this.listener != null)
            this.listener.onHeroSelected(chosenHero);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
