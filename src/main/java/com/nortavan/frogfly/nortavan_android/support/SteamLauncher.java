package com.nortavan.frogfly.nortavan_android.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.WebViewActivity;

import java.util.List;

/**
 * 启动Steam应用程序
 */
public class SteamLauncher {
    public static final String STEAM_PACKAGE_NAME = "com.valvesoftware.android.steam.community";
    /**
     * Process-wide mode for openWithDefaultMode: 1 opens in the Steam app, 0 in WebViewActivity,
     * and any other value shows a browser chooser.
     */
    public static int defaultOpenMode = 0;

    /**
     * 用Steam手机APP打开指定的网址
     *
     * @param context Android上下文
     * @param url     待打开的网址
     */
    public static void openSteamUrl(Context context, String url) {
        // The target url is appended as given after url=.
        String launchSteamUrl = "steammobile://openurl?url=" + url;
        launchSteamApp(context, launchSteamUrl);
    }

    /**
     * 打开Steam应用程序的Setting页面
     *
     * @param context Android上下文
     */
    public static void openSteamSettings(Context context) {
        String launchSteamUrl = "steammobile://appsettings";
        launchSteamApp(context, launchSteamUrl);
    }

    /**
     * 打开Steam Guard
     *
     * @param context Android上下文
     */
    public static void openSteamGuard(Context context) {
        String launchSteamUrl = "steammobile://steamguard";
        launchSteamApp(context, launchSteamUrl);
    }

    public static void openSteamConfirmation(Context context) {
        String launchSteamUrl = "steammobile://confirmation";
        launchSteamApp(context, launchSteamUrl);
    }

    /**
     * 启动并传参到Steam应用程序
     *
     * @param context        Android上下文
     * @param launchSteamUrl 传递给Steam应用程序的URI
     */
    public static void launchSteamApp(Context context, String launchSteamUrl) {
        PackageManager pm = context.getPackageManager();
        // Null when the Steam package has no launch intent, such as when it is not installed.
        Intent intent = pm.getLaunchIntentForPackage(STEAM_PACKAGE_NAME);
        if (intent == null) {
            Toast.makeText(context.getApplicationContext(), "没安装Steam手机APP", Toast.LENGTH_SHORT).show();
        } else {
            intent.setData(Uri.parse(launchSteamUrl));
            // Required because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 打开Steam在应用市场上的页面
     */
    public static void openMarket(Context context, String packageName) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        // A non-empty packageName restricts the intent to that store app; the details page is
        // always Steam's, whatever packageName is.
        if (packageName != null && !packageName.isEmpty()) {
            goToMarket.setPackage(packageName);
        }
        goToMarket.setData(Uri.parse("market://details?id=" + STEAM_PACKAGE_NAME));

        Intent chooserIntent = Intent.createChooser(goToMarket, "请选择手机应用市场，安装Steam手机APP");
        context.startActivity(chooserIntent);
    }

    /**
     * 得到Steam应用程序包信息
     */
    public static PackageInfo getSteamPackageInfo(Context context) {
        // The package lookup runs against the application context.
        Context appContext = context.getApplicationContext();
        return findPackageInfo(appContext, SteamLauncher.STEAM_PACKAGE_NAME);
    }

    /**
     * 根据包名查询包信息
     */
    public static PackageInfo findPackageInfo(Context context, String packageName) {
        // Stays null, so null is returned when no installed package matches.
        PackageInfo result = null;

        PackageManager pm = context.getPackageManager();
        // Scans every installed package with no extra flags, matching names exactly.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo pkg : packages) {
                if (pkg.packageName.equals(packageName)) {
                    return pkg;
                }
            }
        }
        return result;
    }

    public static void setDefaultOpenMode(int mode) {
        defaultOpenMode = mode;
    }

    public static void openWebView(Context myActivity, String title, String url) {
        Intent myIntent = new Intent(myActivity, WebViewActivity.class);
        myIntent.putExtra("url", url);
        myIntent.putExtra("title", title);
        myActivity.startActivity(myIntent);
    }

    public static void openWithDefaultMode(Context context, String title, String url) {
        openUrl(context, title, url, defaultOpenMode);
    }

    public static void openUrl(Context context, String title, String url, int mode) {

        // For example, mode 2 falls to the last branch and shows a browser chooser with
        // FLAG_ACTIVITY_NEW_TASK set.
        if (mode == 1) {
            openSteamUrl(context, url);
        } else if (mode == 0) {
            // Mode 0 mirrors openWebView, passing url and title as extras.
            Intent myIntent = new Intent(context, WebViewActivity.class);
            myIntent.putExtra("url", url);
            myIntent.putExtra("title", title);
            context.startActivity(myIntent);
        } else {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("title", title);
            sendIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setData(Uri.parse(url));

            Intent shareIntent = Intent.createChooser(sendIntent, "请选择您经常使用的浏览器");
            context.startActivity(shareIntent);
        }
    }

    /**
     * Each code serves both as the startActivityForResult request code and as the RequestCode
     * extra, so results from the binding and privacy flows can be told apart.
     */
    public static int REQUEST_BIND_STEAM = 1;
    public static int REQUEST_PRIVACY = 2;

    /**
     * 绑定Steam
     */
    public static void bindSteam(Activity myActivity, String steamUrl) {
        Intent steamBindIntent = new Intent(myActivity, WebViewActivity.class);
        steamBindIntent.putExtra("url", steamUrl);
        steamBindIntent.putExtra("title", "绑定Steam");
        steamBindIntent.putExtra("RequestCode", SteamLauncher.REQUEST_BIND_STEAM);
        myActivity.startActivityForResult(steamBindIntent, SteamLauncher.REQUEST_BIND_STEAM);
    }

    public static void openTradeOffersPrivacy(Activity myActivity) {
        // Reads the Steam id from the session's public user profile to build the trade-offer
        // privacy page URL.
        long steamId = AppSession.getInstance().getUserPublic().getSteamId();
        Intent steamBindIntent = new Intent(myActivity, WebViewActivity.class);
        steamBindIntent.putExtra("url", "http://steamcommunity.com/profiles/" + steamId + "/tradeoffers/privacy");
        steamBindIntent.putExtra("title", "查看Steam报价入口URL");
        steamBindIntent.putExtra("RequestCode", SteamLauncher.REQUEST_PRIVACY);
        myActivity.startActivityForResult(steamBindIntent, SteamLauncher.REQUEST_PRIVACY);
    }

}
