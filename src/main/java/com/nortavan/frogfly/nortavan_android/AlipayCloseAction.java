/*
 * Shared, stateless RxJava Action0 that calls the static AlipayActivity.onRechargeClosed each time
 * it runs, and getInstance hands out its one instance.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class AlipayCloseAction implements Action0 {

  private AlipayCloseAction() {
  }

  public static Action0 getInstance() {
    return INSTANCE;
  }

  @Override public void call() {
    AlipayActivity.onRechargeClosed();
  }

  private static final AlipayCloseAction INSTANCE = new AlipayCloseAction();
}
