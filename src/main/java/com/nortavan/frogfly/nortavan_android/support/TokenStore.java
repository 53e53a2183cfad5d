/*
 * Stores auth tokens per user id in one private SharedPreferences file, serialised with Gson and
 * passed through DesCrypto, along with the current user id. An in-memory copy of the last loaded
 * or saved token answers loadToken for the same uid without decrypting. Call loadSavedToken once
 * after construction to move any token under the unsuffixed key into its per-user entry.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.util.DesCrypto;
import com.google.gson.Gson;

public class TokenStore {

    private static final String TOKEN_KEY = "";

    private static final String USER_ID_KEY = "";

    private AuthToken authToken;
    private SharedPreferences prefs;
    /**
     * Makes loadSavedToken run its migration at most once per instance.
     */
    private boolean initialized = false;

    /**
     * -1 means not yet read from preferences; getUserId fills it in lazily.
     */
    private long userId = -1;

    public TokenStore(Context context) {

        this.prefs = context.getSharedPreferences(USER_ID_KEY, Context.MODE_PRIVATE);
    }

    public void loadSavedToken() {

        if (initialized) {
            return;
        }

        AuthToken savedToken = this.readToken();
        if (savedToken != null) {

            // Saves the legacy token under its own uid key, which also records that uid as
            // current, then deletes the legacy entry. A token with a uid of 0 or below is dropped
            // without being saved.
            this.saveToken(savedToken);
            this.clearToken();
        }

        initialized = true;
    }


    public long getUserId() {

        // A missing stored id reads as 0, which loadToken and saveToken treat as no user. The 0 is
        // cached, so later calls skip the read until removeToken resets the field.
        if (userId < 0) {
            userId = prefs.getLong(USER_ID_KEY, 0);
        }
        return userId;
    }

    public void setUserId(long userId) {

        // Ids of 0 or below are ignored, leaving both the preference and the cached id unchanged.
        if (userId > 0) {

            prefs.edit().putLong(USER_ID_KEY, userId).apply();
            this.userId = userId;
        }
    }

    private AuthToken readToken() {

        Gson tokenGson = new Gson();
        // With both keys blank the user id (a long) may sit under TOKEN_KEY: that is no legacy token.
        String tokenJson = this.prefs.getAll().get(TOKEN_KEY) instanceof String ? this.prefs.getString(TOKEN_KEY, "") : "";

        AuthToken token = null;
        if (tokenJson.equals("")) {
            return null;
        }

        try {
            // A decrypt or parse failure is swallowed and returns null, and then loadSavedToken
            // leaves the legacy entry untouched.
            String jsonDecrypted = DesCrypto.decrypt(tokenJson, "");
            token = tokenGson.fromJson(jsonDecrypted, AuthToken.class);
        } catch (Exception e) {

        }

        return token;
    }

    private void clearToken() {

        this.prefs.edit().remove(TOKEN_KEY).apply();
    }

    public AuthToken loadToken(long uid) {

        AuthToken result = null;
        // Ids of 0 or below never have a token, so storage is not read.
        if (uid <= 0) {
            return null;
        }

        // Cache hit: after saveToken for uid 42, loadToken(42) returns the same object without
        // decrypting.
        if (authToken != null && authToken.getUser_id() == uid) {
            return authToken;
        }

        Gson tokenGson = new Gson();
        // Each user's token sits under TOKEN_KEY followed by the uid in decimal.
        String tokenJson = this.prefs.getString(TOKEN_KEY + uid, "");

        if (tokenJson.equals("")) {
            return null;
        }

        try {
            String jsonDecrypted = DesCrypto.decrypt(tokenJson, "");
            result = tokenGson.fromJson(jsonDecrypted, AuthToken.class);
            // Only a successful parse replaces the cache; a failure returns null and keeps the
            // previous cached token.
            if (result != null) {
                authToken = result;
            }
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    public void saveToken(AuthToken token) {

        // Null tokens and tokens without a positive user id are ignored.
        if (token == null) {
            return;
        }

        long uid = token.getUser_id();
        if (uid <= 0) {
            return;
        }

        Gson tokenGson = new Gson();

        // If serialisation or encryption throws, nothing is written and the cache stays as it was.
        try {
            String tokenJson = tokenGson.toJson(token);
            String encryptedJson = DesCrypto.encrypt(tokenJson, "");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(TOKEN_KEY + uid, encryptedJson);
            editor.apply();
            authToken = token;

            // Compares against the field, so while it is still -1 the uid is always persisted as
            // current.
            if (uid != userId) {
                setUserId(uid);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Deletes only that uid's entry, but clears the in-memory token whichever user it belongs to.
     * The stored user id preference stays, so getUserId reloads the same id afterwards.
     */
    public void removeToken(long uid) {

        if (uid > 0) {
            this.userId = -1;
            if (authToken != null) {
                authToken = null;
            }

            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(TOKEN_KEY + uid);
            editor.apply();
        }
    }
}
