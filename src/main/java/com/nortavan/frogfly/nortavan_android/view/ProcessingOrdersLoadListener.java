/*
 * Rx success callback that casts each emitted value to a raw List and passes it to setOrders on
 * the MyProcessingOrdersFragment given to create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import java.util.List;

import rx.functions.Action1;

final class ProcessingOrdersLoadListener implements Action1 {
  private final MyProcessingOrdersFragment fragment;

  private ProcessingOrdersLoadListener(MyProcessingOrdersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Object data) {
    // Only the List type itself is checked here; a value of any other type throws
    // ClassCastException.
    fragment.setOrders((List) data);
  }

  public static Action1 create(MyProcessingOrdersFragment fragment) {
    return new ProcessingOrdersLoadListener(fragment);
  }
}
