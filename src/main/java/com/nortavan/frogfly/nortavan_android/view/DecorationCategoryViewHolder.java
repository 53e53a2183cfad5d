/*
 * Row holder caching the category name TextView, stored as the row's tag.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.widget.TextView;

class DecorationCategoryViewHolder {
    TextView nameView;
}
