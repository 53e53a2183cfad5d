/*
 * Hosts an in-app browser for the URL passed in the intent and exposes this activity to page
 * scripts under the name "wst". Through that name, pages report Steam binding results and trade
 * offer URLs back to the screen that opened this one. onCreate sets up zoom, viewport and
 * JavaScript, then loads the page behind a loading dialog. Before loading, it restores stored
 * cookies for the session's bound Steam id when the cookie store says the URL needs them. The
 * bridge methods compare the Steam id the page reports with the bound id, save or clear the cookie
 * store to match, and finish with a result Intent.
 */
package com.nortavan.frogfly.nortavan_android;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.nortavan.frogfly.nortavan_android.support.CookieStore;
import com.nortavan.frogfly.nortavan_android.widget.LoadingDialog;
import com.umeng.message.PushAgent;

public class WebViewActivity extends Activity
{
    private WebView internalView;
    private ActionBar actionBar;

    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        // 友盟推送方法
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        String title = getIntent().getStringExtra("title");

        // Defaults to 0 when the extra is absent. REQUEST_BIND_STEAM and
        // REQUEST_FETCH_STEAM_OFFER_ENTRY are the named values.
        requestCode = getIntent().getIntExtra("RequestCode",0);

        actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);

            // A missing or empty title falls back to the generic in-app browser title.
            if (title != null && !title.isEmpty())
            {
                actionBar.setTitle(title);
            }
            else
            {
                actionBar.setTitle("集市APP内浏览器");
            }
        }

        // Shown before the page starts loading. hideLoading, which is package-visible, dismisses
        // it.
        showLoading();

        internalView = (WebView)findViewById(R.id.webview);

        internalView.setWebViewClient(new WebViewPageClient(this));
        internalView.setWebChromeClient(new WebViewChromeClient(this));

        internalView.getSettings().setBuiltInZoomControls(true);
        internalView.getSettings().setDisplayZoomControls(false);
        internalView.getSettings().setSupportZoom(true);

        // Together these lay the page out at its declared viewport width and zoom out to fit the
        // screen. Pinch zoom stays available while the on-screen zoom buttons are hidden.
        internalView.getSettings().setUseWideViewPort(true);
        internalView.getSettings().setLoadWithOverviewMode(true);

        internalView.getSettings().setJavaScriptEnabled(true);
        // Page scripts can call every @JavascriptInterface method of this activity as methods of
        // window.wst.
        internalView.addJavascriptInterface(this, "wst");

        // Cookies are managed only for users with a bound Steam id. Guests and unbound users (id
        // 0) leave steamCookies null, and every use of it checks for null.
        long steamId = 0;
        if(AppSession.getInstance().getUserPublic()!=null)
        steamId = AppSession.getInstance().getUserPublic().getSteamId();
        if (steamId > 0)
        {
            steamCookies = new CookieStore(this, steamId);
        }

        String url = getIntent().getStringExtra("url");

        // Cookies are restored before loadUrl so that the first request already carries them.
        if (steamCookies != null && steamCookies.needsReload(url))
        {
            steamCookies.loadCookies(url);
        }

        internalView.loadUrl(url);
    }

    private CookieStore steamCookies;

    /**
     * Package-visible. checkSteamBinding saves cookies for this URL when the ids match.
     */
    String lastFinishedUrl = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the page history first and leaves the activity only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && internalView.canGoBack())
        {
            internalView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    int requestCode;
    public static final int REQUEST_BIND_STEAM = 1;
    public static final int REQUEST_FETCH_STEAM_OFFER_ENTRY = 2;

    /**
     * Status 0 means the page bound a Steam id. The id must then be a decimal number, or
     * Long.valueOf throws, and it is stored on the session's public user. Any status is returned
     * in the "status" extra with RESULT_OK, and this screen closes.
     */
    @JavascriptInterface
    public void jsCalledFunction(int status,String steamId)
    {
        if (status==0)
        {
            AppSession.getInstance().getUserPublic().setSteamId(Long.valueOf(steamId));
        }
        responseActivityResultForBindSteam(status);
    }

    public void responseActivityResultForBindSteam(int status)
    {
        Intent intent = new Intent();
        //返回结果
        intent.putExtra("status",status);
        //添加要返回的数据内容，然后设置
        setResult(RESULT_OK,intent);
        //关闭当前Activity
        this.finish();
    }

    /**
     * The offer URL is returned only when the page's Steam id matches the bound one. Otherwise the
     * activity stays open, and a mismatch brings up the warning dialog.
     */
    @JavascriptInterface
    public void jsReturnTradeOfferAccessURL(String steamId, String url)
    {
        if (checkSteamBinding(steamId))
        {
            finishWithOfferUrl(url);
        }
    }

    /**
     * Called only for its side effects: cookies are saved on a match, and cleared with a warning
     * on a mismatch.
     */
    @JavascriptInterface
    public void jsReturnLoginedSteamID(String steamId)
    {
        checkSteamBinding(steamId);
    }

    /**
     * Returns true only when steamId has the prefix, a positive id is bound, and the two are equal
     * as decimal strings. A null or non-prefixed id, or no bound id, returns false without
     * touching cookies or showing anything.
     */
    private boolean checkSteamBinding(String steamId)
    {
        long boundSteamId = 0;
        if (AppSession.getInstance().getUserPublic() != null)
        {
            boundSteamId = AppSession.getInstance().getUserPublic().getSteamId();
        }
        // only strings that look like 64-bit Steam IDs are compared with the bound account
        if (steamId != null && steamId.startsWith("7656") && boundSteamId > 0)
        {
            // The compare is by string, so an id with extra spaces or leading zeros never matches.
            if (("" + boundSteamId).equals(steamId))
            {
                if (steamCookies != null)
                {
                    steamCookies.saveCookies(lastFinishedUrl);
                }
                return true;
            }
            else
            {
                if (steamCookies != null)
                {
                    steamCookies.clearCookies();
                }
                // Bridge calls arrive on a background thread, so the dialog is shown on the UI thread.
                runOnUiThread(() -> new AlertDialog.Builder(this).setTitle("提示").setMessage("您当前登录的Steam不是集市绑定的Steam，请更改用户重新登陆Steam")
                        .setPositiveButton("确认", WebViewDialogClickListener.getInstance()).show());
            }
        }
        return false;
    }

    /**
     * Pages on the host this view was opened with, and Steam's community pages, may call the "wst"
     * bridge; shouldOverrideUrlLoading keeps links to any other host out of this view.
     */
    boolean isTrustedUrl(String url)
    {
        // A relative URL has no host and returns false. Hosts must match exactly, so a different
        // subdomain of the same site does not match.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(getIntent().getStringExtra("url")).getHost())
                || host.equals("steamcommunity.com"));
    }

    /**
     * Has the shape of DialogInterface.OnClickListener's method, so it can back a listener that
     * only closes the dialog.
     */
    static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    /**
     * Returns the offer URL to the caller under "SteamOfferEntryURL" with RESULT_OK, then closes
     * this screen.
     */
    private void finishWithOfferUrl(String value)
    {
        Intent intent = new Intent();
        // 返回结果
        intent.putExtra("SteamOfferEntryURL", value);
        //添加要返回的数据内容，然后设置
        setResult(RESULT_OK, intent);
        //关闭当前Activity
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret;
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("WebView");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("WebView");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    /**
     * Creates the dialog once and reuses it. Because hideLoading clears the field, a later call
     * builds a fresh dialog.
     */
    private void showLoading()
    {
        if (loadingDialog == null)
        {
            loadingDialog = LoadingDialog.show(this);
            loadingDialog.setMessage("正在加载中...");
        }

        loadingDialog.show();
    }

    /**
     * After the first call, repeated calls do nothing, since the field is set to null.
     */
    final void hideLoading()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
