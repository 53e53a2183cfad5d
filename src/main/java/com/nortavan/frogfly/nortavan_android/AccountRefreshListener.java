package com.nortavan.frogfly.nortavan_android;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.de;

final class AccountRefreshListener implements de
{
    private final AccountActivity activity;
    private final SwipeRefreshLayout layout;

    private AccountRefreshListener(AccountActivity activity, SwipeRefreshLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    public static de create(AccountActivity activity, SwipeRefreshLayout layout)
    {
        return new AccountRefreshListener(activity, layout);
    }

    private static de newInstance(AccountActivity activity, SwipeRefreshLayout layout)
    {
        return new AccountRefreshListener(activity, layout);
    }

    @Override
    public void a()
    {
        activity.startRefresh(layout);
    }
}
