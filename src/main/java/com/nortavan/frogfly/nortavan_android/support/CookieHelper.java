/*
 * Turns a semicolon-separated cookie header into HttpCookie objects scoped to one domain and
 * writes each into the WebView CookieManager. parseCookies builds the list, toCookieString renders
 * each cookie as a Set-Cookie style string, and setCookies passes that string to the CookieManager
 * under an http or https URL for the domain.
 */
package com.nortavan.frogfly.nortavan_android.support;

import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Cookie的帮助类
 */
public class CookieHelper {
    private static List<HttpCookie> parseCookies(String cookieHeader, String domain)
    {
        List<HttpCookie> cookies = new ArrayList<>();

        // Parts with a missing value or more than one '=' are dropped: for "a=1; b=; c=x=y" only
        // a=1 survives, since "b=" splits to one part and "c=x=y" to three.
        String[] cookieStrings = cookieHeader.split(";");

        for (String cookieString : cookieStrings)
        {
            // A saved header separates its cookies with "; ", so each part is trimmed first.
            String[] pair = cookieString.trim().split("=");
            if (pair.length == 2
                    && pair[0] != null && !pair[0].isEmpty()
                    && pair[1] != null && !pair[1].isEmpty())
            {
                String key = pair[0];
                String value = pair[1];
                HttpCookie cookie = new HttpCookie(pair[0], pair[1]);
                // The leading dot scopes the cookie to the domain and its subdomains, and path /
                // makes it apply to every page there.
                cookie.setDomain("." + domain);
                cookie.setPath("/");

                // Only a steamLoginSecure value other than "deleted", or a
                // steamMachineAuth-prefixed value over ten characters, is marked secure.
                if(key.equals("steamLoginSecure") && !value.equals("deleted"))
                {
                    cookie.setSecure(true);
                }
                else if (key.startsWith("steamMachineAuth") && value.length() > 10)
                {
                    cookie.setSecure(true);
                }

                cookies.add(cookie);
            }
        }

        return cookies;
    }

    public static void setCookies(CookieManager cookieManager, String domain, boolean secure, String cookieStr){
        List<HttpCookie> cookies= parseCookies(cookieStr,domain);

        for(HttpCookie cookie:cookies){
            String cookieString=toCookieString(cookie);

            String urlPrefix="http://";
            if (secure) {
                urlPrefix="https://";
            }
            cookieManager.setCookie(urlPrefix + domain,cookieString);
        }
    }

    public static String toCookieString(HttpCookie cookie){
        StringBuilder sb=new StringBuilder();
        sb.append(cookie.getName());
        sb.append("=");
        sb.append(cookie.getValue());
        if(cookie.getDomain()!=null && !cookie.getDomain().isEmpty()){
            sb.append("; domain=");
            sb.append(cookie.getDomain());
        }
        if(cookie.getPath()!=null && !cookie.getPath().isEmpty()){
            sb.append("; path=");
            sb.append(cookie.getPath());
        }
        if(cookie.getSecure()){
            sb.append("; secure");
        }
        return sb.toString();
    }
}
