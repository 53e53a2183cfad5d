/*
 * Caches a decoration row's rarity and name views for recycled rows.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.TextView;

class DecorationViewHolder {
    public TextView rarityText;
    public TextView nameText;
}
