/*
 * Rx Action0 that calls refreshAdapter on its captured MyProcessingOrdersFragment each time it
 * runs. It takes no arguments and keeps no other state.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class ProcessingOrdersFinallyListener implements Action0 {
  private final MyProcessingOrdersFragment fragment;

  private ProcessingOrdersFinallyListener(MyProcessingOrdersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call() {
    fragment.refreshAdapter();
  }

  public static Action0 create(MyProcessingOrdersFragment fragment) {
    return new ProcessingOrdersFinallyListener(fragment);
  }
}
