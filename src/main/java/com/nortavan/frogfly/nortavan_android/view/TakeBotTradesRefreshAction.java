/*
 * RxJava no-argument callback whose sole effect is calling refreshAdapter on the stored
 * TakeBotTradesFragment; instances come from create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class TakeBotTradesRefreshAction implements Action0 {
  private final TakeBotTradesFragment fragment;
  private TakeBotTradesRefreshAction(TakeBotTradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(final TakeBotTradesFragment fragment) {
    return new TakeBotTradesRefreshAction(fragment);
  }

  @Override public void call() {
    fragment.refreshAdapter();
  }
}
