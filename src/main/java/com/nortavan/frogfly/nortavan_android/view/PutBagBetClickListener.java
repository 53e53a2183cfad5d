/*
 * Built only through create; it holds a strong reference to one fragment for as long as the
 * listener itself is kept.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.view.View;

/**
 * Sends clicks on this control to the fragment's bet handler, together with the clicked view.
 */
final class PutBagBetClickListener implements View.OnClickListener {
  private final PutBagItemsFragment fragment;

  private PutBagBetClickListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onBetClick(view);
  }

  public static View.OnClickListener create(PutBagItemsFragment fragment) {
    return new PutBagBetClickListener(fragment);
  }
}
