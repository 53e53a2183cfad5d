/*
 * Forwards each list item click, with its parent, view, position and id unchanged, to the owning
 * ItemsSelectView's onItemClick; the private constructor leaves create as the only way to build
 * one.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemsSelectClickListener implements AdapterView.OnItemClickListener {
    private final ItemsSelectView owner;

    private ItemsSelectClickListener(ItemsSelectView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onItemClick(parent, view, position, id);
    }

    public static AdapterView.OnItemClickListener create(ItemsSelectView owner) {
        return new ItemsSelectClickListener(owner);
    }
}
