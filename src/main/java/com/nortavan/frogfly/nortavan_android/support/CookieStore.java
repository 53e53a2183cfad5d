/*
 * Persists WebView cookies for two fixed domains, per user id. saveCookies copies the cookie
 * strings CookieManager holds for each domain over http and https into a SharedPreferences file
 * named with the uid, and loadCookies writes them back through CookieHelper. Clearing works at two
 * levels: clearCookies and the static clearAllCookies empty CookieManager itself, while
 * clearSpCookies empties the saved preference files. needsReload reports whether CookieManager
 * currently holds any cookie for a URL.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import java.net.URL;

public class CookieStore {

    private static final String DOMAIN_POWERED = "steampowered.com";
    private static final String DOMAIN_COMMUNITY = "steamcommunity.com";

    private SharedPreferences defaultPrefs;
    /**
     * Used only by clearSpCookies, as the name of a second preferences file to clear.
     */
    private String defaultDomain = "";
    /**
     * Replaced in the constructor by a uid-specific name, so each user id gets its own cookie
     * file.
     */
    private String cookiePrefsName = "steamcookies.0";
    private SharedPreferences cookiePrefs;
    private CookieManager cookieManager;
    private Context appContext;
    private static boolean cookiesCleared = false;

    public CookieStore(Context context, long uid) {

        // Keeps the application context rather than the passed one, so the store does not hold an
        // Activity.
        this.appContext = context.getApplicationContext();
        this.cookiePrefsName = "steamcookies." + uid;
        this.cookiePrefs = this.appContext.getSharedPreferences(cookiePrefsName, 0);
        this.cookieManager = CookieManager.getInstance();
        // CookieManager is a process-wide singleton, so accepting cookies here affects every
        // WebView.
        this.cookieManager.setAcceptCookie(true);
    }

    public void setThirdPartyCookies(WebView webView, boolean accept) {

        // setAcceptThirdPartyCookies exists only from API 21 (Lollipop); on older versions nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.cookieManager.setAcceptThirdPartyCookies(webView, accept);
        }
    }

    /**
     * Restores the same four entries whatever url is passed: both domains, each under its http and
     * its https key.
     */
    public void loadCookies(String url) {

        this.loadCookie(CookieStore.DOMAIN_COMMUNITY, false);
        this.loadCookie(CookieStore.DOMAIN_COMMUNITY, true);
        this.loadCookie(CookieStore.DOMAIN_POWERED, false);
        this.loadCookie(CookieStore.DOMAIN_POWERED, true);
    }

    /**
     * Reduces a URL to DOMAIN_COMMUNITY when its host contains that string. Any other host, or a
     * URL that fails to parse, gives an empty string.
     */
    private String extractDomain(String url) {

        String baseDomain = "";
        try {

            URL urlObj = new URL(url);
            baseDomain = urlObj.getHost();
        } catch (Exception e) {

        }

        if (baseDomain == null) {

            return "";
        }

        if (baseDomain.contains(CookieStore.DOMAIN_COMMUNITY)) {
            baseDomain = CookieStore.DOMAIN_COMMUNITY;
        } else {
            baseDomain = "";
        }

        return baseDomain;
    }

    public void saveCookies(String url) {

        this.saveCookie(CookieStore.DOMAIN_COMMUNITY, false);
        this.saveCookie(CookieStore.DOMAIN_COMMUNITY, true);
        this.saveCookie(CookieStore.DOMAIN_POWERED, false);
        this.saveCookie(CookieStore.DOMAIN_POWERED, true);
    }

    /**
     * Keys each entry by the full base URL, scheme plus domain, which is the same key loadCookie
     * reads. A null or empty cookie string leaves the previously saved value in place, and commit
     * writes synchronously.
     */
    private void saveCookie(String baseDomain, boolean isSecure) {

        String baseURL = "http://" + baseDomain;
        if (isSecure) {
            baseURL = "https://" + baseDomain;
        }

        String cookie_str = this.cookieManager.getCookie(baseURL);
        if (cookie_str != null && !cookie_str.isEmpty()) {
            SharedPreferences.Editor editor = cookiePrefs.edit();
            editor.putString(baseURL, cookie_str);
            Log.d("CookieStore", "_saveCookie, baseURL=" + baseURL);
            editor.commit();
        }
    }

    /**
     * A missing key reads as empty and is skipped; otherwise the whole saved cookie string goes to
     * CookieHelper with the domain and the secure flag.
     */
    private void loadCookie(String baseDomain, boolean isSecure) {

        String baseURL = "http://" + baseDomain;
        if (isSecure) {
            baseURL = "https://" + baseDomain;
        }

        String cookie_str = cookiePrefs.getString(baseURL, "");
        Log.d("CookieStore", "LoadCookie, baseDomain=" + baseDomain);
        if (!cookie_str.isEmpty()) {

            CookieHelper.setCookies(cookieManager, baseDomain, isSecure, cookie_str);
        }
    }

    /**
     * Empties the process-wide CookieManager entirely, not only the two saved domains. Above API
     * 21 it uses the asynchronous remove calls without callbacks and then flush; on API 21 and
     * below it uses the older calls and syncs through CookieSyncManager.
     */
    public static void clearAllCookies(Context context) {

        Log.d("CookieStore", "removeAndroidCookie1, Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT > 21) {

            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(context);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Same clearing as clearAllCookies, but through this store's manager and application context.
     * The saved preference copies stay, so a later loadCookies restores them.
     */
    public void clearCookies() {

        Log.d("CookieStore", "removeAndroidCookie, Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT > 21) {

            this.cookieManager.removeSessionCookies(null);
            this.cookieManager.removeAllCookies(null);
            this.cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(this.appContext);
            this.cookieManager.removeSessionCookie();
            this.cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Empties this user's saved cookie file, plus the file named by defaultDomain, which is opened
     * the first time it is needed. apply writes asynchronously. Afterwards loadCookies has nothing
     * to restore until saveCookies runs again.
     */
    public void clearSpCookies() {

        Log.d("CookieStore", "removeSpCookie");
        if (cookiePrefs != null) {
            this.cookiePrefs.edit().clear().apply();
        }

        if (this.defaultPrefs == null) {

            this.defaultPrefs = this.appContext.getSharedPreferences(this.defaultDomain, 0);
        }

        if (this.defaultPrefs != null) {

            this.defaultPrefs.edit().clear().apply();
        }

        cookiesCleared = true;
    }

    /**
     * Looks up exactly the given URL: a null or empty cookie string means a reload is needed, and
     * any cookie means it is not.
     */
    public boolean needsReload(String url) {

        String cookie_str = cookieManager.getCookie(url);
        boolean needReload;
        if (cookie_str != null && !cookie_str.isEmpty()) {
            needReload = false;
            Log.d("CookieStore", "needReload=false, url=" + url);
        } else {
            needReload = true;
            Log.d("CookieStore", "needReload=true, url=" + url);
        }

        return needReload;
    }
}
