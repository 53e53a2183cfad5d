/*
 * RxJava error callback that passes each Throwable to TakeBotTradesFragment.showError; the private
 * constructor leaves create as the only way to build one.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class TakeBotTradesErrorAction implements Action1<Throwable> {
  private final TakeBotTradesFragment fragment;
  private TakeBotTradesErrorAction(TakeBotTradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<Throwable> create(final TakeBotTradesFragment fragment) {
    return new TakeBotTradesErrorAction(fragment);
  }

  @Override public void call(Throwable throwable) {
    fragment.showError(throwable);
  }
}
