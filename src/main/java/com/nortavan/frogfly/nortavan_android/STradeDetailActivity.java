/*
 * Read-only detail view of a swap trade passed in under the "strade" extra. It shows the time, the
 * seller and the description, and lays out the offered and wanted items with TradeItemViewHelper.
 * Each item list is drawn into two layouts, a main one and an extra one, with 0 and 4 passed as
 * the helper's last argument. The contact button gets a listener built around this activity. The
 * Up button finishes the screen, and page tracking is paired across onResume and onPause.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.STrade;
import com.nortavan.frogfly.nortavan_android.view.TradeItemViewHelper;
import com.umeng.message.PushAgent;

public class STradeDetailActivity extends FragmentActivity {

   private TextView sellerView;
   private ImageView imageView;
   private TextView descriptionView;
   private TextView timeView;
   private Button contactButton;

   LinearLayout haveItemsLayout;
   LinearLayout haveItemsExtraLayout;
   LinearLayout wantItemsLayout;
   LinearLayout wantItemsExtraLayout;
   private ActionBar actionBar;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.st_detail_view);

      PushAgent.getInstance(this).onAppStart();

      actionBar = getActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(false);
         actionBar.setDisplayShowTitleEnabled(true);
         actionBar.setTitle("互换交易详情");
      }

      descriptionView = (TextView)findViewById(R.id.description);
      timeView = (TextView)findViewById(R.id.time_text);
      sellerView = (TextView)findViewById(R.id.seller_name);
      haveItemsLayout = (LinearLayout)findViewById(R.id.have_items_layout);
      haveItemsExtraLayout = (LinearLayout)findViewById(R.id.have_items_extra_layout);
      wantItemsLayout = (LinearLayout)findViewById(R.id.want_items_layout);
      wantItemsExtraLayout = (LinearLayout)findViewById(R.id.want_items_extra_layout);
      contactButton = (Button)findViewById(R.id.STrade_contact_button);
      contactButton.setOnClickListener(new STradeDetailClickListener(this));

      // The extra must hold a non-null STrade: bindTrade reads its fields without a null check, so
      // a missing extra fails in onCreate.
      bindTrade((STrade)getIntent().getSerializableExtra("strade"));

   }
   private void bindTrade(STrade trade) {
      timeView.setText(trade.ShowTime);
      sellerView.setText(trade.SellerName);
      descriptionView.setText(trade.Description);
      // The same value is passed for both extra layouts, so the have and want sections stay split
      // the same way.
      int itemsPerLine = 4;
      // All four layouts are cleared before any of them is filled.
      TradeItemViewHelper.clearItems(haveItemsLayout);
      TradeItemViewHelper.clearItems(haveItemsExtraLayout);
      TradeItemViewHelper.clearItems(wantItemsLayout);
      TradeItemViewHelper.clearItems(wantItemsExtraLayout);
      TradeItemViewHelper.fillItems(this, haveItemsLayout, trade.HaveItems, 0);
      TradeItemViewHelper.fillItems(this, haveItemsExtraLayout, trade.HaveItems, itemsPerLine);
      TradeItemViewHelper.fillItems(this, wantItemsLayout, trade.WantItems, 0);
      TradeItemViewHelper.fillItems(this, wantItemsExtraLayout, trade.WantItems, itemsPerLine);
   }

   /**
    * Opens login without finishing, so Back returns here.
    */
   private void openLogin() {
      Intent intent = new Intent(this, LoginActivity.class);
      startActivity(intent);
   }


   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return super.onTouchEvent(event);
   }

   @Override
   public void onResume() {
      super.onResume();
      com.umeng.analytics.MobclickAgent.onPageStart("STradeDetail");
      com.umeng.analytics.MobclickAgent.onResume(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      com.umeng.analytics.MobclickAgent.onPageEnd("STradeDetail");
      com.umeng.analytics.MobclickAgent.onPause(this);
   }

   /**
    * Up finishes this screen and returns to whatever opened it.
    */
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

   /**
    * Opens the decoration screen without passing any data.
    */
   final void openDecoration() {
      Intent intent = new Intent(this, DecorationActivity.class);
      startActivity(intent);
   }

}
