/*
 * Shows a paged list of trades from WebAPI.listSteamTrades in an AutoListView that calls back for
 * pull-to-refresh and load-more. onActivityCreated builds the adapter and requests page 0.
 * onRefresh() requests page 0 again, and onLoad() steps currentPage forward and requests the next
 * page. Each response is stored by setTrades(); on completion, showTradeList() replaces the list
 * for page 0 or appends to it for later pages, then passes the page's size to setResultSize().
 * Tapping a row opens STradeDetailActivity with that trade as a serializable extra.
 */
package com.nortavan.frogfly.nortavan_android.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.STradeDetailActivity;
import com.nortavan.frogfly.nortavan_android.model.STrade;
import com.nortavan.frogfly.nortavan_android.webapi.WebAPI;
import com.nortavan.frogfly.nortavan_android.widget.AutoListView;
import com.nortavan.frogfly.nortavan_android.widget.OnLoadListener;
import com.nortavan.frogfly.nortavan_android.widget.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class STradesFragment extends android.support.v4.app.Fragment
        implements OnLoadListener, OnRefreshListener {

    private View rootView;
    private AutoListView listView;
    private STradeAdapter adapter;
    private List<STrade> trades;
    private int currentPage;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.page_fragment_lsitsteamtrade, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null list from an earlier load is kept, so a rebuilt view shows it at once instead
        // of an empty list.
        if (null == trades) trades = new ArrayList<STrade>();
        listView = (AutoListView) rootView.findViewById(R.id.lv_tradelist);
        adapter = new STradeAdapter(getActivity());
        adapter.setTrades(trades);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        // 15 is also the result size that resetAndReload() restores.
        listView.setPageSize(15);
        listView.setOnItemClickListener(this::onTradeItemClick);
        currentPage = 0;
        loadPage(0);
    }

    void onTradeItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A null item is skipped, so a tap that maps to no trade opens nothing.
        STrade trade = (STrade) adapterView.getItemAtPosition(i);
        if (null == trade) return;
        Intent intent = new Intent(getActivity(), STradeDetailActivity.class);
        Bundle bundle = new Bundle();
        // The trade is passed as a Serializable under the key strade, so STrade must stay
        // serializable.
        bundle.putSerializable("strade", trade);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    private void resetAndReload() {
        // Empties the adapter, sets the reported result size back to a full page of 15 and
        // requests page 0 again.
        listView.setResultSize(15);
        adapter.setTrades(null);
        adapter.notifyDataSetChanged();
        currentPage = 0;
        loadPage(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("STradesList");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("STradesList");
    }

    @Override
    public void onRefresh() {
        Log.d("STradesFragment", "onRefresh, currentpage=" + currentPage);
        currentPage = 0;
        loadPage(currentPage);
    }

    @Override
    public void onLoad() {
        Log.d("STradesFragment", "onLoad, currentpage=" + currentPage);
        // For example, after pages 0 and 1 are shown, the next load-more asks for page 2;
        // onLoadError() undoes this step if the request fails.
        currentPage++;
        loadPage(currentPage);
    }

    void loadPage(int page) {
        requestTrades(page);
    }

    public void requestTrades(int page) {
        Log.d("STradesFragment", "RefreshByCond, page=" + page);

        // The completion lambda captures page, so it shows the page that was requested even if
        // currentPage has changed since.
        WebAPI.listSteamTrades(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setTrades,
                        this::onLoadError,
                        () -> showCurrentPage(page));
    }

    /**
     * Null becomes an empty list so showTradeList() always gets a list; this field holds only the
     * latest page, not everything shown.
     */
    void setTrades(List<STrade> trades) {
        this.trades = trades;
        if (null == this.trades) this.trades = new ArrayList<STrade>();
    }

    /**
     * A failed refresh still hides the header. A failed load-more ends the footer's loading and
     * steps the page back, so the next load-more asks for that page again.
     */
    void onLoadError(Throwable t) {
        showErrorMessage(t.getMessage());
        if (currentPage == 0) {
            listView.refreshUpdateTime();
        } else {
            currentPage--;
            listView.finishLoading();
        }
    }

    private void showCurrentPage(int page) {
        showTradeList(page, trades);
    }

    /**
     * Page 0 replaces the adapter's trades and updates the refresh time; any other page is added
     * after them and ends the loading footer.
     */
    public void showTradeList(int page, List<STrade> pageTrades) {
        Log.d("STradesFragment", "showTradeList, page=" + page);
        if (page > 0) {
            adapter.addTrades(pageTrades);
        } else {
            adapter.setTrades(pageTrades);
        }
        adapter.notifyDataSetChanged();
        if (page == 0) {
            listView.refreshUpdateTime();
        } else {
            listView.finishLoading();
        }
        int size = 0;
        if (null != pageTrades) size = pageTrades.size();
        // For example, a last page of 7 trades reports 7, fewer than the page size of 15.
        listView.setResultSize(size);
    }

    public void showErrorMessage(String msg) {
        // Null or empty messages are dropped; others are logged and shown to the user.
        if (null != msg && !msg.isEmpty()) {
            Log.e("trades", msg);
            Toast.makeText(listView.getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }
}
