/*
 * RxJava error callback bound to a DecorationActivity: it casts each emitted error to Throwable
 * and passes it to the activity's onLoadError.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class DecorationErrorAction implements Action1 {

  private DecorationErrorAction(DecorationActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(DecorationActivity activity) {
    return new DecorationErrorAction(activity);

  }
  private final DecorationActivity activity;

  @Override public void call(Object error) {
    activity.onLoadError((java.lang.Throwable) error);
  }
}
