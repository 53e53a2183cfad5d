/*
 * Screen for publishing a consignment trade. At start it loads a bag list of items and wires
 * listeners to the items, the price field and the submit button. updateFeeDisplay shows the fee
 * and the net amount for a valid price and hides them otherwise. submitTrade builds a Trade.Decl
 * from the title, the price and the given items, disables the submit button and runs
 * WebAPI.publishTrade off the main thread, with the result, error and completion delivered on the
 * main thread to action objects built around this activity. The methods those objects can reach
 * are package-visible rather than private.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.view.BagItemsView;
import com.nortavan.frogfly.nortavan_android.view.ItemsSelectView;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishConsignTradeActivity extends Activity {

   private Button submitButton;
   private LinearLayout feeLayout;
   private TextView feeView;
   private TextView profitView;
   private TextView errorView;

   private TextView consignButton;
   BagItemsView bagItemsView;
   LinearLayout itemsLayout;
   ItemsSelectView<BagItem> itemsSelectView;
   EditText titleInput;
   EditText priceInput;
   /**
    * Created empty in onCreate and never reassigned in this class.
    */
   List<BagItem> selectedItems;
   List<BagItem> bagItems;
   private ActionBar actionBar;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.publish_consign_trade_activity_layout);

      PushAgent.getInstance(this).onAppStart();

      actionBar = getActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar.setDisplayShowHomeEnabled(false);
         actionBar.setDisplayShowTitleEnabled(true);
         actionBar.setTitle("发布寄售交易");
      }

      itemsLayout = (LinearLayout) findViewById(R.id.publish_items_layout);
      errorView = (TextView)findViewById(R.id.error);
      bagItemsView = (BagItemsView) findViewById(R.id.bag_items_view);
      bagItemsView.setShowBagItemStatusText(false);
      itemsSelectView = (ItemsSelectView<BagItem>)findViewById(R.id.select_view);
      titleInput = (EditText)findViewById(R.id.title_input);
      priceInput = (EditText)findViewById(R.id.price_input);
      submitButton = (Button)findViewById(R.id.submit_trade_btn);
      feeView = (TextView)findViewById(R.id.fee);
      profitView = (TextView)findViewById(R.id.profit);
      feeLayout = (LinearLayout)findViewById(R.id.fee_layout);
      consignButton = (TextView)findViewById(R.id.consign_button);
      consignButton.setOnClickListener(new PublishItemsToggleListener(this));

      selectedItems = new ArrayList<BagItem>();

      submitButton.setOnClickListener(new PublishSubmitClickListener(this));
      // Loads the bag with the consign type and the free-item status, the status passed as its
      // decimal string form.
      bagItemsView.loadBag(Bag.BOT_ITEM_CONSIGN, String.valueOf(BagItem.BAG_ITEM_FREE));
      bagItemsView.setOnItemClickListener(new BagItemSelectListener(this));

      itemsSelectView.setOnItemClickListener(new BagItemRemoveListener(this));

      priceInput.addTextChangedListener(new PriceTextWatcher(this));


      // Runs once at start so the fee block matches the initial price text; an empty field leaves
      // it hidden.
      updateFeeDisplay();
   }



   /**
    * The submit button stays disabled until onSubmitError or enableSubmit turns it back on, which
    * blocks a second publish while the request is in flight.
    */
   void submitTrade(List<BagItem> items) {
      submitButton.setEnabled(false);

      String title = titleInput.getText().toString();
      String price = priceInput.getText().toString();
      Trade.Decl decl = new Trade.Decl();
      decl.Title = title;
      decl.TradeType = Trade.TRADE_TYPE_JISHOU;
      decl.PriceText = price;
      // Count, valid days and the trading window 9 to 23 are fixed here; only the title, the price
      // and the items come from the user.
      decl.Count = 1;
      decl.ValidDay = 1;
      decl.TradeBeginTime = 9;
      decl.TradeEndTime = 23;
      decl.ItemList = items;

      // The request runs on the io scheduler and its callbacks run on the main thread, since they
      // touch views.
      WebAPI.publishTrade(decl)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      PublishTradeAction.create(this),
                      PublishErrorAction.create(this),
                      PublishCompleteAction.create(this)
              );
   }

   /**
    * A null trade leaves this screen open. Otherwise the trade goes under the "trade" extra and
    * this screen finishes, so Back from the detail does not return to the filled form.
    */
   void openTradeDetail(Trade trade) {
      if (trade != null) {
         Intent intent = new Intent(this, TradeDetailActivity.class);
         Bundle data = new Bundle();
         data.putSerializable("trade", trade);
         intent.putExtras(data);
         startActivity(intent);
         finish();
      }
   }

   void onSubmitError(Throwable throwable) {
      showError(throwable.getMessage());
      submitButton.setEnabled(true);
   }

   final void enableSubmit() {
      submitButton.setEnabled(true);
   }

   /**
    * Fee and profit are shown only for a non-blank price that CommonUtils.isValidPrice accepts;
    * any other text hides the whole fee layout. The price is trimmed first, so surrounding spaces
    * do not hide it.
    */
   final void updateFeeDisplay() {
      if (priceInput.getText() != null) {
         String price = priceInput.getText().toString().trim();
         if (!price.equals("") && CommonUtils.isValidPrice(price)) {
            feeLayout.setVisibility(View.VISIBLE);
            String fee = computeFee(price);
            feeView.setText(fee);
            profitView.setText(computeProfit(price, fee));
            return;
         }
      }
      feeLayout.setVisibility(View.GONE);
   }

   /**
    * The fee is 5% of the price in cents, truncated to an int, with a floor of 1. Example: "50"
    * parses to 5000 cents, 5% is 250, giving "2.50"; "10" gives 1000 and then 50, which is under
    * 100, so the result is "1".
    */
   private String computeFee(String price) {
      int p = (int)CommonUtils.parseCents(price);
      // 5% fee with 1 yuan min
      p = (int)(p * 0.05);
      if (p < 100) {
         return "1";
      } else {
         // Adding 0.001 keeps a whole-cent amount from printing one cent low when p / 100.0 is
         // stored slightly below its decimal value.
         return String.format("%.2f", p / 100.0 + 0.001);
      }
   }

   /**
    * Profit is the price minus the fee, with both re-parsed to cents from their text. Example:
    * price "50" and fee "2.50" give 5000 - 250 = 4750, shown as "47.50".
    */
   private String computeProfit(String price, String fee) {
      int p = (int)CommonUtils.parseCents(price);
      int f = (int)CommonUtils.parseCents(fee);
      return String.format("%.2f", (double)(p - f) / 100 + 0.001);
   }

   /**
    * The message is shown twice: as a long toast and in the inline error view, which stays visible
    * afterwards.
    */
   final void showError(String msg) {
      Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
      errorView.setText(msg);
      errorView.setVisibility(View.VISIBLE);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            finish();
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      // Page tracking is paired: onResume starts the "Publish" page and onPause ends it, so both
      // must use the same name.
      com.umeng.analytics.MobclickAgent.onPageStart("Publish");
      com.umeng.analytics.MobclickAgent.onResume(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      com.umeng.analytics.MobclickAgent.onPageEnd("Publish");
      com.umeng.analytics.MobclickAgent.onPause(this);
   }

}
