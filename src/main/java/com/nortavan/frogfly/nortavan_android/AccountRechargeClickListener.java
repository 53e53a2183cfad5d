/*
 * Opens the recharge screen from the account screen. Each click builds an explicit Intent for
 * RechargeActivity and starts it from the AccountActivity held since construction.
 */
package com.nortavan.frogfly.nortavan_android;

import android.content.Intent;
import android.view.View;

class AccountRechargeClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountRechargeClickListener(AccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity,RechargeActivity.class);
        activity.startActivity(intent);
    }
}
