/*
 * Action0 that calls refresh on the bound MySellTradesActivity each time it is invoked; instances
 * are built only through the of factory.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action0;

final class SellTradesRefreshCallback implements Action0 {
  private final MySellTradesActivity activity;

  private SellTradesRefreshCallback(MySellTradesActivity activity) {
    this.activity = activity;
  }

  @Override public void call() {
    activity.refresh();
  }

  public static Action0 of(MySellTradesActivity activity) {
    return new SellTradesRefreshCallback(activity);
  }
}
