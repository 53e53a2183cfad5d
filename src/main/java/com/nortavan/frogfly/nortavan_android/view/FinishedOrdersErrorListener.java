/*
 * Rx error callback that hands each received throwable to onLoadError on the
 * MyFinishedOrdersFragment given to create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class FinishedOrdersErrorListener implements Action1 {
  private final MyFinishedOrdersFragment fragment;

  private FinishedOrdersErrorListener(MyFinishedOrdersFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The raw Action1 delivers an Object, so a value that is not a Throwable fails here with
   * ClassCastException.
   */
  @Override public void call(Object throwable) {
    fragment.onLoadError((Throwable) throwable);
  }

  public static Action1 create(MyFinishedOrdersFragment fragment) {
    return new FinishedOrdersErrorListener(fragment);
  }
}
