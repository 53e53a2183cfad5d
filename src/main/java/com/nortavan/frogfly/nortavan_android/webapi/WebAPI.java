/*
 * Static client for an item-trading web service. Each endpoint method builds a URL or a form body,
 * adds the session access token where the endpoint takes one, and returns an Observable.
 * Subscribing runs JsonMetaSubscriber.call, which makes a blocking OkHttp request through the one
 * shared client and parses the reply with Gson into a JsonList, JsonOne or JsonMetaEmpty envelope.
 * A MetaData status of 400 or more becomes a WebApiException; otherwise the request helpers unwrap
 * the envelope to its Objets payload or its MetaData. Failures reach both the subscriber's onError
 * and a lazily created error logger, and showError turns them into toasts; a few helpers also read
 * and write a cached decoration list and its version.
 */
package com.nortavan.frogfly.nortavan_android.webapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nortavan.frogfly.nortavan_android.model.Account;
import com.nortavan.frogfly.nortavan_android.model.AlipayRecharge;
import com.nortavan.frogfly.nortavan_android.model.AuthToken;
import com.nortavan.frogfly.nortavan_android.model.Bag;
import com.nortavan.frogfly.nortavan_android.model.BagItem;
import com.nortavan.frogfly.nortavan_android.model.BotOfferState;
import com.nortavan.frogfly.nortavan_android.model.BotTradeAllInfo;
import com.nortavan.frogfly.nortavan_android.model.Decoration;
import com.nortavan.frogfly.nortavan_android.model.DeviceInfo;
import com.nortavan.frogfly.nortavan_android.model.Hero;
import com.nortavan.frogfly.nortavan_android.model.ItemBase;
import com.nortavan.frogfly.nortavan_android.model.MetaData;
import com.nortavan.frogfly.nortavan_android.model.Notifications;
import com.nortavan.frogfly.nortavan_android.model.STrade;
import com.nortavan.frogfly.nortavan_android.model.SafeTradeItem;
import com.nortavan.frogfly.nortavan_android.model.Trade;
import com.nortavan.frogfly.nortavan_android.model.TradeDetail;
import com.nortavan.frogfly.nortavan_android.model.TradeItem;
import com.nortavan.frogfly.nortavan_android.model.TradeOrder;
import com.nortavan.frogfly.nortavan_android.model.TradeOrderAllInfo;
import com.nortavan.frogfly.nortavan_android.model.User;
import com.nortavan.frogfly.nortavan_android.model.UserInventory;
import com.nortavan.frogfly.nortavan_android.model.UserPublic;
import com.nortavan.frogfly.nortavan_android.model.UserSecret;
import com.nortavan.frogfly.nortavan_android.support.AppSession;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Every member is static and the constructor is private, so no instance is ever built outside this
 * class.
 */
public class  WebAPI {
    private WebAPI() {
    }

    /**
     * Created on the first call to getHttpClient and then reused by every request, so all requests
     * share the same timeouts and the same server-redirect interceptor.
     */
    private static OkHttpClient httpClient = null;

    /**
     * A request that runs past one of these timeouts fails with an IOException. The request
     * helpers pass that to onError, and showError shows the network message for it.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(10, TimeUnit.SECONDS);
            httpClient.setWriteTimeout(15, TimeUnit.SECONDS);
            httpClient.setReadTimeout(20, TimeUnit.SECONDS);
            // The setting itemshop.server (e.g. http://127.0.0.1:8123), read at each request, sends
            // every request to that server; without it the URLs stay as written.
            httpClient.interceptors().add(chain -> {
                // HttpUrl.parse returns null for the empty default and for any text that is not an
                // http or https URL, and in that case the request is left unchanged.
                HttpUrl to = HttpUrl.parse(System.getProperty("itemshop.server", ""));
                Request r = chain.request();
                return chain.proceed(to == null ? r : r.newBuilder()
                        .url(r.httpUrl().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
            });
        }
        return httpClient;
    }

    /**
     * Maps a failure from one of the Observables to a long toast. An IOException (no connection,
     * timeout) gets a network message, and a WebApiException with status 401 asks the user to log
     * out and in again. Any other WebApiException shows its own message, or a generic
     * unknown-error text when that message is empty. A null argument, or any other exception type
     * such as a JsonParseException or the "fetch null" error from call, shows nothing.
     */
    public static void showError(Context context, Throwable e) {
        if (e != null) {
            if (e instanceof IOException) {
                Toast.makeText(context, "发生错误，可能网络异常", Toast.LENGTH_LONG).show();
            } else if (e instanceof WebApiException) {
                WebApiException we = (WebApiException) e;
                if (we.getStatus() == 401) {
                    Toast.makeText(context, "发生错误，请尝试退出重新登陆！", Toast.LENGTH_LONG).show();
                } else {
                    if (!"".equals(we.getMessage())) {
                        Toast.makeText(context, we.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "发生未知错误", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Reads the token from AppSession each time, so a token put into the session is used by the
     * next request built. When there is no AuthToken or no access_token, it logs and returns the
     * empty string, and the request still goes out with an empty access_token value.
     */
    private static String getAccessToken() {
        AuthToken auth = AppSession.getInstance().getAuthToken();
        String at = "";
        if (auth == null) {
            Log.e("AccessToken", "authtoken is null");
        } else if (auth.getAccess_token() == null) {
            Log.e("AccessToken", "accesstoken is null");
        } else {
            at = auth.getAccess_token();
        }
        return at;
    }

    private static WebApiErrorLogger logger = null;

    /**
     * Built on first use from the session's Context, so AppSession must hold a context before the
     * first response or error is logged.
     */
    private static WebApiErrorLogger getLogger() {
        if (logger == null) {
            logger = new WebApiErrorLogger(AppSession.getInstance().getContext());
        }
        return logger;
    }

    private static void logError(String url, Exception e) {
        getLogger().logNetworkError(url, e);
    }

    /**
     * Called for every reply that parses, not only failing ones, so the logger receives MetaData
     * of any status.
     */
    static void logMeta(String url, MetaData meta) {
        getLogger().logApiError(url, meta);
    }

    /**
     * Passes the raw body text together with the exception, so the logger gets the exact reply
     * that failed to parse.
     */
    static void logParseError(String url, String json, JsonParseException e) {
        getLogger().logJsonError(url, json, e);
    }

    /**
     * Blocks until the whole body has been read. The body is returned whatever the HTTP status
     * code, so a 4xx or 5xx reply that carries a JSON envelope is still parsed and judged by its
     * MetaData status. On any exception it logs, sends onError to the subscriber and returns null,
     * which makes call stop.
     */
    public static String doPostRequest(Subscriber subscriber, String url, RequestBody body) {
        OkHttpClient client = getHttpClient();
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();

            // string() reads the entire body into memory as one String.
            return response.body().string();
        } catch (Exception e) {
            logError(url, e);
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return null;
        }
    }

    /**
     * Works like doPostRequest for a GET with no body, except that on failure it returns the empty
     * string rather than null, after logging and sending onError.
     */
    public static String doGetRequest(Subscriber subscriber, String url) {
        OkHttpClient client = getHttpClient();
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response response = client.newCall(request).execute();

            return response.body().string();
        } catch (Exception e) {
            logError(url, e);
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return "";
        }
    }

    /**
     * Nothing is sent until subscription, and each subscription sends the request again. type must
     * describe JsonList of the element type, built with TypeToken as the callers do, because Gson
     * uses it to pick both the envelope and the element class. The map then hands subscribers only
     * the list.
     */
    public static <T> Observable<List<T>> requestList(WebAPI.HttpMethod method, String url, Type type) {
        return Observable.create(new JsonMetaSubscriber<JsonList<T>>(method, url, null, type)).map(p -> WebAPI.extractList(p));
    }

    /**
     * Returns the Objets field, which Gson leaves null when the reply has no key of that name.
     */
    private static <T> List<T> extractList(JsonList<T> envelope) {
        if (envelope == null)
            return null;
        else
            return envelope.Objets;
    }


    public static Observable<MetaData> requestMeta(WebAPI.HttpMethod method, String url, RequestBody body) {
        // The cast to Type picks the JsonMetaSubscriber constructor that takes a Type. Without it,
        // the more specific Class overload would be chosen and responseClass set instead. Either
        // way, subscribers receive only the reply's MetaData.
        return Observable.create(new JsonMetaSubscriber<JsonMetaEmpty>(method, url, body, (Type) JsonMetaEmpty.class)).map(m -> WebAPI.extractMeta(m));
    }

    private static MetaData extractMeta(JsonMeta envelope) {
        if (envelope == null)
            return null;
        else
            return envelope.MetaData;
    }


    /**
     * Shorthand for requestOneWithBody with no body, used by the GET endpoints.
     */
    public static <T> Observable<T> requestOne(WebAPI.HttpMethod method, String url, Type type) {
        return requestOneWithBody(method, url, type, null);
    }


    /**
     * type must describe JsonOne of the payload class. The map unwraps Objets so subscribers see
     * only the payload. body is sent only when method is POST; call ignores it for GET.
     */
    public static <T> Observable<T> requestOneWithBody(WebAPI.HttpMethod method, String url, Type type, RequestBody body) {
        return Observable.create(new JsonMetaSubscriber<JsonOne<T>>(method, url, body, type)).map(t -> WebAPI.extractOne(t));
    }

    private static <T> T extractOne(JsonOne<T> envelope) {
        if (envelope == null)
            return null;
        else
            return envelope.Objets;
    }

    /**
     * Shared by getSellTrades and searchTrades, since both read a JsonList of Trade. Each cached
     * Type field in this class is built once from an anonymous TypeToken subclass, which keeps the
     * generic argument that a plain class literal loses to erasure.
     */
    private static Type sellTradeListType = null;

    /**
     * status is placed into the query without escaping, so it must not contain & or = or it would
     * split into extra parameters.
     */
    public static Observable<List<Trade>> getSellTrades(String status) {
        String urlTemplate = "https://www.itemshop.example/api/mtrade/myselltrades?client=app&access_token=%s&status=%s";
        String url = String.format(urlTemplate, getAccessToken(), status);
        if (sellTradeListType == null) {
            sellTradeListType = new TypeToken<JsonList<Trade>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, sellTradeListType);
    }

    /**
     * Posts the trade id and token as a form. Subscribers receive only MetaData, so success means
     * a status below 400.
     */
    public static Observable<MetaData> closeTrade(long tid) {

        String url = "https://www.itemshop.example/api/mtrade/closetrade?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("tid", String.valueOf(tid));
        return requestMeta(HttpMethod.POST, url, fb.build());
    }


    public static Observable<List<Trade>> searchTrades(Trade.SearchCond cond) {
        String urlTemplate = "https://www.itemshop.example/api/mtrades?client=app&page=%d&scond=d%d-r%d-q%d-h%d-c%d-p%d-p%d-c%d-o%d";
        // The query page is cond.Page plus one. scond packs nine fields in a fixed order, and its
        // letters repeat (p for PriceS then PriceE, c for Category then Consign), so each field is
        // identified by its position. Example: Page 0, Did 5, Hid 12, PriceS 100, PriceE 500 and
        // the rest 0 give page=1&scond=d5-r0-q0-h12-c0-p100-p500-c0-o0.
        String url = String.format(urlTemplate, cond.Page + 1,
                cond.Did,
                cond.Rarity,
                cond.Quality,
                cond.Hid,
                cond.Category,
                cond.PriceS,
                cond.PriceE,
                cond.Consign,
                cond.OrderBy
        );
        if (sellTradeListType == null) {
            sellTradeListType = new TypeToken<JsonList<Trade>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, sellTradeListType);
    }


    private static Type sTradeListType = null;

    /**
     * page goes into the URL unchanged, unlike searchTrades, which adds one. No access token is
     * sent.
     */
    public static Observable<List<STrade>> listSteamTrades(int page) {
        String urlTemplate = "https://www.itemshop.example/api/strade/list?client=app&page=%d";
        String url = String.format(urlTemplate, page);
        if (sTradeListType == null) {
            sTradeListType = new TypeToken<JsonList<STrade>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, sTradeListType);
    }


    private static Type tradeDetailType = null;

    /**
     * The trade id goes in the path and the token in the query. The reply's Objets is parsed as
     * TradeDetail.
     */
    public static Observable<TradeDetail> getTradeDetail(long tid) {
        String urlTemplate = "https://www.itemshop.example/api/mtradedetail/%d?client=app&access_token=%s";
        String url = String.format(urlTemplate, tid, getAccessToken());
        if (tradeDetailType == null) {
            tradeDetailType = new TypeToken<JsonOne<TradeDetail>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, tradeDetailType);
    }


    private static Type tradeItemType = null;

    /**
     * Sent without an access token, with the id in the path.
     */
    public static Observable<TradeItem> getTradeItem(long id) {
        String urlTemplate = "https://www.itemshop.example/api/mtradeitem/%d?client=app";
        String url = String.format(urlTemplate, id);
        if (tradeItemType == null) {
            tradeItemType = new TypeToken<JsonOne<TradeItem>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, tradeItemType);
    }

    private static Type safeTradeItemType = null;

    /**
     * Also sent without a token; only the endpoint path differs from getTradeItem.
     */
    public static Observable<SafeTradeItem> getSafeTradeItem(long id) {
        String urlTemplate = "https://www.itemshop.example/api/mtrade/safetrade/item/%d?client=app";
        String url = String.format(urlTemplate, id);
        if (safeTradeItemType == null) {
            safeTradeItemType = new TypeToken<JsonOne<SafeTradeItem>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, safeTradeItemType);
    }

    private static Type bagItemType = null;

    /**
     * Looks the item up by the originalid query parameter, without a token.
     */
    public static Observable<BagItem> getBagItem(long originalId) {
        String urlTemplate = "https://www.itemshop.example/api/bag/bagitem?client=app&originalid=%d";
        String url = String.format(urlTemplate, originalId);
        if (bagItemType == null) {
            bagItemType = new TypeToken<JsonOne<BagItem>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, bagItemType);
    }


    private static Type bagType = null;

    /**
     * type and status are formatted straight into the query. The reply's Objets is a single Bag.
     */
    public static Observable<Bag> getBag(int type, String status) {


        String urlTemplate = "https://www.itemshop.example/api/bag/?client=app&access_token=%s&type=%d&status=%s";
        String url = String.format(urlTemplate, getAccessToken(), type, status);
        if (bagType == null) {
            bagType = new TypeToken<JsonOne<Bag>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, bagType);
    }


    private static Type putBagResultType = null;

    /**
     * oids goes into one form field unchanged, so a caller passing several ids must already have
     * joined them into one string. type is sent as its decimal text.
     */
    public static Observable<Bag.PutBagResult> putBagItems(int type, String oids) {
        String url = "https://www.itemshop.example/api/bag/putitems?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("type", String.valueOf(type))
                .add("oids", oids);
        if (putBagResultType == null) {
            putBagResultType = new TypeToken<JsonOne<Bag.PutBagResult>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, putBagResultType, fb.build());
    }


    private static Type takeableBagItemListType = null;

    /**
     * Only the token is sent. The reply is a list envelope of BagItem.
     */
    public static Observable<List<BagItem>> getTakeableBagItems() {

        String urlTemplate = "https://www.itemshop.example/api/bag/cantakeitems/?client=app&access_token=%s";
        String url = String.format(urlTemplate, getAccessToken());

        if (takeableBagItemListType == null) {
            takeableBagItemListType = new TypeToken<JsonList<BagItem>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, takeableBagItemListType);

    }


    private static Type userInventoryType = null;

    public static Observable<UserInventory> getUserInventory() {

        String urlTemplate = "https://www.itemshop.example/api/userinventory/self/items?ct=600&client=app&access_token=%s";
        String url = String.format(urlTemplate, getAccessToken());
        if (userInventoryType == null) {
            userInventoryType = new TypeToken<JsonOne<UserInventory>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, userInventoryType);
    }


    private static Type takeBagResultType = null;

    /**
     * Sends the same three form fields as putBagItems to a different endpoint and reads a
     * Bag.TakeBagResult.
     */
    public static Observable<Bag.TakeBagResult> takeBagItems(int type, String oids) {
        String url = "https://www.itemshop.example/api/bag/takeitems?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("type", String.valueOf(type))
                .add("oids", oids);
        if (takeBagResultType == null) {
            takeBagResultType = new TypeToken<JsonOne<Bag.TakeBagResult>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, takeBagResultType, fb.build());
    }


    /**
     * Shared by takeBotTrades and putBotTrades, which read the same list envelope.
     */
    private static Type botTradeListType = null;

    public static Observable<List<BotTradeAllInfo>> takeBotTrades(String mode) {
        String urlTemplate = "https://www.itemshop.example/api/bot/takebottrades?client=app&access_token=%s&mode=%s";
        String url = String.format(urlTemplate, getAccessToken(), mode);
        if (botTradeListType == null) {
            botTradeListType = new TypeToken<JsonList<BotTradeAllInfo>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, botTradeListType);
    }


    /**
     * Uses GET, like takeBotTrades; only the endpoint path differs.
     */
    public static Observable<List<BotTradeAllInfo>> putBotTrades(String mode) {
        String urlTemplate = "https://www.itemshop.example/api/bot/putbottrades?client=app&access_token=%s&mode=%s";
        String url = String.format(urlTemplate, getAccessToken(), mode);
        if (botTradeListType == null) {
            botTradeListType = new TypeToken<JsonList<BotTradeAllInfo>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, botTradeListType);
    }

    /**
     * Shared by the GET and POST forms of the steambotoffer endpoint, which both reply with a
     * BotOfferState.
     */
    private static Type botOfferStateType = null;

    public static Observable<BotOfferState> getBotOfferState(long tid) {
        String urlTemplate = "https://www.itemshop.example/api/steambotoffer?client=app&tid=%d&access_token=%s";
        String url = String.format(urlTemplate, tid, getAccessToken());
        if (botOfferStateType == null) {
            botOfferStateType = new TypeToken<JsonOne<BotOfferState>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, botOfferStateType);
    }

    /**
     * Same endpoint as getBotOfferState, but posts tid and the token as a form instead of putting
     * them in the query.
     */
    public static Observable<BotOfferState> postBotOffer(long tid) {
        String url = "https://www.itemshop.example/api/steambotoffer?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("tid", String.valueOf(tid));


        if (botOfferStateType == null) {
            botOfferStateType = new TypeToken<JsonOne<BotOfferState>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, botOfferStateType, fb.build());
    }


    private static Type publishTradeType = null;

    /**
     * Price goes as the caller's PriceText string, while the numeric fields go as their decimal
     * text.
     */
    public static Observable<Trade> publishTrade(Trade.Decl decl) {
        String url = "https://www.itemshop.example/api/mtrade/publish?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken());
        fb.add("Title", decl.Title);
        fb.add("Type", String.valueOf(decl.TradeType));
        fb.add("Price", decl.PriceText);
        fb.add("Count", String.valueOf(decl.Count));
        fb.add("ValidDay", String.valueOf(decl.ValidDay));
        fb.add("TradeBeginTime", String.valueOf(decl.TradeBeginTime));
        fb.add("TradeEndTime", String.valueOf(decl.TradeEndTime));

        // Items are sent as indexed form fields numbered from 0 in list order, two per item.
        // Example: two items give Items.0.OriginalId, Items.0.Did, Items.1.OriginalId and
        // Items.1.Did. An empty ItemList adds no item fields.
        int i = 0;
        for (ItemBase item : decl.ItemList) {
            String originalIdName = "Items." + String.valueOf(i) + ".OriginalId";
            String originalIdValue = String.valueOf(item.getOriginalId());
            String didName = "Items." + String.valueOf(i) + ".Did";
            String didValue = String.valueOf(item.getDid());
            fb.add(originalIdName, originalIdValue).add(didName, didValue);
            i++;
        }

        if (publishTradeType == null) {
            publishTradeType = new TypeToken<JsonOne<Trade>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, publishTradeType, fb.build());
    }


    private static Type tradeOrderListType = null;

    /**
     * status and role go into the query unescaped. Each list entry is parsed as TradeOrderAllInfo.
     */
    public static Observable<List<TradeOrderAllInfo>> getTradeOrders(String status, String role) {
        String urlTemplate = "https://www.itemshop.example/api/mtrade/tradeorders?client=app&status=%s&role=%s&access_token=%s";
        String url = String.format(urlTemplate,
                status,
                role,
                getAccessToken());

        if (tradeOrderListType == null) {
            tradeOrderListType = new TypeToken<JsonList<TradeOrderAllInfo>>() {
            }.getType();
        }
        return requestList(HttpMethod.GET, url, tradeOrderListType);
    }


    private static Type tradeOrderType = null;

    /**
     * tid and or are both formatted into the query to select one order, returned as a single
     * TradeOrderAllInfo.
     */
    public static Observable<TradeOrderAllInfo> getTradeOrder(long tid, String or) {
        String urlTemplate = "https://www.itemshop.example/api/mtrade/tradeorder?client=app&access_token=%s&tid=%d&or=%s";
        String url = String.format(urlTemplate,
                getAccessToken(),
                tid,
                or
        );
        if (tradeOrderType == null) {
            tradeOrderType = new TypeToken<JsonOne<TradeOrderAllInfo>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, tradeOrderType);
    }


    private static Type accountType = null;

    /**
     * Only the token is sent. The reply's Objets is the user's Account.
     */
    public static Observable<Account> getAccount() {
        String urlTemplate = "https://www.itemshop.example/api/mtrade/myaccount?client=app&access_token=%s";
        String url = String.format(urlTemplate, getAccessToken());

        if (accountType == null) {
            accountType = new TypeToken<JsonOne<Account>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, accountType);
    }


    private static Type alipayRechargeType = null;

    public static Observable<AlipayRecharge> rechargeAlipay(String amount) {
        //!!! amount对象必须是string类型
        String url = "https://www.itemshop.example/api/recharge/alipay?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("Amount", amount);
        if (alipayRechargeType == null) {
            alipayRechargeType = new TypeToken<JsonOne<AlipayRecharge>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, alipayRechargeType, fb.build());
    }


    private static Type bindSteamInfoType = null;

    /**
     * Posts only the token. The reply's Objets is read as User.UserBindSteamInfo.
     */
    public static Observable<User.UserBindSteamInfo> fetchBindSteamUrl() {
        String url = "https://www.itemshop.example/api/userp/fetchbindsteamurl?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken());
        if (bindSteamInfoType == null) {
            bindSteamInfoType = new TypeToken<JsonOne<User.UserBindSteamInfo>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, bindSteamInfoType, fb.build());
    }


    /**
     * tradeOfferUrl goes in a form body, which is form-encoded, so the URL text needs no escaping
     * by the caller.
     */
    public static Observable<MetaData> setTradeOfferUrl(String tradeOfferUrl) {
        String url = "https://www.itemshop.example/api/userp/tradeofferurl?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("TradeOfferURL", tradeOfferUrl);
        return requestMeta(HttpMethod.POST, url, fb.build());
    }


    private static Type buyResultType = null;

    /**
     * The form keys are fixed by the server, including BuyCount1 for the count. amount is a long
     * and is sent as its decimal string.
     */
    public static Observable<TradeOrder.BuyResult> buyTrade(long tid,
                                                            int buyCount,
                                                            long amount) {

        String url = "https://www.itemshop.example/api/mtrade/tradeorder?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("Tid", String.valueOf(tid))
                .add("BuyCount1", String.valueOf(buyCount))
                .add("Amount", String.valueOf(amount));
        if (buyResultType == null) {
            buyResultType = new TypeToken<JsonOne<TradeOrder.BuyResult>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, buyResultType, fb.build());
    }


    /**
     * Shared by finishOrder and cancelOrder, which post the same form to the same path and differ
     * only in the action query parameter.
     */
    private static Type orderResultType = null;

    public static Observable<TradeOrder.OrderResult> finishOrder(String orderNumber) {
        String url = "https://www.itemshop.example/api/mtrade/tradeorder?client=app&action=finish";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("OrderNumber", orderNumber);
        if (orderResultType == null) {
            orderResultType = new TypeToken<JsonOne<TradeOrder.OrderResult>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, orderResultType, fb.build());
    }


    public static Observable<TradeOrder.OrderResult> cancelOrder(String orderNumber) {
        String url = "https://www.itemshop.example/api/mtrade/tradeorder?client=app&action=cancel";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("OrderNumber", orderNumber);
        if (orderResultType == null) {
            orderResultType = new TypeToken<JsonOne<TradeOrder.OrderResult>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, orderResultType, fb.build());
    }


    /**
     * Shared by login and refreshToken, which post to the same token endpoint with different
     * grant_type values.
     */
    private static Type authTokenType = null;

    /**
     * No access token is sent; the credentials go as a password grant. This method does not store
     * the returned AuthToken, and getAccessToken reads only what AppSession holds.
     */
    public static Observable<AuthToken> login(String username, String password) {
        String url = "https://www.itemshop.example/api/auth/token?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("grant_type", "password")
                .add("username", username)
                .add("password", password);
        if (authTokenType == null) {
            authTokenType = new TypeToken<JsonOne<AuthToken>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, authTokenType, fb.build());
    }

    public static Observable<AuthToken> refreshToken(String refreshToken) {
        String url = "https://www.itemshop.example/api/auth/token?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("grant_type", "refresh_token")
                .add("refresh_token", refreshToken);
        if (authTokenType == null) {
            authTokenType = new TypeToken<JsonOne<AuthToken>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, authTokenType, fb.build());
    }


    /**
     * Uses the same token endpoint with grant_type logout. Only MetaData comes back, so success is
     * a status below 400.
     */
    public static Observable<MetaData> logout(String refreshToken) {
        String url = "https://www.itemshop.example/api/auth/token?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("grant_type", "logout")
                .add("refresh_token", refreshToken);
        return requestMeta(HttpMethod.POST, url, fb.build());
    }

    /**
     * Sent without a token, with LoginType fixed to phone. Both passwords are posted, and this
     * method does not compare them.
     */
    public static Observable<MetaData> register(UserPublic.RegInfo regInfo) {
        String url = "https://www.itemshop.example/api/register?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("LoginType", "phone")
                .add("LoginName", regInfo.Name)
                .add("Password", regInfo.Password)
                .add("Password2", regInfo.Password2)
                .add("VerboseName", regInfo.VerboseName)
                .add("PhoneCaptcha", regInfo.PhoneCaptcha);
        return requestMeta(HttpMethod.POST, url, fb.build());
    }


    private static Type publicUserType = null;

    /**
     * Public and secret user info come from two endpoints with the same shape and differ only in
     * path and payload type.
     */
    public static Observable<UserPublic> getPublicUserInfo() {
        String urlTemplate = "https://www.itemshop.example/api/userp/publicbaseinfo?client=app&access_token=%s";
        String url = String.format(urlTemplate, getAccessToken());
        if (publicUserType == null) {
            publicUserType = new TypeToken<JsonOne<UserPublic>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, publicUserType);
    }


    private static Type secretUserType = null;

    public static Observable<UserSecret> getSecretUserInfo() {
        String urlTemplate = "https://www.itemshop.example/api/userp/secretbaseinfo?client=app&access_token=%s";
        String url = String.format(urlTemplate, getAccessToken());
        if (secretUserType == null) {
            secretUserType = new TypeToken<JsonOne<UserSecret>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, secretUserType);
    }


    private static Type signinResultType = null;

    /**
     * Posts only the token. The reply's Objets is read as UserPublic.SigninResult.
     */
    public static Observable<UserPublic.SigninResult> signin() {
        String url = "https://www.itemshop.example/api/signin?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken());
        if (signinResultType == null) {
            signinResultType = new TypeToken<JsonOne<UserPublic.SigninResult>>() {
            }.getType();
        }
        return requestOneWithBody(HttpMethod.POST, url, signinResultType, fb.build());
    }


    private static Type notificationsType = null;

    /**
     * lastTime is sent as the LastTime query parameter; acknowledgeNotifications posts a value
     * under the same key.
     */
    public static Observable<Notifications> getNotifications(long lastTime) {
        String urlTemplate = "https://www.itemshop.example/api/msgnotify?client=app&access_token=%s&LastTime=%d";
        String url = String.format(urlTemplate, getAccessToken(), lastTime);
        if (notificationsType == null) {
            notificationsType = new TypeToken<JsonOne<Notifications>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, notificationsType);
    }


    /**
     * Posts lastTime and bznsType as decimal text together with the token. Only MetaData is
     * returned.
     */
    public static Observable<MetaData> acknowledgeNotifications(int bznsType, long lastTime) {
        String url = "https://www.itemshop.example/api/msgnotify?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken())
                .add("LastTime", String.valueOf(lastTime))
                .add("BznsType", String.valueOf(bznsType));
        return requestMeta(HttpMethod.POST, url, fb.build());
    }


    private static Type heroListType = null;

    /**
     * Sent without a token. Here the Type is built before the URL, and that order has no effect.
     */
    public static Observable<List<Hero>> getHeroes() {
        if (heroListType == null) {
            heroListType = new TypeToken<JsonList<Hero>>() {
            }.getType();
        }
        String url = "https://www.itemshop.example/api/hero/?client=app";
        return requestList(HttpMethod.GET, url, heroListType);
    }

    /**
     * Sent without a token. Only MetaData comes back, so success or failure is read from its
     * status.
     */
    public static Observable<MetaData> sendSms(String phoneNum) {
        String url = "https://www.itemshop.example/api/sendsms?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("PhoneNum", phoneNum);
        return requestMeta(HttpMethod.POST, url, fb.build());
    }


    /**
     * Each DeviceInfo field is posted under a server key; two keys differ from the field names
     * (YMDeviceToken and Model).
     */
    public static Observable<MetaData> bindDevice(DeviceInfo deviceInfo) {
        String url = "https://www.itemshop.example/api/userp/binddevice?client=app";
        FormEncodingBuilder fb = new FormEncodingBuilder();
        fb.add("access_token", getAccessToken());
        fb.add("YMDeviceToken", deviceInfo.UmengDeviceToken);
        fb.add("IMSI", deviceInfo.IMSI);
        fb.add("IMEI", deviceInfo.IMEI);
        fb.add("VersionRelease", deviceInfo.VersionRelease);
        fb.add("VersionSDK", deviceInfo.VersionSDK);
        fb.add("Model", deviceInfo.BuildModel);
        fb.add("AndroidId", deviceInfo.AndroidId);
        return requestMeta(HttpMethod.POST, url, fb.build());
    }


    private static Type decorationsType = null;

    /**
     * cacheVersion is sent as the cacheversion query parameter, and includename and includepic are
     * always true.
     */
    public static Observable<Decoration.JsonTinyDecorations> getDecorations(long cacheVersion) {
        String urlTemplate
                = "https://www.itemshop.example/api/decoration/alltiny/?client=app&cacheversion=%d&includename=true&includepic=true";
        String url = String.format(urlTemplate, cacheVersion);
        if (decorationsType == null) {
            decorationsType = new TypeToken<JsonOne<Decoration.JsonTinyDecorations>>() {
            }.getType();
        }
        return requestOne(HttpMethod.GET, url, decorationsType);
    }

    /**
     * Expects the 30-character record written by writeCacheVersion. One read call fills the
     * buffer, and only when it reports 30 characters is the text trimmed and parsed. Otherwise,
     * including an empty or short source, the result is 0. Example: 28 spaces followed by 42 parse
     * to 42. Non-numeric text throws NumberFormatException.
     */
    public static long readCacheVersion(Reader reader) throws IOException {
        char[] buffer = new char[30];
        long cv = 0;
        if (reader.read(buffer) >= 30) {
            String str = new String(buffer);
            if (str != null && !str.isEmpty()) {
                cv = Long.parseLong(str.trim());
            }
        }
        return cv;
    }

    public static void writeCacheVersion(Writer writer, long version) throws IOException {
        // % 30d right-aligns the number in 30 characters, padding with spaces and putting a space
        // before positive values. A long needs at most 20 characters, so the output is always
        // exactly 30 wide, matching the fixed read. Example: 42 becomes 28 spaces and then 42.
        writer.write(String.format("% 30d", version));
    }

    private static Type decorationListType = null;

    /**
     * Parses a JSON array of Decoration, the form writeDecorations produces. Gson returns null for
     * an empty source.
     */
    public static List<Decoration> readDecorations(Reader reader) {
        if (decorationListType == null) {
            decorationListType = new TypeToken<List<Decoration>>() {
            }.getType();
        }
        Gson gson = new Gson();
        return gson.fromJson(reader, decorationListType);
    }

    /**
     * Writes the list as one JSON array. The writer is not closed here.
     */
    public static void writeDecorations(Writer writer, List<Decoration> decorations) {
        Gson gson = new Gson();
        gson.toJson(decorations, writer);
    }


    /**
     * Read by JsonMetaSubscriber.call: POST sends the stored body, and any other value makes a
     * plain GET.
     */
    enum HttpMethod {
        GET,
        POST
    }


    ///<summary>
    ///Https返回的结构框架
    ///</summary>
    public static abstract class JsonMeta {
        final WebAPI api;

        public JsonMeta(final WebAPI api) {
            this.api = api;
        }

        /**
         * Gson fills this from the MetaData key of each reply, and call reads its status to choose
         * between onNext and onError.
         */
        public MetaData MetaData;
    }


    /**
     * Envelope for endpoints whose Objets is a JSON array. extractList returns that list.
     */
    public static class JsonList<T> extends JsonMeta {
        public JsonList(final WebAPI api) {
            super(api);
        }

        /**
         * The field name must match the reply key exactly, Objets as spelled, for Gson to fill it.
         */
        public List<T> Objets;
    }


    /**
     * Envelope for endpoints whose Objets is one object. extractOne returns it.
     */
    public static class JsonOne<T> extends JsonMeta {
        public JsonOne(final WebAPI api) {
            super(api);
        }

        public T Objets;
    }


    /**
     * Carries only MetaData, for endpoints where the caller needs nothing beyond the status.
     */
    public static class JsonMetaEmpty extends JsonMeta {
        public JsonMetaEmpty(final WebAPI api) {
            super(api);
        }
    }


    /**
     * Runs one request each time an Observable built on it is subscribed, on the subscribing
     * thread, because OkHttp's execute blocks. It must therefore be subscribed off the Android
     * main thread, where network I/O throws.
     */
    public static class JsonMetaSubscriber<T extends JsonMeta> implements Observable.OnSubscribe<T> {
        /**
         * Only one of responseClass and responseType is set, depending on the constructor used;
         * call prefers responseClass when it is non-null.
         */
        private Class<T> responseClass;
        private Type responseType;
        private HttpMethod method;
        protected String url;
        protected RequestBody body;

        public JsonMetaSubscriber(HttpMethod method, String url, RequestBody body, Type responseType) {
            this.method = method;
            this.url = url;
            this.body = body;
            this.responseType = responseType;
        }

        public JsonMetaSubscriber(HttpMethod method, String url, RequestBody body, Class<T> responseClass) {
            this.method = method;
            this.url = url;
            this.body = body;
            this.responseClass = responseClass;
        }

        /**
         * With a MetaData status below 400, call emits the parsed envelope and then completes. A
         * status of 400 or more sends onError with a WebApiException built from that MetaData.
         * Example: status 200 gives onNext and onCompleted, while 401 gives a WebApiException that
         * showError turns into the log-in-again toast.
         */
        @Override
        public void call(Subscriber<? super T> sub) {
            String bodyStr = null;
            if (method == HttpMethod.POST) {
                bodyStr = doPostRequest(sub, url, body);
            } else {
                bodyStr = doGetRequest(sub, url);
            }
            // Only a failed POST returns null, and it has already sent onError, so returning here
            // avoids signalling the subscriber a second time.
            if (bodyStr == null) {
                Log.e("WebAPI", "doHttpRequest return null");
                return;
            }

            JsonMeta resp;
            try {
                Gson gson = new Gson();
                if (responseClass != null) {
                    resp = gson.fromJson(bodyStr, responseClass);
                } else {
                    resp = gson.fromJson(bodyStr, responseType);
                }
                // Gson returns null for an empty or blank body, and this reports that as an error
                // rather than emitting nothing.
                if (resp == null) {
                    sub.onError(new Exception("fetch null"));
                    return;
                }
                logMeta(url, resp.MetaData);
                if (resp.MetaData.getStatus() >= 400) {
                    sub.onError(new WebApiException(resp.MetaData));
                } else {
                    // Unchecked cast: the object is whatever Gson built from the stored type, so
                    // it matches T only as long as the Type or Class given to the constructor
                    // describes T.
                    sub.onNext((T) resp);
                    sub.onCompleted();
                }
            } catch (JsonParseException jpe) {
                logParseError(url, bodyStr, jpe);
                sub.onError(jpe);
            } catch (Exception e) {
                Log.e("WebAPI", "gson parse return e", e);
                sub.onError(e);
            }
        }
    }
}
