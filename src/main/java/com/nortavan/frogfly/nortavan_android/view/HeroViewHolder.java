/*
 * Caches a hero row's name view so recycled rows skip the lookup.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.TextView;

class HeroViewHolder {
    TextView nameText;
}
