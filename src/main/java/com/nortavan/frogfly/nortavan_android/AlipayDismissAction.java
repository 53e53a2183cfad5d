/*
 * Shared, stateless RxJava Action0 that calls the static AlipayActivity.onRechargeDismissed each
 * time it runs, and getInstance hands out its one instance.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class AlipayDismissAction implements Action0 {

  private AlipayDismissAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override public void call() {
    AlipayActivity.onRechargeDismissed();
  }

  private static final AlipayDismissAction INSTANCE = new AlipayDismissAction();
}
