/*
 * Built only through create; since Action0 takes no argument, it fits Rx slots that pass nothing,
 * such as onCompleted.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

/**
 * Parameterless Rx callback that only re-enables the fragment's action buttons; it receives no
 * result.
 */
final class PutBagItemsCompleteAction implements Action0 {
  private final PutBagItemsFragment fragment;
  private PutBagItemsCompleteAction(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(final PutBagItemsFragment fragment) {
    return new PutBagItemsCompleteAction(fragment);
  }

  @Override public void call() {
    fragment.enableActionButtons();
  }
}
