/*
 * Item-click callback that passes the view, item, position and id unchanged to onSelectedItemClick
 * on the PutBagItemsFragment given to create. It mirrors PutBagItemClickListener but routes to a
 * different handler, so one fragment can keep the two callbacks apart.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

import com.nortavan.frogfly.nortavan_android.support.OnItemClickCallback;

final class PutBagItemSelectListener implements OnItemClickCallback {
  private final PutBagItemsFragment fragment;

  private PutBagItemSelectListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(View view, Object item, int position, long id) {
    fragment.onSelectedItemClick(view, item, position, id);
  }

  public static OnItemClickCallback create(PutBagItemsFragment fragment) {
    return new PutBagItemSelectListener(fragment);
  }
}
