/*
 * Process-wide session state held in a lazily created singleton. After init gets a Context, it
 * keeps display metrics, a TokenStore for auth tokens, the user's public and secret profiles,
 * shared image-loading options and a hero list. Login state comes from comparing the TokenStore's
 * current user id with the cached UserPublic uid. Members that use the context, the token store or
 * density depend on init having run. Before init, dpToPx returns 0, getAuthToken returns null,
 * setAuthToken does nothing and isLoggedIn returns false.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nortavan.frogfly.nortavan_android.R;
import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.model.Hero;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.model.UserSecret;
import com.nortavan.frogfly.nortavan_android.util.CommonUtils;
import com.nortavan.frogfly.nortavan_android.util.ScreenSize;

import java.util.ArrayList;
import java.util.List;

public class AppSession {

    private static AppSession instance;

    private TokenStore tokenStore;
    private int screenWidth;
    private int screenHeight;
    private float density;

    /**
     * Set by init, and null until then, so getAppVersion and getJsonCachePath need init first.
     */
    private Context context = null;

    private UserSecret userSecret;
    private UserPublic userPublic;

    private DisplayImageOptions imageOptions;
    /**
     * Starts as an empty list, so getHeroes returns null only after setHeroes(null).
     */
    private List<Hero> heroes = new ArrayList<>();

    private String appName;

    private AppSession() {
    }

    /**
     * Creates the instance on the first call; later calls return the same object whether or not
     * init has run.
     */
    public static AppSession getInstance() {

        if (instance == null) {
            instance = new AppSession();
        }

        return instance;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: with density 2.75, 10dp gives
     * 27.5 + 0.5 = 28. Truncation goes toward zero, so -1dp at density 2 gives -1.5, which becomes
     * -1.
     */
    public static int dpToPx(float dp) {
        float density = getInstance().density;
        return (int)(dp * density + 0.5f);
    }

    public static String normalizeUrl(String url) {

        String result = url;
        if (url != null && !url.isEmpty()) {
            if (url.charAt(0) == '/') {
                result = "" + url;
            } else if (url.indexOf("http://") != 0) {
                result = "" + url;
            }
        }

        return result;
    }

    /**
     * Applies the same branching as normalizeUrl to a path.
     */
    public static String normalizePath(String path) {

        String result = path;
        if (path != null && !path.isEmpty()) {
            if (path.charAt(0) == '/') {
                result = "" + path;
            } else if (path.indexOf("http://") != 0) {
                result = "" + path;
            }
        }

        return result;
    }

    public Context getContext() {

        return context;
    }

    /**
     * Call once at startup before any token, density, screen-size or image-option access.
     */
    public void init(Context context) {

        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.tokenStore = new TokenStore(context);
        // Moves a token saved under the single legacy key into its per-user entry, at most once
        // per TokenStore.
        this.tokenStore.loadSavedToken();

        ScreenSize screenSize = CommonUtils.getScreenSize(context);
        screenWidth = screenSize.width;
        screenHeight = screenSize.height;

        // Shared display options: the no_img drawable while loading and on failure, memory and
        // disk caching, exact stretched scaling, and RGB_565 bitmaps at 2 bytes per pixel instead
        // of ARGB_8888's 4.
        imageOptions = new Builder().showImageOnLoading(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).
                        considerExifParams(false).build();
    }

    public DisplayImageOptions getImageOptions() {

        return imageOptions;
    }

    public AuthToken getAuthToken() {

        // Uses the stored current user id; the result is null when no id is stored (reads as 0) or
        // no token is saved for it. A repeat lookup for the same user is served from TokenStore's
        // in-memory copy.
        return tokenStore == null ? null : tokenStore.loadToken(tokenStore.getUserId());
    }

    /**
     * Saving a token with a positive user id also makes that id the current user.
     */
    public void setAuthToken(AuthToken authToken) {

        if (tokenStore != null) {
            tokenStore.saveToken(authToken);
        }
    }

    /**
     * True only when a token exists for the stored user id and both profile objects are set with
     * the same uid.
     */
    public boolean isLoggedIn() {

        boolean loggedIn = false;
        if (tokenStore != null) {
            long uid = tokenStore.getUserId();

            AuthToken authToken = tokenStore.loadToken(uid);
            if (authToken != null && userPublic != null && userSecret != null) {
                // If both ids are positive but differ, every WebView cookie in the process is
                // wiped, and the check below then yields false. For example, stored id 42 with
                // profile uid 7 clears cookies and reports logged out.
                if (userPublic.getUid() > 0 && uid > 0 && userPublic.getUid() != uid) {
                    CookieStore.clearAllCookies(context);
                }

                // uid is positive here because loadToken returns null for ids of 0 or below, so a
                // profile uid of 0 yields false.
                loggedIn = userPublic.getUid() == uid;

            }

        }

        return loggedIn;
    }

    /**
     * Deletes the current user's token and resets TokenStore's cached id, then drops both
     * profiles. The stored user id preference stays, so getAuthToken afterwards finds that same id
     * with no token and returns null.
     */
    public void logout() {

        if (tokenStore != null) {
            tokenStore.removeToken(tokenStore.getUserId());
        }

        userPublic = null;
        userSecret = null;
    }

    public int getScreenWidth() {

        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {

        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {

        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {

        this.screenHeight = screenHeight;
    }

    public UserPublic getUserPublic() {

        return userPublic;
    }

    public void setUserPublic(UserPublic userPublic) {

        this.userPublic = userPublic;
    }

    public UserSecret getUserSecret() {

        return userSecret;
    }

    public void setUserSecret(UserSecret secret) {

        this.userSecret = secret;
    }

    public List<Hero> getHeroes() {

        return heroes;
    }

    public void setHeroes(List<Hero> heroes) {

        this.heroes = heroes;
    }

    /**
     * Reads versionName for this app's own package; if the lookup fails, packageInfo stays null
     * and the result is an empty string.
     */
    public String getAppVersion() {

        Context context = this.getContext();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String version = "";
        try {

            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {}

        version = packageInfo == null ? "" : packageInfo.versionName;

        return version;
    }

    public String getChannel() {

        return "";
    }

    /**
     * Resolves a "jsonCache" directory through Universal Image Loader's StorageUtils using the
     * context stored by init.
     */
    public String getJsonCachePath() {

        return com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "jsonCache").getAbsolutePath();
    }
}
