/*
 * Validates the recharge amount typed into RechargeActivity.amountInput and, only when it passes
 * both checks, starts payment with that text.
 */
package com.nortavan.frogfly.nortavan_android;

import android.view.View;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.util.CommonUtils;

class RechargeSubmitClickListener implements View.OnClickListener{
    final RechargeActivity activity;

    RechargeSubmitClickListener(RechargeActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // A null or empty field shows a short "please fill in the recharge amount" toast and stops
        // here, so startPayment never sees blank input.
        if (activity.amountInput.getText()==null || activity.amountInput.getText().toString().equals("")){
            Toast.makeText(activity.getApplicationContext(),"请填写充值金额！",Toast.LENGTH_SHORT).show();
            return;
        }

        String amount = activity.amountInput.getText().toString();

        // Text that CommonUtils.isValidPrice rejects shows a short amount-format-error toast and
        // returns. Only text accepted here reaches startPayment, unchanged as amount.
        if (!CommonUtils.isValidPrice(activity.amountInput.getText().toString())){
            Toast.makeText(activity.getApplicationContext(),"充值金额格式错误！",Toast.LENGTH_SHORT).show();
            return;
        }

        activity.startPayment(amount);
    }
}
