package com.nortavan.frogfly.nortavan_android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortavan.frogfly.nortavan_android.support.SteamLauncher;

public class WebViewPageClient extends WebViewClient{

    final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view,String url){
        // Returning true keeps every navigation on a host the "wst" bridge trusts inside this
        // WebView, where only a url differing from lastFinishedUrl is loaded; other hosts open in a
        // browser.
        if (!activity.isTrustedUrl(url)){
            SteamLauncher.openUrl(activity, null, url, 2);
        }else if (!url.equals(activity.lastFinishedUrl)){
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view,int errorCode,String description,String failingUrl){
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view,String url){
        super.onPageFinished(view, url);
        // Hides the loading indicator on every finish, even when the script is not injected.
        activity.hideLoading();
        if (!url.equals(activity.lastFinishedUrl)){
            // Stored before the script runs, so a repeated finish for the same url does not inject
            // it again.
            activity.lastFinishedUrl = url;
            // hand the page's data back to the activity through the "wst" JavaScript bridge
            if (activity.requestCode == WebViewActivity.REQUEST_FETCH_STEAM_OFFER_ENTRY){
                // requestCode 2 returns the trade offer access URL as well; any other code returns
                // only the steam ID.
                view.loadUrl("javascript:window.wst.jsReturnTradeOfferAccessURL(" +
                        "document.getElementById('g_steamID').value, " +
                        "document.getElementById('trade_offer_access_url').value" +
                        ");");
            }else{
                view.loadUrl("javascript:window.wst.jsReturnLoginedSteamID(g_steamID);");
            }
        }
    }
}
