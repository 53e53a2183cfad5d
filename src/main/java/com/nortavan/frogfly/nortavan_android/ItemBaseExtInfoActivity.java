/*
 * Shows a dialog-sized screen of details for one item passed in the intent under "item_base": its
 * name, rarity and quality labels in their colours, a picture, and an HTML block of extra info.
 * onCreate sizes the window, finds the views and calls bindItem. If the item already has a
 * picture, bindItem calls showExtInfo at once. Otherwise it fetches the full record on an IO
 * thread, choosing the request by the item's runtime type; the fill handler merges the record into
 * the held item on the main thread, and the completion handler then renders it. The close button,
 * or any touch that reaches the activity itself, ends the screen.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.model.DecorationConst;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.model.SafeTradeItem;
import com.nortavan.frogfly.nortavan_android.model.TradeItem;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.util.ScreenSize;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;
import com.umeng.message.PushAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ItemBaseExtInfoActivity extends Activity {
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Item read from the intent; the fill handlers merge fetched details into this same object,
     * and showExtInfo reads from it.
     */
    private ItemBase item;

    private ImageView closeButton;

    private LinearLayout contentLayout;
    private TextView nameView;
    private SpItemView itemView;
    private TextView rarityView;
    private TextView qualityView;
    private android.webkit.WebView htmlView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_items_detail);

        PushAgent.getInstance(this).onAppStart();

        ScreenSize screenSize = CommonUtils.getScreenSize(this);
        this.screenWidth = screenSize.width;
        this.screenHeight = screenSize.height;

        // Subtracts dpToPx(100) from each screen dimension, so the window is smaller than the
        // screen on every side.
        int width = this.screenWidth - CommonUtils.dpToPx(this, 100.0F);
        int height = this.screenHeight - CommonUtils.dpToPx(this, 100.0F);
        getWindow().setLayout(width, height);

        // Precondition: the caller must put a non-null ItemBase, or a subclass, under "item_base".
        // Any other type throws ClassCastException here, and bindItem reads the item without a
        // null check.
        item = (ItemBase) getIntent().getSerializableExtra("item_base");

        //get views
        contentLayout = (LinearLayout) findViewById(R.id.dialog_layout);

        closeButton = (ImageView) findViewById(R.id.button_back);
        closeButton.setOnClickListener(this::onCloseClick);

        nameView = (TextView) findViewById(R.id.name);
        itemView = (SpItemView) findViewById(R.id.item_full);
        // The image is half the screen width, with height at a 256:170 ratio. For example, a 1080
        // px wide screen gives 540 px, and 540*170/256 = 358 px after integer division.
        int itemWidth = this.screenWidth / 2;
        int itemHeight = itemWidth * 170 / 256;
        itemView.setImageSizeWithText(itemWidth, itemHeight, Color.WHITE);
        rarityView = (TextView) findViewById(R.id.rarity);
        qualityView = (TextView) findViewById(R.id.quality);
        htmlView = (android.webkit.WebView) findViewById(R.id.item_html);
        htmlView.getSettings();
        htmlView.setBackgroundColor(0xFFE0E0E0);

        bindItem();
    }

    void onCloseClick(View view) {
        close();
    }

    private void close() {
        // The web view and the image are emptied before finishing.
        htmlView.loadUrl("about:blank");

        itemView.clearImage();

        this.finish();
    }

    private void bindItem() {
        nameView.setText(item.getNameCN());
        // getRarity() and getQuality() are used as array indexes, so they must lie within
        // RARITY_DEF and QUALITY_DEF or onCreate fails with ArrayIndexOutOfBoundsException.
        rarityView.setText(DecorationConst.RARITY_DEF[item.getRarity()].NameCN);
        rarityView.setTextColor(DecorationConst.RARITY_DEF[item.getRarity()].Color);
        qualityView.setText(DecorationConst.QUALITY_DEF[item.getQuality()].NameCN);
        qualityView.setTextColor(DecorationConst.QUALITY_DEF[item.getQuality()].Color);
        itemView.setBorderColor(DecorationConst.QUALITY_DEF[item.getQuality()].Color);

        // without a picture the item details are loaded from the server first
        if (item.getPicDota2() == null || item.getPicDota2().isEmpty()) {
            // These three checks are independent ifs, not else-ifs. An item of none of these types
            // gets no request, so showExtInfo never runs and only the labels are shown.
            if (item instanceof TradeItem) {
                TradeItem tradeItem = (TradeItem) item;
                // subscribeOn runs the request on the IO scheduler, and observeOn delivers results
                // on the main thread, where views may be touched. onNext merges the record and
                // onCompleted renders it; after an error, RxJava never calls onCompleted.
                WebAPI.getTradeItem(tradeItem.getTID2id())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::fillTradeItem,
                                ItemBaseExtInfoActivity::onTradeItemError,
                                this::onTradeItemLoaded
                        );
            }

            if (item instanceof SafeTradeItem) {
                SafeTradeItem safeTradeItem = (SafeTradeItem) item;
                WebAPI.getSafeTradeItem(safeTradeItem.getSafeTradeItemId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::fillSafeTradeItem,
                                ItemBaseExtInfoActivity::onSafeTradeItemError,
                                this::onSafeTradeItemLoaded
                        );
            }

            if (item instanceof BagItem) {
                BagItem bagItem = (BagItem) item;
                WebAPI.getBagItem(bagItem.getOriginalId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::fillBagItem,
                                ItemBaseExtInfoActivity::onBagItemError,
                                this::onBagItemLoaded
                        );
            }

        } else {
            showExtInfo();
        }
    }

    /**
     * A null record is skipped, but completion still calls showExtInfo with whatever the item
     * already holds.
     */
    void fillTradeItem(TradeItem tradeItem) {
        if (tradeItem != null) {
            this.item.FillTradeItemDetail(tradeItem);
        }
    }

    /**
     * Errors are swallowed, and completion never follows an error, so the picture and the HTML
     * stay empty.
     */
    final static void onTradeItemError(Throwable error) {
    }

    final void onTradeItemLoaded() {
        showExtInfo();
    }

    void fillSafeTradeItem(SafeTradeItem safeTradeItem) {
        if (safeTradeItem != null) {
            this.item.FillTradeItemDetail(safeTradeItem);
        }
    }

    final static void onSafeTradeItemError(Throwable error) {
    }

    final void onSafeTradeItemLoaded() {
        showExtInfo();
    }

    /**
     * Unlike the other fill handlers, a bag record is merged only when it carries a non-empty
     * picture; a record without one leaves the item unchanged.
     */
    void fillBagItem(BagItem bagItem) {
        if (bagItem != null && bagItem.getPicDota2() != null && !bagItem.getPicDota2().isEmpty()) {
            this.item.FillTradeItemDetail(bagItem);
        }
    }

    final static void onBagItemError(Throwable error) {
    }

    final void onBagItemLoaded() {
        showExtInfo();
    }

    private void showExtInfo() {
        // Each part is drawn only when its field is non-empty, so after a failed or empty fetch
        // neither part may appear.
        if (this.item.getPicDota2() != null && !this.item.getPicDota2().isEmpty()) {
            itemView.bindDecoration(this.item.getPicDota2(), this.item.getRarity(), this.item.getQuality());
        }

        if (this.item.getHtmlExtInfo() != null && !this.item.getHtmlExtInfo().isEmpty()) {
            // The set name and the HTML go into two grey div blocks as-is through %s; a null set
            // name is printed as the text "null".
            String htmlText = "" +
                    String.format("<div style='background-color:#E0E0E0;color:#333333'>%s</div>", this.item.getSetNameCN()) +
                    String.format("<div style='background-color:#E0E0E0;'>%s</div>", this.item.getHtmlExtInfo());
            // A null encoding means the data is not base64; the charset is taken from the MIME
            // type string.
            htmlView.loadData(htmlText, "text/html; charset=UTF-8", null);
        }
    }

    /**
     * This finishes directly, so the clearing that close() does is skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the two calls form a pair.
        com.umeng.analytics.MobclickAgent.onPageStart("ItemBaseExtInfo");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ItemBaseExtInfo");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
