/*
 * Rx success callback that casts each emitted value to Bag.PutBagResult and passes it to
 * onPutResult on the PutBagItemsFragment given to create. A value of any other type fails at the
 * cast with ClassCastException.
 */
package com.nortavan.frogfly.nortavan_android.view;

import com.nortavan.frogfly.nortavan_android.model.Bag;

import rx.functions.Action1;

final class PutBagResultListener implements Action1 {
  private final PutBagItemsFragment fragment;

  private PutBagResultListener(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void call(Object result) {
    fragment.onPutResult((Bag.PutBagResult) result);
  }

  public static Action1 create(PutBagItemsFragment fragment) {
    return new PutBagResultListener(fragment);
  }
}
