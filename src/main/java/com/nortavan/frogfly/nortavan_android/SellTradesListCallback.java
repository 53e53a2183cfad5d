/*
 * Passes an emitted trade list to MySellTradesActivity.setTrades; the cast is to a raw List, so
 * the element types are not checked here.
 */
package com.nortavan.frogfly.nortavan_android;

import java.util.List;

import rx.functions.Action1;

final class SellTradesListCallback implements Action1 {
  private final MySellTradesActivity activity;

  private SellTradesListCallback(MySellTradesActivity activity) {
    this.activity = activity;
  }

  @Override public void call(Object value) {
    activity.setTrades((List) value);
  }

  public static Action1 of(MySellTradesActivity activity) {
    return new SellTradesListCallback(activity);
  }
}
