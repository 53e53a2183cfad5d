/*
 * Shared RxJava callback that holds no activity reference: it casts each emitted value to
 * Decoration.JsonTinyDecorations and passes it to the static
 * DecorationActivity.onDecorationsResponse.
 */
package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class DecorationListCallback implements Action1 {

  private DecorationListCallback() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object decorations) {
    DecorationActivity.onDecorationsResponse(
        (com.nortavan.frogfly.nortavan_android.model.Decoration.JsonTinyDecorations) decorations);
  }

  private static final DecorationListCallback INSTANCE = new DecorationListCallback();
}
