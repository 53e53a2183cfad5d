/*
 * Defines the callback that receives the rarity chosen in a spinner.
 */
package com.nortavan.frogfly.nortavan_android.filter;

import com.nortavan.frogfly.nortavan_android.model.DecorationConst;

public interface RaritySelectionCallback {
    public void onRaritySelected(DecorationConst.Rarity rarity);
}
