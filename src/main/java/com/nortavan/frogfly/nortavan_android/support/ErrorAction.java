/*
 * RxJava Action1 that casts each error it receives to Throwable and passes it, with the Context
 * given to create, to NotificationStore.handleError.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.content.Context;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

    private final Context context;

    private ErrorAction(Context context) {
        this.context = context;
    }

    public static Action1 create(Context context) {
        return new ErrorAction(context);
    }

    @Override
    public void call(Object error) {
        NotificationStore.handleError(this.context, (Throwable) error);
    }
}
