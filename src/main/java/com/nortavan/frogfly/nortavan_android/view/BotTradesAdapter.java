/*
 * Binds a list of BotTradeAllInfo as trade-offer rows. Each row shows the trade's getCAPTCHA value
 * as its title, the offer status, a strip of item images, and two buttons whose visibility follows
 * the offer status. Rows recycle through a BotOfferViewHolder kept as the view tag. Click
 * listeners are small classes that capture this adapter with the data current at bind time and
 * call back into its package-private methods. A request click reaches the row's
 * BotTradeRequestButton along with a BotTradeRefreshCallback; when run, that returns through
 * refreshStatus, which rebinds only if the holder still shows the same trade object.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavan.frogfly.nortavan_android.BotOfferDetailActivity;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.ShareInfo;
import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.model.BotOffer;
import com.nortavan.frogfly.nortavan_android.model.BotTrade;
import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;
import com.nortavan.frogfly.nortavan_android.widget.SpItemView;

import java.util.List;

public class BotTradesAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports 0 and no rows are built.
     */
    private List<BotTradeAllInfo> offers;
    private Context context;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ROW = 1;

    public BotTradesAdapter(List<BotTradeAllInfo> offers, Context context) {
        this.offers = offers;
        this.context = context;
    }

    /**
     * Replaces the reference only, so call notifyDataSetChanged to redraw. New BotTradeAllInfo
     * objects also turn pending refresh callbacks for the old ones into no-ops, since
     * refreshStatus compares by reference.
     */
    public void setOffers(List<BotTradeAllInfo> offers) {
        this.offers = offers;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return offers == null ? 0 : offers.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BotOfferViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bot_offer_row_view, null);
            holder = new BotOfferViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.actionButton = (Button) convertView.findViewById(R.id.open_offer);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.requestButton = (BotTradeRequestButton) convertView.findViewById(R.id.btn_request);
            holder.itemsContainer = (LinearLayout) convertView.findViewById(R.id.items);
            // The tag carries the holder so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (BotOfferViewHolder) convertView.getTag();
        }

        final BotTradeAllInfo allInfo = offers.get(position);
        // Must be set on every bind, recycled rows included: refreshStatus compares against it to
        // decide whether a late callback still belongs to this row.
        holder.allInfo = allInfo;
        updateStatusUI(holder, allInfo);

        // Replaced on each bind so a recycled row opens the trade it now shows, not the one it
        // showed before.
        convertView.setOnClickListener(BotOfferDetailClickListener.of(this, allInfo));
        holder.titleView.setText(allInfo.getTrade().getCAPTCHA());
        holder.statusView.setText(allInfo.getOffer().getOfferStatusText());

        // Existing child SpItemViews are rebound by index, new ones are added when the row has
        // fewer, and surplus ones are dropped afterwards. Example: a recycled row with 5 children
        // bound to 3 items rebinds children 0 to 2 and ends with index 3. It then clears child 3's
        // image and removes 5 - 3 = 2 views.
        if (allInfo.getItems() != null) {
            int index = 0;
            for (ItemBase item : allInfo.getItems()) {
                SpItemView iv;
                if (holder.itemsContainer.getChildAt(index) == null) {
                    iv = new SpItemView(context);
                    iv.setDefaultImageSize();
                    holder.itemsContainer.addView(iv);
                } else {
                    iv = (SpItemView)holder.itemsContainer.getChildAt(index);
                }
                iv.bindDecoration(item.getPicture(), item.getRarity(), item.getQuality());
                index++;
            }
            if (holder.itemsContainer.getChildAt(index) != null) {
                ((SpItemView)holder.itemsContainer.getChildAt(index)).clearImage();
                holder.itemsContainer.removeViews(index, holder.itemsContainer.getChildCount() - index);
            }
        } else {
            // A null item list empties the strip, so a recycled row shows no leftover items.
            holder.itemsContainer.removeAllViews();
        }
        return convertView;
    }

    /**
     * Copies the bot name, trade description, code, status text and remaining-expiry text into a
     * Serializable ShareInfo under the key BotOfferInfo. text4 gets the Steam trade-offer page
     * address only when the offer id is non-null and non-empty; otherwise it stays unset.
     */
    void openOfferDetail(BotTradeAllInfo allInfo, View view) {
        Intent intent = new Intent(context.getApplicationContext(), BotOfferDetailActivity.class);
        Bundle bundle = new Bundle();
        ShareInfo info = new ShareInfo();
        info.text1 = allInfo.getBot().getName();
        info.text2 = describeTrade(allInfo.getTrade());
        info.text3 = allInfo.getTrade().getCAPTCHA();
        info.text5 = allInfo.getOffer().getOfferStatusText();
        info.text6 = allInfo.getOffer().getExpireRemainText();

        String offerId = allInfo.getOffer().getOfferId();
        if (offerId != null && !offerId.isEmpty()) {
            info.text4 = "https://steamcommunity.com/tradeoffer/" + offerId + "/";
        }
        bundle.putSerializable("BotOfferInfo", info);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Joins the type label from Bag.TYPE_DEF, indexed by trade type, with a direction word: direct
     * 1 gives 取出 and every other value gives 存入. Example: type 2 with direct 1 yields
     * TYPE_DEF[2].Text, a space, then 取出. A type outside the table throws.
     */
    private static String describeTrade(BotTrade trade) {
        String directText = "存入";
        if (trade.getDirect() == 1) {
            directText = "取出";
        }
        return Bag.TYPE_DEF[trade.getType()].Text + " " + directText;
    }

    /**
     * Runs on every bind and from refreshStatus. Each button's visibility and listener are set
     * explicitly in both branches, because a recycled holder still carries the previous trade's
     * button state.
     */
    private void updateStatusUI(final BotOfferViewHolder holder, final BotTradeAllInfo allInfo) {
        Log.i("BotOffer", "updateBotOfferStatusUI, tid=" + allInfo.getTrade().getTid());
        BotOffer offer = allInfo.getOffer();
        holder.statusView.setText(offer.getOfferStatusText());

        // 打开交易报价按钮
        if (offer.getOfferStatus() == BotOffer.OFFER_STATUS_ACTIVE) {
            holder.actionButton.setVisibility(View.VISIBLE);
            // Captures this offer object so the click opens the page of the offer bound here.
            holder.actionButton.setOnClickListener(BotOfferActionClickListener.of(this, offer));
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }

        // 请求交易/刷新状态按钮
        String btnText = "";
        // Status 3 hides the request button.
        // Statuses 0, 2, 4, 9 and 11 show 刷新状态. Any other status shows 重新请求 when direct is nonzero
        // and hides the button when direct is 0.
        boolean show = true;
        if (offer.getOfferStatus() == BotOffer.OFFER_STATUS_ACCEPTED) {
            show = false;
        } else if (offer.getOfferStatus() == BotOffer.OFFER_STATUS_UNKNOW
                || offer.getOfferStatus() == BotOffer.OFFER_STATUS_NEED_CONFIRM
                || offer.getOfferStatus() == BotOffer.OFFER_STATUS_ACTIVE
                || offer.getOfferStatus() == BotOffer.OFFER_STATUS_ESCROW
                || offer.getOfferStatus() == BotOffer.OFFER_STATUS_COUNTERED) {
            btnText = "刷新状态";
        } else if (allInfo.getTrade().getDirect() != 0) {
            btnText = "重新请求";
        } else {
            show = false;
        }

        if (show) {
            holder.requestButton.setVisibility(View.VISIBLE);
            // The new listener captures this exact holder and trade pair, which refreshStatus
            // later checks against holder.allInfo.
            holder.requestButton.setOnClickListener(BotOfferStatusClickListener.of(this, holder, allInfo));
        } else {
            // Dropping the listener releases the holder and trade captured by an earlier bind.
            holder.requestButton.setOnClickListener(null);
            holder.requestButton.setVisibility(View.GONE);
        }
        // Set in both cases; a hidden button gets the empty string, so no stale label survives
        // recycling.
        holder.requestButton.setText(btnText);
    }

    void openOfferPage(BotOffer offer, View view) {
        // The address is built from the offer id with String.format and opened through
        // SteamLauncher's default mode under the title 响应报价.
        String url = String.format("https://steamcommunity.com/tradeoffer/%s/", offer.getOfferId());
        SteamLauncher.openWithDefaultMode(context, "响应报价", url);
    }

    /**
     * Entry point for BotOfferStatusClickListener; holder and allInfo are the pair captured when
     * that listener was set.
     */
    final void onRequestClick(BotOfferViewHolder holder, BotTradeAllInfo allInfo, View view) {
        requestOrRefresh(holder, allInfo);
    }

    private void requestOrRefresh(final BotOfferViewHolder holder, final BotTradeAllInfo allInfo) {
        // The callback rebinds the status UI from this holder and allInfo once the request code
        // runs it, unless the row has been recycled for another trade by then.
        holder.requestButton.sendTradeRequest(allInfo, BotTradeRefreshCallback.of(this, holder, allInfo));
    }

    /**
     * Compares by reference, not equals, so an equal but newly created BotTradeAllInfo also fails
     * the check and the row is left as it is.
     */
    final void refreshStatus(BotOfferViewHolder holder, BotTradeAllInfo allInfo) {
        if (holder.allInfo == allInfo)
            updateStatusUI(holder, allInfo);
    }
}
