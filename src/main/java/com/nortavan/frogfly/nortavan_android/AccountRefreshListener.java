/*
 * Passes a SwipeRefreshLayout pull-to-refresh gesture on to AccountActivity. Each onRefresh hands
 * the same layout back to activity.startRefresh, so the activity gets the exact view whose gesture
 * started the reload. The constructor is private, so instances come from create.
 */
package com.nortavan.frogfly.nortavan_android;

import android.support.v4.widget.SwipeRefreshLayout;

final class AccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    private final AccountActivity activity;
    private final SwipeRefreshLayout layout;

    private AccountRefreshListener(AccountActivity activity, SwipeRefreshLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(AccountActivity activity, SwipeRefreshLayout layout)
    {
        return new AccountRefreshListener(activity, layout);
    }

    private static SwipeRefreshLayout.OnRefreshListener newInstance(AccountActivity activity, SwipeRefreshLayout layout)
    {
        return new AccountRefreshListener(activity, layout);
    }

    @Override
    public void onRefresh()
    {
        activity.startRefresh(layout);
    }
}
