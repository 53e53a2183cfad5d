/*
 * RxJava Action1 that casts each emitted item to Notifications and hands it to the
 * NotificationStore given at creation; refresh uses it as the success callback.
 */
package com.nortavan.frogfly.nortavan_android.support;

import com.nortavan.frogfly.nortavan_android.model.Notifications;

import rx.functions.Action1;

final class NotificationsAction implements Action1 {

    private final NotificationStore notificationStore;

    private NotificationsAction(NotificationStore notificationStore) {
        this.notificationStore = notificationStore;
    }

    public static Action1 create(NotificationStore notificationStore) {
        return new NotificationsAction(notificationStore);
    }

    @Override
    public void call(Object notifications) {
        notificationStore.onNotifications((Notifications) notifications);
    }
}
