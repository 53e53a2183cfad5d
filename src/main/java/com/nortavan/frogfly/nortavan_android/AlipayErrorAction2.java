package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class AlipayErrorAction2 implements Action1 {

  private AlipayErrorAction2(AlipayActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AlipayActivity activity) {
    return new AlipayErrorAction2(activity);

  }
  private final AlipayActivity activity;

  @Override public void call(Object error) {
    activity.reportError((java.lang.Throwable) error);
  }
}
