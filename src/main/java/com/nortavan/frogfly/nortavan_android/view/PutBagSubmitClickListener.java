/*
 * Click listener that forwards the clicked view to onConsignClick on the PutBagItemsFragment
 * passed to create. Each create call returns a new instance bound to that fragment.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

final class PutBagSubmitClickListener implements View.OnClickListener {
  private final PutBagItemsFragment fragment;

  private PutBagSubmitClickListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onConsignClick(view);
  }

  public static View.OnClickListener create(PutBagItemsFragment fragment) {
    return new PutBagSubmitClickListener(fragment);
  }
}
