/*
 * Rx error callback that hands each received throwable to onLoadError on the
 * MyProcessingOrdersFragment given to create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class ProcessingOrdersErrorListener implements Action1 {
  private final MyProcessingOrdersFragment fragment;

  private ProcessingOrdersErrorListener(MyProcessingOrdersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Object throwable) {
    // The raw Action1 delivers an Object, so any value that is not a Throwable fails at this cast
    // with ClassCastException.
    fragment.onLoadError((Throwable) throwable);
  }

  public static Action1 create(MyProcessingOrdersFragment fragment) {
    return new ProcessingOrdersErrorListener(fragment);
  }
}
