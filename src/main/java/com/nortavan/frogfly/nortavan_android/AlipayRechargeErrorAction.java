/*
 * Rx error callback that passes each received value to reportError on the AlipayActivity given to
 * create.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class AlipayRechargeErrorAction implements Action1 {

  private AlipayRechargeErrorAction(AlipayActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call returns a separate instance that keeps the activity reachable.
   */
  public static Action1 create(AlipayActivity activity) {
    return new AlipayRechargeErrorAction(activity);

  }
  private final AlipayActivity activity;

  @Override public void call(Object error) {
    activity.reportError((java.lang.Throwable) error);
  }
}
