/*
 * Blocking notice that closes only after all four acknowledgement boxes are ticked; Back and
 * outside taps are ignored. Passing it sets a static flag for the rest of the process. Ticking the
 * no-more-notice box also stores the confirmation in the "confirms" preferences. isConfirmed
 * checks the flag first and falls back to the stored value.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.message.PushAgent;

public class PutBagNoticeActivity extends Activity {
   /**
    * Cached confirmation for this process. Once true, nothing here resets it, so isConfirmed stops
    * reading preferences.
    */
   private static boolean confirmed = false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.notice_view);
      // With onBackPressed empty, the confirm button is the only way off this screen.
      setFinishOnTouchOutside(false);

      PushAgent.getInstance(this).onAppStart();

      TextView messageView = (TextView)findViewById(R.id.error);

      CheckBox itemRequired = (CheckBox)findViewById(R.id.check_item_required);
      CheckBox itemIgnored = (CheckBox)findViewById(R.id.check_item_ignored);
      CheckBox jishouGuide = (CheckBox)findViewById(R.id.check_jishou_guide);
      CheckBox priceAdvice = (CheckBox)findViewById(R.id.check_price_advice);
      CheckBox noMoreNotice = (CheckBox)findViewById(R.id.check_no_more_notice);

      Button confirm = (Button)findViewById(R.id.confirm);
      confirm.setOnClickListener(PutBagNoticeClickListener.create(this, itemRequired,
              itemIgnored, jishouGuide, priceAdvice, messageView, noMoreNotice));

   }

   final void onConfirmClick(CheckBox itemRequired, CheckBox itemIgnored, CheckBox jishouGuide, CheckBox priceAdvice, TextView messageView, CheckBox noMoreNotice, View view) {
      // All four boxes are required. The no-more-notice box is optional and only decides whether
      // the confirmation is saved.
      boolean allChecked = itemRequired.isChecked()
              && itemIgnored.isChecked()
              && jishouGuide.isChecked()
              && priceAdvice.isChecked();
      if (allChecked) {
         if (noMoreNotice.isChecked()) {
            saveConfirmed(this);
         }
         // Set even when nothing is saved, so the notice is skipped until the process ends but
         // appears again after a restart.
         confirmed = true;
         finish();
      } else {
         messageView.setText("请一一仔细确认，以避免后续麻烦");
         messageView.setVisibility(View.VISIBLE);
      }
   }

   private static void saveConfirmed(Context context) {
      // isConfirmed reads the same file, "confirms", and key,
      // "PutBagNotice". Keep the two in sync.
      SharedPreferences settings = context.getApplicationContext().getSharedPreferences("confirms", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = settings.edit();
      editor.putString("PutBagNotice", "true");
      // commit writes synchronously, so the value is stored before finish runs.
      editor.commit();
   }

   public static boolean isConfirmed(Context context) {
      if (confirmed) {
         return true;
      }
      SharedPreferences settings = context.getApplicationContext().getSharedPreferences("confirms", Context.MODE_PRIVATE);
      // A missing key yields an empty string, which is not "true", so a user who never confirmed
      // gets false.
      String token = settings.getString("PutBagNotice", "");
      confirmed = "true".equals(token);
      return confirmed;
   }

   @Override
   public void onBackPressed() {
      // 屏蔽返回按钮
   }

   private void closeNotice() {
      finish();
   }

   @Override
   public void onResume() {
      super.onResume();
      com.umeng.analytics.MobclickAgent.onPageStart("PutBagNotice");
      com.umeng.analytics.MobclickAgent.onResume(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      com.umeng.analytics.MobclickAgent.onPageEnd("PutBagNotice");
      com.umeng.analytics.MobclickAgent.onPause(this);
   }
}
