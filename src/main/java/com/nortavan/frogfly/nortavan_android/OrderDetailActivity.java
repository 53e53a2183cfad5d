/*
 * Shows one trade order's details. It reads the trade id, order number and role from the launching
 * intent, fetches the order and the trade detail on an IO thread, and stores each non-null result
 * in a field on the main thread; each completion callback then renders that field. The order view
 * picks notice text, buttons and the refund panel from the order status, the user's role and the
 * trade type. A buyer waiting on delivery can confirm receipt or request a refund, and either
 * request reloads the data when it completes. Once an order reaches success or refund-failed
 * status, notNeedLoadData blocks every later reload, including pull-to-refresh.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.model.SafeTradeItem;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.model.TradeDetail;
import com.nortavan.frogfly.nortavan_android.model.TradeItem;
import com.nortavan.frogfly.nortavan_android.model.TradeOrder;
import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;
import com.nortavan.frogfly.nortavan_android.model.User;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends Activity implements View.OnClickListener{

    private FlowLayout itemsLayout;
    private ActionBar actionBar;

    /** 顶部 **/
    private TextView orderNumberText;  // 订单号
    private TextView statusText;       // 订单状态
    private TextView titleText;        // 交易标题
    private TextView createTimeText;   // 创建时间
    private TextView roleText;         // 交易角色

    private TextView amountText;       // 交易金额
    private Button copyButton;         // 复制按钮

    /** 买家 **/
    private LinearLayout buyerLayout;
    private TextView buyerNameText;
    private TextView buyerSteamText;
    private TextView buyerGuofuIdText;
    private TextView buyerPriceText;
    private Button addFriendButton;

    /** 卖家 **/
    private LinearLayout sellerLayout;
    private TextView sellerNameText;
    private TextView sellerSteamText;
    private TextView sellerGuofuIdText;
    private TextView sellerPriceText;

    /** 提醒 **/
    private LinearLayout noticeLayout;
    private TextView noticeTitleText;
    private TextView noticeContentText;

    /** 操作按钮 **/
    private LinearLayout actionLayout;
    private Button primaryButton;
    private Button secondaryButton;
    private Button actionButton;

    /** 退款信息 **/
    private LinearLayout refundLayout;

    /**
     * Request keys taken from the intent extras "tid", "or" and "role"; orderId is also the key
     * for the finish and cancel requests.
     */
    private long tradeId;
    private String orderId;
    /**
     * Role passed in by the caller; updateOrderView uses it only when the server order reports
     * role 0.
     */
    private int userRole;

    /**
     * Hold the last non-null server responses; a null response leaves the previous value, so the
     * view keeps showing older data.
     */
    private TradeDetail tradeDetail;
    private TradeOrderAllInfo orderInfo;

    /**
     * Set once the order is in a final status; it is never cleared, so loadData becomes a no-op
     * for the rest of this activity's life.
     */
    private boolean notNeedLoadData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        itemsLayout = (FlowLayout)findViewById(R.id.trade_items);

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("订单详情");
        }

        SwipeRefreshLayout swipeRefreshLayout =
                (SwipeRefreshLayout) findViewById(R.id.order_detail_swipe_refresh_layout);
        // Pull-to-refresh goes through refreshData, which starts the spinner itself and times its
        // stop, not loadData directly.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData(swipeRefreshLayout));

        /** 顶部 **/
        orderNumberText = (TextView)findViewById(R.id.order_number);
        statusText = (TextView)findViewById(R.id.order_status);
        titleText = (TextView)findViewById(R.id.trade_title);
        createTimeText = (TextView)findViewById(R.id.trade_createtime);
        roleText = (TextView)findViewById(R.id.role_text);
        amountText = (TextView)findViewById(R.id.price);
        copyButton = (Button)findViewById(R.id.copy_order_info);
        // The copy button copies the texts already shown on screen, so before the first order
        // render it copies whatever the layout holds.
        copyButton.setOnClickListener(this::copyOrderInfo);

        /** 买家 **/
        buyerLayout = (LinearLayout)findViewById(R.id.buyer_info_layout);
        sellerLayout = (LinearLayout)findViewById(R.id.seller_info_layout);
        buyerNameText = (TextView)findViewById(R.id.buyer_name);
        buyerSteamText = (TextView)findViewById(R.id.buyer_steamid);
        buyerGuofuIdText = (TextView)findViewById(R.id.buyer_guofu);
        buyerPriceText = (TextView)findViewById(R.id.buyer_price);
        addFriendButton = (Button)findViewById(R.id.add_friend);

        /** 卖家 **/
        sellerNameText = (TextView)findViewById(R.id.seller_name);
        sellerSteamText = (TextView)findViewById(R.id.seller_steamid);
        sellerGuofuIdText = (TextView)findViewById(R.id.seller_guofu);
        sellerPriceText = (TextView)findViewById(R.id.seller_price);

        /** 提醒 **/
        noticeLayout = (LinearLayout)findViewById(R.id.notice_layout);
        noticeTitleText = (TextView)findViewById(R.id.notice_title);
        noticeContentText = (TextView)findViewById(R.id.notice_content);

        /** 操作 **/
        actionLayout = (LinearLayout)findViewById(R.id.action_layout);
        primaryButton = (Button)findViewById(R.id.buy_confirm_button);
        secondaryButton = (Button)findViewById(R.id.delete_order_button);

        /** 退款信息 **/
        refundLayout = (LinearLayout)findViewById(R.id.refund_info_layout);
        actionButton = (Button)findViewById(R.id.with_action_button);
        // This button is handed to contactSeller, which opens a chat with the session's channel
        // value rather than with a user from the order.
        actionButton.setOnClickListener(this::contactSeller);

        Intent intent = getIntent();
        // A missing extra yields tradeId 0, orderId null and userRole 0; role 0 later means "let
        // the server or the session decide".
        tradeId = intent.getLongExtra("tid", 0);
        orderId = intent.getStringExtra("or");
        userRole = intent.getIntExtra("role", 0);

        // First fetch; each panel stays at its layout defaults until its own request completes.
        loadData();

    }

    /**
     * The spinner is stopped after a fixed 2 seconds, not when the requests finish. If
     * notNeedLoadData is set, nothing is fetched, but the spinner still shows for those 2 seconds.
     */
    void refreshData(SwipeRefreshLayout swipeRefreshLayout){

        swipeRefreshLayout.setRefreshing(true);
        loadData();

        // 2秒后关掉刷新显示
        new Handler().postDelayed(() -> stopRefreshing(swipeRefreshLayout), 2000);

    }

    /**
     * Runs from the Handler created in refreshData, which is bound to the main thread because the
     * refresh callback runs there, so touching the view here is allowed.
     */
    static void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout){
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Joins three displayed values into one text: the order number line, then "订单状态: " plus the
     * status, then the role text followed by "者" and a trailing newline. It puts the text on the
     * clipboard under the label "text" and shows a toast.
     */
    void copyOrderInfo(View view){

        String orderNumber = orderNumberText.getText().toString();
        orderNumber += "\n订单状态: " + statusText.getText().toString();
        orderNumber += "\n　　我是: " + roleText.getText().toString() + "者" + "\n";

        ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", orderNumber);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getApplicationContext(), "复制订单信息成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a view intent for a chat URI whose target id is AppSession's channel. If no installed
     * app handles that scheme, startActivity throws ActivityNotFoundException.
     */
    void contactSeller(View view){
        final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppSession.getInstance().getChannel();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The two requests run independently, with no order between them, so the item panel and the
     * order panel may render in either order. With RxJava, onCompleted does not follow onError, so
     * a failed request leaves its panel as it was.
     */
    void loadData(){
        Log.d("OrderDetail", "loadData, notNeedLoadData=" + notNeedLoadData);
        if (!notNeedLoadData) {
            WebAPI.getTradeOrder(tradeId, orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onOrderLoaded, this::onOrderLoadError, this::updateOrderView);
            WebAPI.getTradeDetail(tradeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTradeDetailLoaded, this::onTradeDetailLoadError, this::updateTradeDetailView);
        }
    }

    /**
     * Runs before updateOrderView for the same response; it only stores the data.
     * TRADE_ORDER_STATUS_SUCCESS and TRADE_ORDER_STATUS_DRAWBACK_FAILED count as final and switch
     * off all further loads.
     */
    void onOrderLoaded(TradeOrderAllInfo info){
        if (info != null) {
            orderInfo = info;
            // 状态1或3的订单不再重新加载
            if (orderInfo.getOrder().getStatus() == TradeOrder.TRADE_ORDER_STATUS_SUCCESS || orderInfo.getOrder().getStatus() == TradeOrder.TRADE_ORDER_STATUS_DRAWBACK_FAILED) {
                notNeedLoadData = true;
            }
        }
    }

    /**
     * Logs the error and lets WebAPI show it; any data already on screen is left untouched.
     */
    void onOrderLoadError(Throwable e){
        Log.e("OrderDetail", e.toString());
        WebAPI.showError(getApplicationContext(), e);
    }

    /**
     * Only stores a non-null detail; drawing happens in updateTradeDetailView once the stream
     * completes.
     */
    void onTradeDetailLoaded(TradeDetail detail){
        if (detail != null) {
            tradeDetail = detail;
        }
    }

    void onTradeDetailLoadError(Throwable e){
        Log.e("OrderDetail", e.toString());
        WebAPI.showError(getApplicationContext(), e);
    }

    /**
     * Renders orderInfo, which the onNext handler has already stored. The role is settled first: a
     * server role of 0 with a non-zero intent role takes the intent value. Otherwise, if a public
     * user is in the session, initUserRole recomputes the role from that uid. Example: server role
     * 0 and intent role 2 gives seller. If both are 0 and no user is in the session, the role
     * stays 0 and neither role branch runs.
     */
    void updateOrderView(){
        if (orderInfo == null) {
            return;
        }
        statusText.setText(orderInfo.getOrder().getStatusText());
        if (orderInfo.getOrder().getRole() == 0 && userRole != 0) {
            orderInfo.getOrder().setRole(userRole);
        } else if (AppSession.getInstance().getUserPublic() != null) {
            orderInfo.initUserRole(AppSession.getInstance().getUserPublic().getUid());
        }
        roleText.setText(orderInfo.getOrder().getRoleText());
        amountText.setText(orderInfo.getOrder().getAmountText() + "元");

        // 角色: 1 买家, 2 卖家
        if (orderInfo.getOrder().getStatus() == TradeOrder.TRADE_ORDER_STATUS_WAIT_TRADE) {
            // Only a buyer in WAIT_TRADE gets action buttons: the primary button asks for
            // confirmation of receipt and the secondary one asks for a refund.
            if (orderInfo.getOrder().getRole() == TradeOrder.TRADE_ORDER_ROLE_BUYER) {
                if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_ZDZJR) {
                    noticeTitleText.setText("自动中间人收货须知");
                    noticeContentText.setText("1. 没有机器人或是客服收发货，卖家会加你游戏好友，请同意好友请求，再双方交易\n"
                            + "2. 必须用当前绑定的Steam账号，不能换号收货\n"
                            + "3. 发货后，如果交易被暂挂，等暂挂结束(3天后)再确认收货\n"
                            + "4. 收到货后请及时确认收货");
                } else if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_DANBAO) {
                    noticeTitleText.setText("担保交易收货须知");
                    noticeContentText.setText("1. 已经短信和APP通知卖家，联系集市现金交易客服(QQ: 123456789)可进一步联系卖家\n"
                            + "2. 没有机器人或是客服收发货，卖家会加你游戏好友，请同意好友请求，双方交易\n"
                            + "3. 必须用当前绑定的Steam账号，不能换号收货\n"
                            + "4. 发货后，如果交易被暂挂，等暂挂结束(3天后)再确认收货\n"
                            + "5. 收到货后请及时确认收货");
                    // Among the buyer's wait-trade cases, only TRADE_TYPE_DANBAO shows the refund
                    // info panel.
                    refundLayout.setVisibility(View.VISIBLE);
                } else if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_JISHOU) {
                    noticeTitleText.setText("寄售交易收货须知");
                    noticeContentText.setText("饰品已经在'我的背包'，请自助从集市机器人取饰品");
                }
                // Made visible for every buyer trade type; a type outside the three branches keeps
                // whatever notice text was set earlier.
                noticeLayout.setVisibility(View.VISIBLE);
                primaryButton.setOnClickListener(this::showConfirmReceiptDialog);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setOnClickListener(this::showRefundDialog);
                secondaryButton.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
            } else if (orderInfo.getOrder().getRole() == TradeOrder.TRADE_ORDER_ROLE_SELLER) {
                if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_ZDZJR) {
                    noticeTitleText.setText("自动中间人发货须知");
                    noticeContentText.setText("1. 没有机器人或是客服收发货，请加下面买家好友后交易\n"
                            + "2. 双方都不能换号交易、不能游戏内封装礼物方式交易，违反本规定视作没有发货!\n"
                            + "3. 发货若被暂挂，等暂挂结束(3天后)买家确认收货，取消暂挂报价会导致你7天不能交易\n"
                            + "4. 成功发货后，买家确认收货，钱才会划入到你集市账号\n"
                            + "5. 恶意退款，集市客服会以卖家steam历史交易记录为准进行仲裁，敬请放心!");
                    noticeLayout.setVisibility(View.VISIBLE);
                } else if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_DANBAO) {
                    noticeTitleText.setText("担保交易发货须知");
                    noticeContentText.setText("1. 没有机器人或是客服收发货，请加下面买家好友后交易\n"
                            + "2. 双方都不能换号交易、不能游戏内封装礼物方式交易，违反本规定视作没有发货!\n"
                            + "3. 发货若被暂挂，等暂挂结束(3天后)买家确认收货，取消暂挂报价会导致你7天不能交易\n"
                            + "4. 成功发货后，买家确认收货，钱才会划入到你集市账号\n"
                            + "5. 恶意退款，集市客服会以卖家steam历史交易记录为准进行仲裁，敬请放心!");
                    noticeLayout.setVisibility(View.VISIBLE);
                } else if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_JISHOU) {
                    noticeTitleText.setText("");
                    noticeContentText.setText("");
                    noticeLayout.setVisibility(View.GONE);
                }
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
            }
        } else if (orderInfo.getOrder().getStatus() == TradeOrder.TRADE_ORDER_STATUS_DRAWBACK_PROCESSING) {
            refundLayout.setVisibility(View.VISIBLE);
            if (orderInfo.getOrder().getRole() == TradeOrder.TRADE_ORDER_ROLE_BUYER) {
                if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_ZDZJR) {
                    noticeTitleText.setText("申请退款须知");
                    String notice = "请联系集市现金交易客服(QQ: "
                            + AppSession.getInstance().getChannel()
                            + ")，客服需确认卖家是否发货";
                    noticeContentText.setText(notice);
                    noticeLayout.setVisibility(View.VISIBLE);
                } else if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_DANBAO) {
                    noticeTitleText.setText("申请退款须知");
                    String notice = "请联系集市现金交易客服(QQ: "
                            + AppSession.getInstance().getChannel()
                            + ")，客服需确认卖家是否发货";
                    noticeContentText.setText(notice);
                    noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeTitleText.setText("");
                    noticeContentText.setText("");
                    noticeLayout.setVisibility(View.GONE);
                }
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
            } else if (orderInfo.getOrder().getRole() == TradeOrder.TRADE_ORDER_ROLE_SELLER) {
                if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_ZDZJR) {
                    noticeTitleText.setText("买家申请退款中");
                    // The seller's refund title is drawn in opaque red (ARGB 0xFFFF0000); no other
                    // branch sets the color back.
                    noticeTitleText.setTextColor(0xFFFF0000);
                    String notice = "请联系集市现金交易客服(QQ: "
                            + AppSession.getInstance().getChannel()
                            + ")，如果已经发货，客服将会进行仲裁";
                    noticeContentText.setText(notice);
                    noticeLayout.setVisibility(View.VISIBLE);
                } else if (orderInfo.getOrder().getTradeType() == Trade.TRADE_TYPE_DANBAO) {
                    noticeTitleText.setText("买家申请退款中");
                    noticeTitleText.setTextColor(0xFFFF0000);
                    String notice = "请联系集市现金交易客服(QQ: "
                            + AppSession.getInstance().getChannel()
                            + ")，如果已经发货，客服将会进行仲裁";
                    noticeContentText.setText(notice);
                    noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeTitleText.setText("");
                    noticeContentText.setText("");
                    noticeLayout.setVisibility(View.GONE);
                }
                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
            }
        } else {
            noticeTitleText.setText("");
            noticeContentText.setText("");
            noticeLayout.setVisibility(View.GONE);
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
            refundLayout.setVisibility(View.GONE);
        }

        // The header lines are written after the status branches, on every branch, and the
        // creation time goes through CommonUtils.formatTimestamp.
        orderNumberText.setText("订单编号: " + orderInfo.getOrder().getOrderNumber());
        titleText.setText("交易标题: " + orderInfo.getTrade().getTitle());
        createTimeText.setText("创建时间: " + CommonUtils.formatTimestamp(orderInfo.getOrder().getCreateTime()));

        // A null buyer hides the buyer block; otherwise its fields are filled with fixed labels,
        // and the quote-link line gets a label only.
        User buyer = orderInfo.getBuyer();
        if (buyer == null) {
            buyerLayout.setVisibility(View.GONE);
        } else {
            buyerGuofuIdText.setText("买家国服ID: " + buyer.getGuofuId());
            buyerNameText.setText("买家集市昵称: " + buyer.getVerboseName());
            buyerSteamText.setText("买家Steam主页: " + buyer.getSteamId());
            buyerPriceText.setText("买家报价入口: ");
            // Only a seller on a non-final order gets the add-friend action, which opens the
            // buyer's steamcommunity profile URL built from the buyer's Steam id. In any other
            // case the listener is removed and the button hidden.
            if (orderInfo.getOrder().getRole() == TradeOrder.TRADE_ORDER_ROLE_SELLER && orderInfo.getOrder().getStatus() != TradeOrder.TRADE_ORDER_STATUS_DRAWBACK_FAILED
                    && orderInfo.getOrder().getStatus() != TradeOrder.TRADE_ORDER_STATUS_SUCCESS) {
                addFriendButton.setOnClickListener(view -> SteamLauncher.openWithDefaultMode(this, "加买家好友",
                        "http://steamcommunity.com/profiles/" + buyer.getSteamId() + "/"));
            } else {
                addFriendButton.setOnClickListener(null);
                addFriendButton.setVisibility(View.GONE);
            }
            buyerLayout.setVisibility(View.VISIBLE);
        }

        // The seller block mirrors the buyer block but has no add-friend action.
        User seller = orderInfo.getSeller();
        if (seller == null) {
            sellerLayout.setVisibility(View.GONE);
        } else {
            sellerGuofuIdText.setText("卖家国服ID: " + seller.getGuofuId());
            sellerNameText.setText("卖家集市昵称: " + seller.getVerboseName());
            sellerSteamText.setText("卖家Steam主页: " + seller.getSteamId());
            sellerPriceText.setText("卖家报价入口: ");
            sellerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Confirming sends the cancel
     * request and closes the dialog right away, without waiting for the server's answer.
     */
    void showRefundDialog(View view){
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您确信没收到货，要申请退款吗？")
                .setCancelable(false)
                .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton("确认", (dialogInterface, which) -> {
                    applyRefund();
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * The positive button gets a null listener at build time, and its real handler is attached in
     * onConfirmDialogShown. getButton returns the button only after the dialog is shown, and
     * AlertDialog's default click handling would dismiss the dialog even on wrong input.
     */
    void showConfirmReceiptDialog(View view){
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_receipt, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setTitle("特别提醒")
                .setCancelable(false)
                .setNegativeButton("取消", (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // 显示后替换确定按钮的处理，输入不正确时对话框不关闭
        dialog.setOnShowListener(dialogInterface -> onConfirmDialogShown(dialog, dialogView, dialogInterface));
        dialog.show();
    }

    /**
     * Replacing the button's own OnClickListener bypasses the dialog's automatic dismiss, so only
     * onConfirmDialogPositiveClick decides when to close.
     */
    void onConfirmDialogShown(AlertDialog dialog, View dialogView, DialogInterface dialogInterface){
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(clicked -> onConfirmDialogPositiveClick(dialogView, dialogInterface));
    }

    /**
     * The input is compared without trimming and ignoring case: "ok" and "Ok" pass, while " OK" or
     * "OK " leave the dialog open and send nothing.
     */
    void onConfirmDialogPositiveClick(View dialogView, DialogInterface dialogInterface){
        // 输入OK后才确认收货
        Editable text = ((EditText) dialogView.findViewById(R.id.confirm_receipt_input)).getText();
        if (text != null && text.toString().equalsIgnoreCase("OK")) {
            confirmReceipt();
            dialogInterface.dismiss();
        }
    }

    /**
     * The result value is ignored, and on completion loadData refreshes both panels. If the order
     * is already in a final state, that reload is skipped by notNeedLoadData.
     */
    private void confirmReceipt(){
        WebAPI.finishOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {}, this::onConfirmReceiptError, this::loadData);
    }

    /**
     * Only shows the error; the dialog is already gone and the screen keeps its previous state.
     */
    void onConfirmReceiptError(Throwable e){
        WebAPI.showError(getApplicationContext(), e);
    }

    /**
     * Same flow as confirmReceipt but with the cancel request; on completion loadData fetches the
     * new status, which may be refund processing.
     */
    void applyRefund(){
        WebAPI.cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {}, this::onApplyRefundError, this::loadData);
    }

    void onApplyRefundError(Throwable e){
        WebAPI.showError(getApplicationContext(), e);
    }

    /**
     * The TradeItem list wins over the safe-trade list; the second is used only when the first is
     * null or empty. The old views are cleared only when one list has entries, so an empty
     * response leaves the earlier items on screen. Example: 3 trade items give 3 SpItemViews in
     * list order.
     */
    void updateTradeDetailView(){
        if (tradeDetail != null && tradeDetail.getTrade() != null) {
            List<TradeItem> items = tradeDetail.getTrade().getItems();
            Log.d("OrderDetail", "updateTradeDetailView,count=" + (items != null ? items.size() : 0));
            List<SafeTradeItem> safeTradeItems = tradeDetail.getTrade().getSafeTradeItems();
            if (items != null && items.size() > 0) {
                int size = items.size();
                if (size > 0) {
                    itemsLayout.removeAllViews();
                }
                for (int index = 0; index < size; index++) {
                    TradeItem item = items.get(index);
                    SpItemView itemView = new SpItemView(getApplicationContext());
                    itemView.setDefaultImageSize();
                    // These views carry no tag, so onClick ignores taps on them.
                    itemView.setOnClickListener(this);
                    itemsLayout.addView(itemView);
                    Log.d("OrderDetail", "add spItemView");
                    itemView.bindDecoration(item.getPicture(), item.getRarity(), item.getQuality());
                }
            } else if (safeTradeItems != null && safeTradeItems.size() > 0) {
                int size = safeTradeItems.size();
                if (size > 0) {
                    itemsLayout.removeAllViews();
                }
                Log.d("OrderDetail", "SafeTradeItems.count=" + size);
                for (int index = 0; index < size; index++) {
                    SafeTradeItem item = safeTradeItems.get(index);
                    SpItemView itemView = new SpItemView(getApplicationContext());
                    itemView.setDefaultImageSize();
                    itemView.setOnClickListener(this);
                    // Only safe-trade item views get a tag; onClick reads it as an ItemBase to
                    // open the detail screen.
                    itemView.setTag(item);
                    itemsLayout.addView(itemView);
                    Log.d("OrderDetail", "add spItemView");
                    itemView.bindDecoration(item.getPicture(), item.getRarity(), item.getQuality());
                }
            }
        }
    }

    /**
     * Shared click handler for the item views. A view with a null tag is ignored, and a tagged one
     * sends its item to ItemBaseExtInfoActivity as the Serializable extra "item_base".
     */
    @Override
    public void onClick(View view) {
        ItemBase item = (ItemBase) view.getTag();
        if (item != null) {
            Intent intent = new Intent(this, ItemBaseExtInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("item_base", item);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Checked on every resume, including returning from another screen: without a logged-in
     * session this activity finishes and the login screen opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!AppSession.getInstance().isLoggedIn()) {
            finish();
            getApplicationContext();
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The action bar's up arrow just finishes this activity; other menu items go to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

}
