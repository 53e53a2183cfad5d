/*
 * Prepares an Alipay top-up for the amount passed in the launching intent. onCreate shows the
 * amount and product price, then loadRecharge fires two independent requests. One fills in the
 * consumable balance and the other stores the payment parameter string in payParams. The pay
 * button handler runs AlipayPayTask on a new thread, and finishWithResult reports RESULT_OK to the
 * caller and closes the screen.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.Account;
import com.nortavan.frogfly.nortavan_android.model.AlipayRecharge;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlipayActivity extends FragmentActivity {

    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_CHECK = 2;

    /**
     * Stays null until the recharge request delivers a non-null result, and pay can be pressed
     * before that happens.
     */
    String payParams;
    /**
     * Built as a field with this activity as its argument, so it exists before onCreate runs.
     */
    Handler handler = new AlipayResultHandler(this);

    private ActionBar actionBar;
    private TextView productPriceView;
    private TextView amountView;
    private TextView balanceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);

        PushAgent.getInstance(this).onAppStart();

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("支付宝充值");
        }

        Intent i = getIntent();
        // A missing extra comes back as null, and the concatenations below then show it as
        // "null元".
        String amount = i.getStringExtra("amount");
        String productPrice = i.getStringExtra("product_price");

        productPriceView = (TextView)findViewById(R.id.alipay_product_price);
        balanceView = (TextView)findViewById(R.id.alipay_balance);
        amountView = (TextView)findViewById(R.id.alipay_amount);

        amountView.setText(amount+"元");
        productPriceView.setText(productPrice+"元");

        loadRecharge(amount);
    }

    private void loadRecharge(String amount) {
        final AlipayActivity self = this;

        // The two subscriptions are not chained, so the balance and the recharge parameters can
        // arrive in either order. Each one has its own error and completion action.
        WebAPI.getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        self::showBalance,
                        self::handleError,
                        AlipayCloseAction.getInstance()
                );

        // The amount string is passed on exactly as it was read from the intent extra.
        WebAPI.rechargeAlipay(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        self::applyRecharge,
                        self::reportError,
                        AlipayDismissAction.getInstance()
                );
    }

    void showBalance(Account account) {
        if (account != null) {
            // Shows the consumable amount rather than the total, with the 元 suffix.
            balanceView.setText(account.getCanConsumeMoneyText() + "元");
        }
    }

    void handleError(Throwable t) {
        WebAPI.showError(getApplicationContext(), t);
    }

    void applyRecharge(AlipayRecharge recharge) {
        if (recharge != null) {
            payParams = recharge.getParamsStr();
        }
    }

    void reportError(Throwable t) {
        WebAPI.showError(getApplicationContext(), t);
    }

    static void onRechargeClosed() {
    }

    static void onRechargeDismissed() {
    }

    public void pay(View view) {
        // The task gets this activity and runs on its own new thread, so this click handler
        // returns at once.
        AlipayPayTask alipayPayTask = new AlipayPayTask(this);
        new Thread(alipayPayTask).start();
    }

    public void finishWithResult() {
        // The result intent carries no extras, so the caller only sees RESULT_OK.
        Intent data = new Intent();
        this.setResult(RESULT_OK, data);
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        MobclickAgent.onPageStart("Alipay");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Alipay");
        MobclickAgent.onPause(this);
    }
}
