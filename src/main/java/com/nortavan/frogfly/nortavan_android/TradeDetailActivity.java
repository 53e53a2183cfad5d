/*
 * Shows one cash trade passed in the "trade" intent extra and lets the viewer buy it, or delist it
 * when they own it. It also shows how far the account balance falls short of the price. onCreate
 * draws the title and item icons from the extra at once, then starts asynchronous WebAPI requests
 * for the account and the full trade detail. Their results are observed on the main thread through
 * helper action classes built with this activity. The fields detail, balance and hasAccount are
 * shared by those callbacks, and the shortfall appears only once both the account and the detail
 * have arrived, in either order.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.Account;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.model.TradeDetail;
import com.nortavan.frogfly.nortavan_android.model.TradeItem;
import com.nortavan.frogfly.nortavan_android.model.TradeOrder;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.view.CreditRankView;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;
import com.umeng.message.PushAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeDetailActivity extends Activity implements View.OnClickListener
{
    private ActionBar actionBar;

    /**
     * Two rows of item icons. addItemViews puts the first itemsPerRow items in the top row and
     * every later item in the bottom one.
     */
    private LinearLayout topItemsLayout;
    private LinearLayout bottomItemsLayout;
    private TextView titleView;
    private TextView priceView;
    private TextView statusView;
    private TextView shippingView;
    private CreditRankView creditRankView;
    private TextView salesCountView;
    private TextView zeroView;
    private Button actionButton;

    private TextView accountNameView;
    private TextView differenceView;
    private TextView differenceLabel;
    private TextView balanceView;

    private final static int DEFAULT_TYPE = 2;
    /**
     * Row split point used by addItemViews. With 6 items, indexes 0 to 3 go to the top row and 4
     * to 5 go to the bottom row.
     */
    private final int itemsPerRow = 4;

    /**
     * Set only by onTradeDetailLoaded, and only with a detail whose trade has a positive tid. It
     * stays null until then, and every method here that reads it checks for null first.
     */
    TradeDetail detail;

    /**
     * Built once in onCreate and shown again for every buy attempt.
     */
    private AlertDialog confirmDialog;

    /**
     * Spendable balance in cents, that is account total minus pledge, set by showAccount. It is
     * meaningful only while hasAccount is true.
     */
    private long balance;
    /**
     * Guards computeDifference so that the default zero balance before the account loads is never
     * treated as a real balance.
     */
    private boolean hasAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_detail);

        // 友盟推送方法
        PushAgent.getInstance(this).onAppStart();

        actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("现金交易详情");
        }

        topItemsLayout      = (LinearLayout)findViewById(R.id.items_row_layout_1);
        bottomItemsLayout   = (LinearLayout)findViewById(R.id.items_row_layout_2);
        priceView           = (TextView)    findViewById(R.id.trade_detail_price);
        statusView          = (TextView)    findViewById(R.id.trade_detail_status);
        shippingView        = (TextView)    findViewById(R.id.trade_delivery);
        creditRankView      = (CreditRankView)findViewById(R.id.seller_credit);
        salesCountView      = (TextView)    findViewById(R.id.seller_sales);
        zeroView            = (TextView)    findViewById(R.id.seller_zero);
        titleView           = (TextView)    findViewById(R.id.trade_title);
        actionButton        = (Button)      findViewById(R.id.buy_button);
        // The same button buys or delists. onBuyButtonClicked does nothing while detail is still
        // null, and bindTradeViews relabels the button once detail is loaded.
        actionButton.setOnClickListener(TradeDetailBuyClickListener.create(this));

        Button topUpButton  = (Button)      findViewById(R.id.topup_button);
        topUpButton.setOnClickListener(new TradeDetailTopUpListener(this));

        accountNameView     = (TextView)    findViewById(R.id.acc_name);
        balanceView         = (TextView)    findViewById(R.id.acc_balance);
        differenceView      = (TextView)    findViewById(R.id.acc_diff);
        differenceLabel     = (TextView)    findViewById(R.id.acc_diff_lbl);

        // The caller must put a Serializable Trade under "trade". Its title and items are drawn
        // right away, before the full detail arrives from the server.
        Trade trade = (Trade)getIntent().getSerializableExtra("trade");

        showTradeTitle(trade);

        // The account is requested here and again in every onResume, so the balance is current
        // again after coming back from screens such as recharge.
        refreshAccount();

        loadTradeDetail(trade.getTid());

        // Not cancelable, so the dialog closes only through one of its two buttons. Their
        // listeners are separate helper classes holding this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认购买吗？")
                .setCancelable(false)
                .setPositiveButton("确定", new TradeDetailConfirmDialogListener(this))
                .setNegativeButton("取消", new TradeDetailCancelDialogListener(this));

        confirmDialog = builder.create();
    }

    /**
     * Owners delist at once, with no confirmation. Other users must be logged in to get the
     * purchase confirmation; otherwise the login screen opens instead.
     */
    void onBuyButtonClicked(View button)
    {
        if (detail != null)
        {
            if (detail.isOwner())
            {
                delistTrade(detail.getTrade());
            }
            else
            {
                if (AppSession.getInstance().isLoggedIn())
                {
                    confirmDialog.show();
                }
                else
                {
                    startLogin();
                }
            }
        }
    }

    /**
     * The close request runs on an IO thread, and its result is observed on the main thread, where
     * the views may be changed.
     */
    private void delistTrade(final Trade trade)
    {
        WebAPI.closeTrade(trade.getTid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TradeDetailMetaAction.create(this, trade),
                        TradeDetailFailureAction.create(this),
                        TradeDetailCloseAction.getInstance());
    }

    /**
     * A null result and a nonzero status both count as failures, and a nonzero status shows the
     * server's message. On status 0 the trade is marked as status 2 and the views are redrawn.
     */
    final void onDelistResult(Trade trade, MetaData ret)
    {
        if (ret == null)
        {
            Toast.makeText(getApplicationContext(), "下架失败!", Toast.LENGTH_SHORT).show();
        }
        else if (ret.getStatus() != 0)
        {
            Toast.makeText(getApplicationContext(), ret.getMessage(), Toast.LENGTH_SHORT).show();
        }
        else
        {
            if (trade != null)
            {
                // This trade is the object held by detail, so bindTradeViews sees the new status
                // and draws the delisted state.
                trade.setStatus(2); // 已下架
                bindTradeViews();
                actionButton.setEnabled(false);
            }
        }
    }

    /**
     * Shows the same generic toast whatever the throwable is.
     */
    void showSystemError(Throwable e)
    {
        Toast.makeText(getApplicationContext(), "系统错误!", Toast.LENGTH_SHORT).show();
    }

    static void onDelistCompleted()
    {
    }

    private void startLogin()
    {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Skipped for guests, so hasAccount stays false and no shortfall is ever shown to them.
     */
    private void refreshAccount()
    {
        if (AppSession.getInstance().isLoggedIn())
        {
            WebAPI.getAccount().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TradeDetailAccountAction.create(this),
                            TradeDetailAccountErrorAction.create(this),
                            TradeDetailDismissAction.getInstance());
        }
    }

    /**
     * Balance is the unpledged part of the account. For example, a total of 10000 and a pledge of
     * 2500 cents give 7500, shown in formatted cents with 元. updateDifference runs again because
     * the detail may have arrived first.
     */
    void showAccount(Account account)
    {
        if (account != null)
        {
            accountNameView.setText(account.getVerboseName());
            balance = (account.getTotal() - account.getPledge());
            hasAccount = true;
            balanceView.setText(CommonUtils.formatCents(balance) + "元");
            updateDifference();
        }
    }

    void reportAccountError(Throwable e)
    {
        WebAPI.showError(this.getApplicationContext(), e);
    }

    static void onAccountCompleted()
    {
    }

    /**
     * Returns how many cents the price exceeds the balance. It returns 0 when the account or the
     * detail has not loaded, or when the price does not parse to a positive value. Example: price
     * 5000 and balance 3000 give 2000, while balance 8000 gives -3000, meaning the balance covers
     * the price.
     */
    private long computeDifference()
    {
        long ret = 0;

        if (hasAccount && detail != null && detail.getTrade() != null)
        {
            long price = CommonUtils.parseCents(detail.getTrade().getPriceStr());
            if (price > 0)
            {
                ret = price - balance;
            }
        }

        return ret;
    }

    /**
     * Only a positive shortfall is shown. Zero or a negative value hides the row by passing an
     * empty string.
     */
    private void updateDifference()
    {
        long diff = computeDifference();
        if (diff > 0)
        {
            showDifference(CommonUtils.formatCents(diff));
        }
        else
        {
            showDifference("");
        }
    }

    /**
     * Null, empty or "0" hides both the value and its label with INVISIBLE, which keeps their
     * layout space. Any other string is shown as given with 元 appended. onBuyResult also calls
     * this with the server's difference text.
     */
    private void showDifference(String diff)
    {
        if (diff != null && !diff.isEmpty() && !diff.equals("0"))
        {
            differenceView.setText(diff + " 元");
            differenceView.setVisibility(View.VISIBLE);
            differenceLabel.setVisibility(View.VISIBLE);
        }
        else
        {
            differenceView.setText("");
            differenceView.setVisibility(View.INVISIBLE);
            differenceLabel.setVisibility(View.INVISIBLE);
        }
    }

    private void loadTradeDetail(long tid)
    {
        WebAPI.getTradeDetail(tid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TradeDetailLoadedAction.create(this),
                        TradeDetailLoadErrorAction.create(this),
                        TradeDetailLoadCompletedAction.create(this));
    }

    /**
     * A detail is accepted only if it carries a trade with a positive tid; anything else leaves
     * the earlier detail in place. This method stores detail and updates the shortfall only. The
     * trade views are drawn by bindTradeViews through refreshViews.
     */
    void onTradeDetailLoaded(TradeDetail details)
    {
        if (details != null && details.getTrade() != null && details.getTrade().getTid() > 0)
        {
            detail = details;
            updateDifference();
        }
    }

    void onLoadError(Throwable e)
    {
        Log.e("tradedetail", e.toString());
        WebAPI.showError(this.getApplicationContext(), e);
    }

    /**
     * A package-visible way in to the private bindTradeViews.
     */
    final void refreshViews()
    {
        bindTradeViews();
    }

    /**
     * Owners get the delist label, enabled unless the status is 2. Other users get the buy label,
     * enabled only at status 0. The status and trade type index STATUS_DEF and TRADE_SHIP_DEF
     * directly, so they must lie within those arrays.
     */
    private void bindTradeViews()
    {
        if (detail != null)
        {
            if (detail.isOwner())
            {
                actionButton.setText("下架");
                if (detail.getTrade().getStatus() == 2) // 已下架
                {
                    actionButton.setEnabled(false);
                }
                else
                {
                    actionButton.setEnabled(true);
                }
            }
            else
            {
                actionButton.setText("购买");
                if (detail.getTrade().getStatus() != 0)
                {
                    actionButton.setEnabled(false);
                }
                else
                {
                    actionButton.setEnabled(true);
                }
            }

            priceView.setText(detail.getTrade().getPriceStr() + "元");

            statusView.setText(Trade.STATUS_DEF[detail.getTrade().getStatus()].getName());
            statusView.setTextColor(Trade.STATUS_DEF[detail.getTrade().getStatus()].getColor());

            shippingView.setText(Trade.TRADE_SHIP_DEF[detail.getTrade().getTradeType()].getName());
            shippingView.setTextColor(Trade.TRADE_SHIP_DEF[detail.getTrade().getTradeType()].getColor());

            creditRankView.setLevel(detail.getTrade().getSellerCredit().getSellLevel());
            creditRankView.setRank(detail.getTrade().getSellerCredit().getSellRank());
            creditRankView.setType(0);
            creditRankView.populateIcons();

            salesCountView.setText(String.valueOf(detail.getTrade().getSellerCredit().getSuccessTradeCountForSell()));
            zeroView.setText("0");

            // Both rows are cleared first because showTradeTitle already added icons for the trade
            // from the intent. Without clearing, every item would appear twice.
            topItemsLayout.removeAllViews();
            bottomItemsLayout.removeAllViews();

            addItemViews(detail.getTrade());
        }
    }

    private void showTradeTitle(Trade trade)
    {
        titleView.setText(trade.getTitle());
        addItemViews(trade);
    }

    /**
     * Each icon carries its TradeItem as its tag, with this activity as its click listener, so
     * onClick can open that item's details. A trade with no item list adds nothing.
     */
    private void addItemViews(Trade trade)
    {
        if (trade.getItems() != null)
        {
            int itemCount = trade.getItems().size();
            for (int i = 0; i < itemCount; i++)
            {
                // the first row holds itemsPerRow items, the rest go to the second row
                LinearLayout layout = (i < itemsPerRow) ? topItemsLayout : bottomItemsLayout;

                TradeItem item = trade.getItems().get(i);
                SpItemView iv = new SpItemView(getApplicationContext());
                iv.setDefaultImageSize();
                iv.setOnClickListener(this);
                iv.setTag(item);
                layout.addView(iv);
                iv.bindDecoration(item.getPicture(), item.getRarity(), item.getQuality());
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // The tag set in addItemViews is cast to ItemBase and passed as the "item_base" extra of
        // the item info screen. Views with no tag are ignored.
        ItemBase base = (ItemBase)v.getTag();
        if (base != null)
        {
            Intent intent = new Intent(this, ItemBaseExtInfoActivity.class);
            Bundle args = new Bundle();
            args.putSerializable("item_base", base);
            intent.putExtras(args);
            startActivity(intent);
        }
    }

    @Override
    public void onResume()
    {
        // Page analytics started here are paired with the page end in onPause.
        super.onResume();
        refreshAccount();
        com.umeng.analytics.MobclickAgent.onPageStart("TradeDetail");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("TradeDetail");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret;
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * Fills in the recharge amount only when there is a shortfall. For example, a shortfall of
     * 2000 cents is passed as formatted "suggest_amount", while zero or less opens the screen with
     * no suggestion.
     */
    final void openRecharge()
    {
        long diff = computeDifference();

        Intent intent = new Intent(this, RechargeActivity.class);

        if (diff > 0)
            intent.putExtra("suggest_amount", CommonUtils.formatCents(diff));

        startActivity(intent);
    }

    /**
     * If the session is no longer logged in, this goes to login and closes this screen instead of
     * buying. Otherwise the button stays disabled until a result or error arrives, so a second
     * purchase request cannot be sent. The request sends quantity 1 and the parsed price in cents.
     */
    void buyTrade(Trade trade)
    {
        if (!AppSession.getInstance().isLoggedIn())
        {
            startLogin();
            this.finish();
            return;
        }

        actionButton.setEnabled(false);
        WebAPI.buyTrade(trade.getTid(), 1, CommonUtils.parseCents(trade.getPriceStr())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TradeDetailBuyResultAction.create(this),
                           TradeDetailBuyErrorAction.create(this),
                           TradeDetailBuyCompletedAction.getInstance());
    }

    /**
     * On success, users with a nonzero Steam id go to their bag; others are sent to MainActivity
     * tab 1 with a toast asking them to bind Steam first. On failure the button is enabled again.
     * The server's DifferenceAmount replaces the shortfall display when it is non-empty, not "0"
     * and a valid price.
     */
    void onBuyResult(TradeOrder.BuyResult result)
    {
        if (result != null)
        {
            if (result.BuySuccess)
            {
                if (AppSession.getInstance().getUserPublic().getSteamId() != 0)
                {
                    Intent intent = new Intent(this, MyBagActivity.class);
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("tab_index", 1);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(), "请先绑定steam，再取饰品！", Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                actionButton.setEnabled(true);
                if (!result.DifferenceAmount.equals("") && !result.DifferenceAmount.equals("0") && CommonUtils.isValidPrice(result.DifferenceAmount))
                    showDifference(result.DifferenceAmount);
            }
        }
    }

    /**
     * The button is enabled again so the user can retry after the error is shown.
     */
    void onBuyError(Throwable e)
    {
        Log.e("tradebuy", e.toString());
        WebAPI.showError(this.getApplicationContext(), e);
        actionButton.setEnabled(true);
    }

    static void onBuyCompleted()
    {
    }
}
