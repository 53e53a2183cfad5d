/*
 * Translates a spinner position into an entry of DecorationConst.RARITY_DEF and forwards it to an
 * optional callback.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import android.view.View;
import android.widget.AdapterView;

import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

final class RaritySpinnerListener implements AdapterView.OnItemSelectedListener{
    final RaritySelectionCallback listener;

    RaritySpinnerListener(RaritySelectionCallback listener){
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View item, int i, long l) {
        // Position i indexes the same array that bindRaritySpinner passes to the adapter, so
        // spinner rows and rarities line up.
        DecorationConst.Rarity rarity = DecorationConst.RARITY_DEF[i];
        if(this.listener != null)
            this.listener.onRaritySelected(rarity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
