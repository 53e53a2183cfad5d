/*
 * Wallet top-up screen. Each time it resumes, it reloads the account and shows the balance, the
 * total and the pledge. The amount field may be prefilled from the launching screen. Without a
 * login, both loading and paying open the login screen instead. The account request runs on the io
 * scheduler with results on the main thread; the pay button is disabled while it runs and
 * re-enabled by onLoadError or enablePayButton. Payment is handed to RechargeLauncher with the
 * user's uid and the entered amount.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.Account;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.message.PushAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeActivity extends Activity {

   private TextView balanceView;
   private TextView totalView;
   private TextView pledgeView;
   private Button payButton;
   private ActionBar actionBar;
   EditText amountInput;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.recharge_activity_layout);

      PushAgent.getInstance(this).onAppStart();

      actionBar = getActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(false);
         actionBar.setDisplayShowTitleEnabled(true);
         actionBar.setTitle("钱包充值");
      }

      balanceView = (TextView)findViewById(R.id.balance);
      totalView = (TextView)findViewById(R.id.total);
      pledgeView = (TextView)findViewById(R.id.pledge);
      amountInput = (EditText)findViewById(R.id.pay_amount);
      payButton = (Button)findViewById(R.id.pay_button);
      payButton.setOnClickListener(new RechargeSubmitClickListener(this));

      // 传自上个页面的推荐充值金额
      Intent intent = getIntent();
      String suggestAmount = intent.getStringExtra("suggest_amount");
      // Only a value that isValidPrice accepts is prefilled; otherwise the field keeps its layout
      // default.
      if (CommonUtils.isValidPrice(suggestAmount)) {
         amountInput.setText(suggestAmount);
      }
   }

   /**
    * Login is checked again at pay time, since the session can change after the screen has loaded.
    */
   void startPayment(String amount) {
      if (!AppSession.getInstance().isLoggedIn()) {
         startActivity(new Intent(this, LoginActivity.class));
         return;
      }

      RechargeLauncher.launchRecharge(this, AppSession.getInstance().getUserPublic().getUid(), amount);
   }

   /**
    * Called from onResume, so it reruns whenever the screen returns to the foreground, for example
    * after the login screen it opens is closed.
    */
   private void loadAccount() {
      if (!AppSession.getInstance().isLoggedIn()) {
         startActivity(new Intent(this, LoginActivity.class));
      } else {
         // Paying is blocked until the account load ends, by error or by completion.
         payButton.setEnabled(false);
         WebAPI.getAccount()
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(
                         RechargeAccountAction.create(this),
                         RechargeErrorAction.create(this),
                         RechargeCompleteAction.create(this)
                 );
      }
   }

   void showAccount(Account account) {
      // A null account leaves the previous text in place; both amounts get a 元 suffix.
      if (account != null) {
         balanceView.setText(account.getVerboseName());
         totalView.setText(account.getTotalText() + "元");
         pledgeView.setText(account.getPledgeText() + "元");
      }
   }

   void onLoadError(Throwable throwable) {
      // The error is reported through WebAPI.showError, and the pay button is released so the user
      // is not stuck.
      WebAPI.showError(getApplicationContext(), throwable);
      payButton.setEnabled(true);
   }


   final void enablePayButton() {
      payButton.setEnabled(true);
   }


   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
         {
            finish();
            return true;
         }
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // The load is asynchronous, so this returns at once and page tracking starts without waiting
      // for it.
      loadAccount();
      com.umeng.analytics.MobclickAgent.onPageStart("Recharge");
      com.umeng.analytics.MobclickAgent.onResume(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      com.umeng.analytics.MobclickAgent.onPageEnd("Recharge");
      com.umeng.analytics.MobclickAgent.onPause(this);
   }
}
