/*
 * Item-click callback that passes the view, item, position and id unchanged to
 * onInventoryItemClick on the PutBagItemsFragment given to create. It adds no checks, so any range
 * or type handling rests with the fragment.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;

final class PutBagItemClickListener implements OnItemClickCallback {
  private final PutBagItemsFragment fragment;

  private PutBagItemClickListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, Object item, int position, long id) {
    fragment.onInventoryItemClick(view, item, position, id);
  }

  public static OnItemClickCallback create(PutBagItemsFragment fragment) {
    return new PutBagItemClickListener(fragment);
  }
}
