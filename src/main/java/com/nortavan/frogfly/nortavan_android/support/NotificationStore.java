/*
 * Keeps a process-wide cache of the latest unread notification counts, keyed by business type.
 * refresh, when a user is logged in, fetches notifications on an IO thread and delivers them on
 * the main thread through NotificationsAction to storeNotifications, with errors routed through
 * ErrorAction to WebAPI.showError. getUnreadCount reads one type's count or a group total from the
 * cache, and markRead acknowledges a type on the server while dropping its cached entry at once.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.content.Context;

import com.nortavan.frogfly.nortavan_android.model.Notifications;
import com.nortavan.frogfly.nortavan_android.model.SpNotification;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通知集合
 */
public class NotificationStore {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    /**
     * Group codes that getUnreadCount answers with sums over stored types; a stored notification
     * whose type equals one of these codes is returned instead.
     */
    public static final int TOTAL_GROUP_G = 1000;
    public static final int TOTAL_GROUP_H = 1001;

    /**
     * One entry per business type; a newer response overwrites that type's entry, while types
     * missing from it keep their old one.
     */
    private HashMap<Integer, SpNotification> notifications = new HashMap<>();

    private HashSet<Integer> summedTypes = new HashSet<>();
    /**
     * Both sets hold types 1 and 2, so the G and H totals currently add up the same entries.
     */
    private HashSet<Integer> countedTypes = new HashSet<>();

    private NotificationStore() {
        this.countedTypes.add(NotificationStore.TYPE_FIRST);
        this.countedTypes.add(NotificationStore.TYPE_SECOND);

        summedTypes.addAll(countedTypes);
    }

    private static NotificationStore instance;

    public static NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore();
        }
        return instance;
    }

    public void refresh(final Context context) {
        if (AppSession.getInstance().isLoggedIn()) {
            WebAPI.getNotifications(0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NotificationsAction.create(this), ErrorAction.create(context));
        }
    }

    void onNotifications(Notifications response) {
        storeNotifications(response);
    }

    static void handleError(Context context, Throwable error) {
        WebAPI.showError(context, error);
    }

    /**
     * 保存API返回的通知数据到消息集合
     *
     * @param response api返回的通知数据
     */
    public void storeNotifications(Notifications response) {
        // A null response or a null list leaves the cache untouched.
        if (response == null || response.Notifies == null) return;

        for (SpNotification sp : response.Notifies) {
            int key = sp.getBznsType();
            notifications.put(key, sp);
        }
    }

    /**
     * 得到某类型的信息未读数
     */
    public long getUnreadCount(int type) {
        // With type 1 holding 3 unread and type 2 holding 4, both 1000 and 1001 return 7, and an
        // unstored type such as 5 returns 0.
        if (notifications.containsKey(type)) {
            return notifications.get(type).getUnReadCount();
        } else if (type == TOTAL_GROUP_H) {
            return getUnreadTotalGroupH();
        } else if (type == TOTAL_GROUP_G) {
            return getUnreadTotalGroupG();
        }

        return 0;
    }

    /**
     * G组总数
     */
    private long getUnreadTotalGroupG() {
        long result = 0;
        Iterator iterator = notifications.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, SpNotification> kv = (Map.Entry) iterator.next();
            int key = kv.getKey();
            SpNotification n = kv.getValue();

            if (summedTypes.contains(key)) {
                result += n.getUnReadCount();
            }
        }

        return result;

    }

    /**
     * H组总数
     */
    private long getUnreadTotalGroupH() {
        long result = 0;
        Iterator iterator = notifications.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Integer, SpNotification> kv = (Map.Entry) iterator.next();
            int key = kv.getKey();
            SpNotification n = kv.getValue();

            if (countedTypes.contains(key)) {
                result += n.getUnReadCount();
            }
        }

        return result;
    }

    public void markRead(int notificationType) {
        WebAPI.acknowledgeNotifications(notificationType, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meta -> { }, ErrorAction.create(AppSession.getInstance().getContext()));
        // The entry is removed without waiting for the server; if the acknowledgement fails, it
        // stays gone until a later refresh stores that type again.
        removeNotification(notificationType);
    }

    private void removeNotification(int type) {
        notifications.remove(type);
    }
}
