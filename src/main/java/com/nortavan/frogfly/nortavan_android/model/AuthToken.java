/*
 * Holds the token pair, its lifetime and the user id read from the token JSON, and lets a later
 * token reply overwrite the token part of the same object in place.
 */
package com.nortavan.frogfly.nortavan_android.model;

/**
 * The token the server's auth/token answers. Fields are the JSON keys.
 */
public class AuthToken {
    private String access_token;
    private String refresh_token;
    private long expires_in;
    private long user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getUser_id() {
        return user_id;
    }

    // Takes the refreshed tokens; user_id stays, as the reply may lack it.
    public void RefreshToken(AuthToken newer) {
        // Only the two token strings and expires_in change; anyone holding this object sees the
        // new values at once.
        access_token = newer.access_token;
        refresh_token = newer.refresh_token;
        expires_in = newer.expires_in;
    }
}
