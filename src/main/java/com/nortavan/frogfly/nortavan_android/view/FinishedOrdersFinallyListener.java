/*
 * Rx Action0 that calls refreshAdapter on its captured MyFinishedOrdersFragment each time it runs.
 * It takes no arguments and holds no other state.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class FinishedOrdersFinallyListener implements Action0 {
  private final MyFinishedOrdersFragment fragment;

  private FinishedOrdersFinallyListener(MyFinishedOrdersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call() {
    fragment.refreshAdapter();
  }

  public static Action0 create(MyFinishedOrdersFragment fragment) {
    return new FinishedOrdersFinallyListener(fragment);
  }
}
