/*
 * RxJava no-argument callback that reloads one fixed page: the page number is captured when create
 * is called and passed to STradesFragment.loadPage on every call.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action0;

final class STradesReloadAction implements Action0 {
  private final STradesFragment fragment;
  private final int page;

  private STradesReloadAction(STradesFragment fragment, int page) {
    this.fragment = fragment;
    this.page = page;
  }

  public static Action0 create(final STradesFragment fragment, final int page) {
    return new STradesReloadAction(fragment, page);
  }

  @Override public void call() {
    fragment.loadPage(page);
  }
}
