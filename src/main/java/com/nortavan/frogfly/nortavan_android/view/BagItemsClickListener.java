/*
 * Forwards each click on a view to onTakeClick on the BagItemsFragment it was built with. The
 * constructor is private, so instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class BagItemsClickListener implements View.OnClickListener {
  private final BagItemsFragment fragment;

  private BagItemsClickListener(BagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onTakeClick(view);
  }

  public static View.OnClickListener create(BagItemsFragment fragment) {
    return new BagItemsClickListener(fragment);
  }
}
