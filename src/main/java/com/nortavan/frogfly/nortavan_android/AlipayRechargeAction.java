/*
 * RxJava Action1 bound to one AlipayActivity that hands each emitted value, cast to
 * AlipayRecharge, to the activity's applyRecharge.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.AlipayRecharge;

import rx.functions.Action1;

final class AlipayRechargeAction implements Action1 {

  private AlipayRechargeAction(AlipayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AlipayActivity activity) {
    return new AlipayRechargeAction(activity);

  }
  private final AlipayActivity activity;

  @Override public void call(Object recharge) {
    // A value of any other type throws ClassCastException before applyRecharge runs.
    activity.applyRecharge((AlipayRecharge) recharge);
  }
}
