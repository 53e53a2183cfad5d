/*
 * RxJava error callback that passes each Throwable it receives to
 * PutBotTradesFragment.onLoadError, so failed loads are handled in the fragment; instances come
 * only from create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class PutBotTradesErrorAction implements Action1<Throwable> {
  private final PutBotTradesFragment fragment;
  private PutBotTradesErrorAction(PutBotTradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<Throwable> create(final PutBotTradesFragment fragment) {
    return new PutBotTradesErrorAction(fragment);
  }

  @Override public void call(Throwable throwable) {
    fragment.onLoadError(throwable);
  }
}
