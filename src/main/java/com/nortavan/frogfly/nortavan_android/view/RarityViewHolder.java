/*
 * Caches an item_rarity row's name TextView for RarityAdapter's view reuse.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.TextView;

class RarityViewHolder {
    TextView nameView;
}
