/*
 * Stateless Action1 shared as one instance from get, passing each received value, cast to
 * Notifications, to the static EntranceActivity.saveNotifications; it holds no activity reference.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Notifications;

import rx.functions.Action1;

final class EntranceNotificationsAction implements Action1 {
    private static final EntranceNotificationsAction INSTANCE = new EntranceNotificationsAction();

    private EntranceNotificationsAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        EntranceActivity.saveNotifications((Notifications) p1);
    }
}
