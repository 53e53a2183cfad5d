/*
 * RxJava no-argument callback whose only effect is calling updateAdapter on the stored
 * PutBotTradesFragment; the private constructor leaves create as the way to build one.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class PutBotTradesRefreshAction implements Action0 {
  private final PutBotTradesFragment fragment;
  private PutBotTradesRefreshAction(PutBotTradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action0 create(final PutBotTradesFragment fragment) {
    return new PutBotTradesRefreshAction(fragment);
  }

  @Override public void call() {
    fragment.updateAdapter();
  }
}
