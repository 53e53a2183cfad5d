/*
 * RxJava error callback that passes each Throwable it receives to PutBagItemsFragment.onPutError,
 * so error handling stays in the fragment; instances come only from create.
 */
package com.nortavan.frogfly.nortavan_android.view;

import rx.functions.Action1;

final class PutBagItemsErrorAction implements Action1<Throwable> {
  private final PutBagItemsFragment fragment;
  private PutBagItemsErrorAction(PutBagItemsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1<Throwable> create(final PutBagItemsFragment fragment) {
    return new PutBagItemsErrorAction(fragment);
  }

  @Override public void call(Throwable throwable) {
    fragment.onPutError(throwable);
  }
}
