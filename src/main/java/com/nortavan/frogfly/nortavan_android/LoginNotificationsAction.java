/*
 * One shared Action1, reached through get, that casts each received value to Notifications and
 * passes it to the static LoginActivity.saveNotifications; it holds no activity reference.
 */
package com.nortavan.frogfly.nortavan_android;

import com.nortavan.frogfly.nortavan_android.model.Notifications;

import rx.functions.Action1;

final class LoginNotificationsAction implements Action1 {
    private static final LoginNotificationsAction INSTANCE = new LoginNotificationsAction();

    private LoginNotificationsAction() {
        // singleton
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object p1) {
        LoginActivity.saveNotifications((Notifications) p1);
    }
}
