package com.nortavan.frogfly.nortavan_android;

import rx.functions.Action1;

final class EntranceErrorDisplayAction implements Action1 {
    private final EntranceActivity activity;

    private EntranceErrorDisplayAction(EntranceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(EntranceActivity activity) {
        return new EntranceErrorDisplayAction(activity);
    }

    @Override
    public void call(Object p1) {
        // Error callback; the value is cast to Throwable and passed to the refresh-token error
        // handler.
        activity.onRefreshTokenError((Throwable) p1);
    }
}
