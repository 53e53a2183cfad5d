/*
 * Shows a paged, searchable list of trades in an AutoListView, with spinners for category, hero
 * and rarity. Each request builds a Trade.SearchCond from a page number and the three filter
 * fields and hands it to a TradeSearcher, which calls back onTradesLoaded on success or
 * showMessage on failure. Pull to refresh asks for page 0, and load-more steps the page up. The
 * searcher is built in onCreateView and the list in onActivityCreated, so both must run before any
 * request or callback.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.TradeDetailActivity;
import com.nortavan.frogfly.nortavan_android.filter.DecorationHelper;
import com.nortavan.frogfly.nortavan_android.filter.TradeSearchCallback;
import com.nortavan.frogfly.nortavan_android.filter.TradeSearcher;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.widget.AutoListView;
import com.nortavan.frogfly.nortavan_android.widget.OnLoadListener;
import com.nortavan.frogfly.nortavan_android.widget.OnRefreshListener;

import java.util.List;

/**
 * Search Trades
 */
public class TradesFragment extends android.support.v4.app.Fragment implements TradeSearchCallback,OnLoadListener,
        OnRefreshListener{
    private TradeSearcher tradesPresenter;
    private AutoListView listView;
    private TradeAdapter tradesAdapter;
    private int page;
    private View rootView;
    private Spinner raritySpinner;
    private Spinner categorySpinner;
    private Spinner heroSpinner;
    /**
     * Current filter values, read by every requestTrades call; onActivityCreated resets them to 0.
     */
    int category, rarity, heroId;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The searcher keeps this fragment as its callback, and its own trade list seeds the
        // adapter later.
        tradesPresenter = new TradeSearcher(this);
        rootView = inflater.inflate(R.layout.fragment_trades,container,false);
        // rarity
        raritySpinner = (Spinner)rootView.findViewById(R.id.trades_rarity_spnr);
        categorySpinner= (Spinner)rootView.findViewById(R.id.trades_category_spnr);
        heroSpinner = (Spinner)rootView.findViewById(R.id.trades_hero_spnr);
        // Each spinner gets a listener that holds this fragment.
        DecorationHelper.bindCategorySpinner(getActivity(), categorySpinner, new TradesCategoryListener(this));
        DecorationHelper.bindHeroSpinner(getActivity(), heroSpinner, new TradesHeroListener(this));
        DecorationHelper.bindRaritySpinner(getActivity(), raritySpinner, new TradesRarityListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (AutoListView)rootView.findViewById(R.id.trades_auto_list_view);
        tradesAdapter = new TradeAdapter(getActivity());
        tradesAdapter.setTrades(tradesPresenter.getTrades());
        // Filters start cleared whenever onActivityCreated runs, before the first request.
        category = 0;
        rarity = 0;
        heroId = 0;
        listView.setAdapter(tradesAdapter);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        // Pages hold 50 trades; reload also sets a result size of 50 before clearing.
        listView.setPageSize(50);
        listView.setOnItemClickListener(TradesItemClickListener.create(this));
        // Asks for page 0 directly, without touching the page field.
        requestTrades(0);
    }

    void onTradeClicked(AdapterView parent, View view, int position, long id) {
        // The row is read through the parent, so a position with no Trade gives null and is
        // ignored.
        Trade trade = (Trade)parent.getItemAtPosition(position);
        if (trade != null) {
            Intent intent = new Intent(getActivity(), TradeDetailActivity.class);
            Bundle bundle=new Bundle();
            // The Trade goes to TradeDetailActivity as a Serializable extra under the key "trade".
            bundle.putSerializable("trade", trade);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * A failed search: a message that is not empty is logged and shown. A failed refresh still
     * hides the header; a failed load-more ends the footer's loading and steps the page back, so
     * the next load-more asks for that page again.
     */
    @Override
    public void showMessage(String msg) {
        if (msg != null && !msg.isEmpty()) {
            Log.e("trades", msg);
            Toast.makeText(listView.getContext(), msg, Toast.LENGTH_LONG).show();
        }
        if (page > 0) {
            page--;
            listView.finishLoading();
        } else {
            listView.refreshUpdateTime();
        }
    }

    final void reload() {
        // Clears the shown list and notifies first, so old trades vanish before page 0 is fetched
        // again with the current filters.
        listView.setResultSize(50);
        tradesAdapter.setTrades(null);
        tradesAdapter.notifyDataSetChanged();
        page = 0;
        requestTrades(page);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("TradesList");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("TradesList");
    }

    @Override
    public void onRefresh() {
        page = 0;
        requestTrades(page);
    }

    @Override
    public void onLoad() {
        // The page is raised before the request and showMessage lowers it if the request fails;
        // e.g. a failed load of page 3 leaves page at 2.
        ++page;
        requestTrades(page);
    }

    private void requestTrades(int p) {
        Trade.SearchCond searchCond = new Trade.SearchCond();
        // Only the page, rarity, hero and category vary; every other condition is a fixed value.
        searchCond.Page = p;
        searchCond.Did = 0;
        searchCond.Rarity = this.rarity;
        searchCond.Quality = 0;
        searchCond.Hid = this.heroId;
        searchCond.Category = this.category;
        searchCond.PriceS = 0;
        searchCond.PriceE = 0;
        searchCond.Consign = 2;
        searchCond.OrderBy = 0;
        tradesPresenter.search(searchCond);
    }

    @Override
    public void onTradesLoaded(int page, List<Trade> trades) {

        // Page 0 replaces the list and later pages append. A later page that is null or empty
        // adds nothing, but still ends the loading with a result size of 0.
        if (page > 0) {
            if (trades != null && trades.size() > 0)
                tradesAdapter.addTrades(trades);
        } else {
            tradesAdapter.setTrades(trades);
        }
        tradesAdapter.notifyDataSetChanged();
        // Both checks use the page argument, which hides the field of the same name; page 0 ends a
        // refresh, and any other page ends a load-more.
        if (page == 0) {
            listView.refreshUpdateTime();
        } else {
            listView.finishLoading();
        }
        int count = 0;
        if (trades != null)
            count = trades.size();
        // Only this page's size is passed on; e.g. a full page of 50 trades sets 50.
        listView.setResultSize(count);

    }
}
