/*
 * Builds notification tab views whose title carries a badge showing the unread count from
 * NotificationStore, and refreshes that badge later. The badge is stored as the title view's tag
 * and the business type as the badge's tag. refreshTabBadge and refreshBadge read those tags back
 * to query the current count.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.NotificationTabTitle;
import com.nortavan.frogfly.nortavan_android.support.NotificationStore;

/**
 * NotificationTab Helpers
 */
public class NotificationTabViews {

    public static View createTabView(Context context, NotificationTabTitle tabTitle) {
        LinearLayout tab = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_notification_tab,null);
        tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tabTextView = (TextView)tab.findViewById(R.id.notification_tab_title);
        tabTextView.setText(tabTitle.getTitle());
        long unreadCount = NotificationStore.getInstance().getUnreadCount(tabTitle.getBznsType());
        // A tab with no unread notifications gets no badge and no tag, so later refreshes skip it.
        if (unreadCount > 0) {
            BadgeView badgeView = new BadgeView(context, tabTextView);
            badgeView.setText(String.valueOf(unreadCount));
            // 2 places the badge at the top right
            badgeView.setBadgePosition(2);
            badgeView.show();
            badgeView.setTag(Integer.valueOf(tabTitle.getBznsType()));
            tabTextView.setTag(badgeView);
        }
        return  tab;
    }

    public static  void refreshTabBadge(ActionBar.Tab tab) {
        // Needs the tab's custom view to be one built by createTabView, holding the title view.
        if(tab.getCustomView().findViewById(R.id.notification_tab_title).getTag() != null) {
            refreshBadge((BadgeView)tab.getCustomView().findViewById(R.id.notification_tab_title).getTag());
        }
    }

    public static void refreshBadge(BadgeView badgeView) {
        // The tag must be the Integer set in createTabView; any other tag fails on the cast or the
        // unboxing.
        int bznsType = (Integer)badgeView.getTag();
        long unreadCount = NotificationStore.getInstance().getUnreadCount(bznsType);
        if (unreadCount > 0) {

            badgeView.setText(String.valueOf(unreadCount));
            badgeView.show();
        } else {
            // A count of zero hides the badge rather than removing it, so it can show again later.
            badgeView.hide();
        }
    }


}
