package com.nortavan.frogfly.nortavan_android;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient{
    final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result){
        // Returning true marks the alert as handled, so WebView shows no dialog of its own; the
        // result is confirmed so the page's script goes on.
        result.confirm();
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage){
        // Console messages keep the default handling.
        return super.onConsoleMessage(consoleMessage);
    }
}
