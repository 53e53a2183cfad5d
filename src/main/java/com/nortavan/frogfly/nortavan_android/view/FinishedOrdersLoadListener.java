/*
 * Rx success callback that passes each emitted value, cast to a raw List, to setOrders on the
 * MyFinishedOrdersFragment given to create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import java.util.List;

import rx.functions.Action1;

final class FinishedOrdersLoadListener implements Action1 {
  private final MyFinishedOrdersFragment fragment;

  private FinishedOrdersLoadListener(MyFinishedOrdersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Object data) {
    // The element type is not checked here; only a value that is not a List fails, with
    // ClassCastException.
    fragment.setOrders((List) data);
  }

  public static Action1 create(MyFinishedOrdersFragment fragment) {
    return new FinishedOrdersLoadListener(fragment);
  }
}
