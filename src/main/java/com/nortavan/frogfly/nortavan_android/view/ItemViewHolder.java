/*
 * Cached SpItemView of a cell; sized records that its image size is set.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

/**
 * ViewHolder for SpItemView
 */
public class ItemViewHolder {
    public SpItemView itemView;
    public boolean sized;
}
