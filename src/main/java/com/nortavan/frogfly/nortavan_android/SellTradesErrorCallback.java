/*
 * Routes RxJava errors to MySellTradesActivity.showError after casting the value to Throwable; a
 * value of any other type fails with ClassCastException.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class SellTradesErrorCallback implements Action1 {
  private final MySellTradesActivity activity;

  private SellTradesErrorCallback(MySellTradesActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    activity.showError((Throwable) value);
  }

  public static Action1 of(MySellTradesActivity activity) {
    return new SellTradesErrorCallback(activity);
  }
}
