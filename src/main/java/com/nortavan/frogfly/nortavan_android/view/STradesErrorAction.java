/*
 * RxJava error callback passing each Throwable to STradesFragment.onLoadError so the fragment
 * deals with failed loads; instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class STradesErrorAction implements Action1<Throwable> {
  private final STradesFragment fragment;
  private STradesErrorAction(STradesFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<Throwable> create(final STradesFragment fragment) {
    return new STradesErrorAction(fragment);
  }

  @Override public void call(Throwable throwable) {
    fragment.onLoadError(throwable);
  }
}
