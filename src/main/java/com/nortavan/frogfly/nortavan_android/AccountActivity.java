/*
 * Shows the account's name, total and pledge amounts and reloads them from WebAPI. Every onResume
 * and every swipe refresh through startRefresh calls loadAccount. That call fetches the account on
 * an IO thread and delivers it on the main thread to showAccount or showError. The recharge button
 * stays disabled while the request runs. Analytics page start and end are paired in onResume and
 * onPause.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.Account;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountActivity extends Activity {

    private ActionBar actionBar;

    private Button rechargeButton;
    private TextView nameView;
    private TextView totalView;
    private TextView pledgeView;

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        PushAgent.getInstance(this).onAppStart();

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("我的钱包");
        }

        nameView = (TextView)findViewById(R.id.account_name);
        totalView = (TextView)findViewById(R.id.account_total);
        pledgeView = (TextView)findViewById(R.id.account_pledge);
        rechargeButton = (Button)findViewById(R.id.account_recharge);
        rechargeButton.setOnClickListener(new AccountRechargeClickListener(this));

        SwipeRefreshLayout layout = (SwipeRefreshLayout)findViewById(R.id.account_swipe_refresh);
        layout.setOnRefreshListener(AccountRefreshListener.create(this, layout));
    }

    /**
     * Turns the spinner on and starts a load. It then posts AccountRefreshRunnable 2000 ms later
     * on a Handler bound to the calling thread's looper, whenever the request happens to finish.
     */
    final void startRefresh(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setRefreshing(true);
        loadAccount();
        (new Handler()).postDelayed(AccountRefreshRunnable.create(swipeLayout), 2000);
    }

    static void stopRefresh(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setRefreshing(false);
    }

    /**
     * The button is disabled while the request runs. showError re-enables it on failure, and
     * enableRechargeButton covers the other paths.
     */
    private void loadAccount() {
        rechargeButton.setEnabled(false);
        // Subscribing on the IO scheduler keeps the network call off the UI thread, and observing
        // on the main thread lets showAccount and showError change views.
        Observable<Account> o = WebAPI.getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Action1<Account> next = this::showAccount;
        Action1<Throwable> error = this::showError;
        // The completion action is passed this activity, and package-private enableRechargeButton
        // lets it re-enable the button.
        Action0 finish = AccountLoadedCallback.of(this);
        o.subscribe(next, error, finish);
    }

    void showAccount(Account account) {
        // A null account leaves the previous texts in place. Amounts get the 元 suffix, so a total
        // text of "12.50" shows as "12.50元".
        if (account != null) {
            nameView.setText(account.getVerboseName());
            totalView.setText(account.getTotalText()+"元");
            pledgeView.setText(account.getPledgeText()+"元");
        }
    }

    void showError(Throwable err) {
        WebAPI.showError(getApplicationContext(), err);
        rechargeButton.setEnabled(true);
    }

    final void enableRechargeButton() {
        rechargeButton.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow, enabled in onCreate, only finishes this activity.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh account balance
        loadAccount();

        // Uses the same page name as onPageEnd in onPause, so each visit opens and closes one
        // analytics page span.
        MobclickAgent.onPageStart("Account");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Account");
        MobclickAgent.onPause(this);
    }

}
