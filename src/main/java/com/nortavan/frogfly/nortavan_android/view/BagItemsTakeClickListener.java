/*
 * Forwards a click on whatever view it is attached to straight to the fragment's onTakeClick,
 * passing the clicked view along; create is the only way to build one.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class BagItemsTakeClickListener implements View.OnClickListener {
  private final BagItemsFragment fragment;
  private BagItemsTakeClickListener(BagItemsFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(final BagItemsFragment fragment) {
    return new BagItemsTakeClickListener(fragment);
  }

  @Override public void onClick(View v) {
    fragment.onTakeClick(v);
  }
}
