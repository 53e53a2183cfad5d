// Stand-in for the app's own server (https://www.itemshop.example/api/...), which can't be reached.
// A small HTTP server (JDK com.sun.net.httpserver) with its state in memory, seeded from seed.json
// beside this file. Answers are computed from the request and the state, in the app's envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * The app's server, played locally. {@code StubServer s = StubServer.start(0); s.baseUrl(); s.stop();}
 * Point the app at it with {@code System.setProperty("itemshop.server", s.baseUrl())}.
 *
 * <p>Seeded users (login name = phone / password):
 * <ul>
 * <li>1001 "13800000001" / "pass1001" 蒸汽玩家: Steam bound, Total 500.00 元, Pledge 50.00 (spendable 450.00),
 *     trade-offer token set, inventory 5001, 5002 (untradable), 5003; consign bag 5004, 5005, 5008, 5105, 5108 free,
 *     5007 in its own trade 9004 (on sale, 25.00); bet bag 5006 free, 5009 being taken; bot trades 7001 (take, offer
 *     not yet requested) and 7002 (put, accepted); unread notices type 1:1, 2:2;
 *     buyer of order 2023072200000001 (finished) and 2023091800000002 (status 0, trade 9007).</li>
 * <li>1002 "13800000002" / "pass1002" 新手小白: no Steam, Total 10.00 元.</li>
 * <li>1003 "13800000003" / "pass1003" 老卖家: Steam bound, Total 200.00 元, seller of trades 9001 (37.50),
 *     9002 (120.00), 9003 (800.00, more than 1001 can spend), 9006 (5.00) on sale; consign bag 5107 free;
 *     inventory 5109.</li>
 * </ul>
 * Market: 5 trades on sale (9001-9004, 9006), 3 swap trades (8001-8003), 7 heroes, 8 decorations (Did 101-108).
 *
 * <p>For tests, {@link #state} is plain data: {@code state.user(uid).Total}/{@code Pledge} (cents),
 * {@code .Unread} (BznsType → count, 0 once acknowledged), {@code .Device} (what binddevice got), {@code .SteamId};
 * {@code state.Sms} (phone → code sendsms made); {@code state.trade(tid)}, {@code state.order(no)},
 * {@code state.Orders}, {@code state.item(oid)} (Owner, Place "inv"/"bag", BagType, Status),
 * {@code state.BotTrades}, {@code state.AccessTokens}/{@code RefreshTokens} (token → uid).
 * {@link #token(long)} gives a valid access token; {@link #bindSteam(long)} does what the bind page does.
 * An offer requested with steambotoffer POST is accepted on the next GET of it.
 *
 * <p>Values: trade Status 0 on sale, 1 sold, 2 delisted; TradeType 2 寄售; order Status 0 待交易, 1 成功, 2 退款中;
 * bag item Status 0 同步中, 1 闲置, 2 使用中, 3 正在取出. Hard failures answer Status 400-409 with a Message, a missing or
 * unknown token 401; closetrade, register, sendsms and tradeofferurl refuse softly (Status 1-4 with a Message).
 * Page: {@code /bindsteam?access_token=TOKEN} binds Steam (as the app's bind URL does).
 * Answers carry only the keys the app reads.
 */
public class StubServer {
    public State state;
    private HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        // All state is held in memory and read afresh from the seed.json resource on each start,
        // so what one run changes is gone after stop(), unlike a server with stored data.
        s.state = new Gson().fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), State.class);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(s.baseUrl());
    }

    // ---- state ----
    public static class State {
        public long DecorationVersion;
        public List<Hero> Heroes = new ArrayList<>();
        public List<Deco> Decorations = new ArrayList<>();
        public List<User> Users = new ArrayList<>();
        public List<Item> Items = new ArrayList<>();
        public List<Trade> Trades = new ArrayList<>();
        public List<Order> Orders = new ArrayList<>();
        public List<BotTrade> BotTrades = new ArrayList<>();
        public List<STrade> STrades = new ArrayList<>();
        public Map<String, String> Sms = new ConcurrentHashMap<>();
        public Map<String, Long> AccessTokens = new ConcurrentHashMap<>();
        public Map<String, Long> RefreshTokens = new ConcurrentHashMap<>();
        public long NextId = 100000;

        public User user(long uid) { return Users.stream().filter(u -> u.Uid == uid).findFirst().orElse(null); }
        public Item item(long oid) { return Items.stream().filter(i -> i.OriginalId == oid).findFirst().orElse(null); }
        public Trade trade(long tid) { return Trades.stream().filter(t -> t.Tid == tid).findFirst().orElse(null); }
        public Order order(String no) { return Orders.stream().filter(o -> o.OrderNumber.equals(no)).findFirst().orElse(null); }
        public Deco deco(long did) { return Decorations.stream().filter(d -> d.Did == did).findFirst().orElse(null); }
    }
    public static class Hero { public int Hid; public String Name, ChineseName, Pinyin; }
    public static class Deco { public int Did, Rarity, Hid, Category; public long DSetId, CreationDate; public String NameCN, SetNameCN; }
    public static class User {
        public long Uid, SteamId, Total, Pledge; public int Level, Exp;
        public String LoginName, Password, VerboseName, TradeOfferToken = "", LastSigninDay = "";
        public Map<Integer, Long> Unread = new HashMap<>();
        public Map<String, String> Device = new HashMap<>();
    }
    public static class Item { public long OriginalId, Owner; public int Did, Quality, BagType, Status; public String Place; public boolean CannotTrade; }
    public static class Trade { public long Tid, SellerUid, Price, CreateTime; public int TradeType, Status; public String Title; public List<Long> Items = new ArrayList<>(), SafeItems = new ArrayList<>(); }
    public static class Order { public String OrderNumber; public long Tid, BuyerUid, SellerUid, Amount, ServiceCharge, CreateTime; public int Status, TradeType; }
    public static class BotTrade {
        public long Tid, Uid, CreateTime, RequestTime; public int Direct, Type, OfferStatus;
        public String CAPTCHA, OfferId = ""; public boolean CanRequest; public List<Long> Items = new ArrayList<>();
    }
    public static class STrade { public long Tid, SellerUid, BumpTime; public String Description; public List<Item> Have, Want; }

    /** A fresh access token for uid, as a login would give. */
    public String token(long uid) {
        String t = hex();
        state.AccessTokens.put(t, uid);
        return t;
    }

    /** What the Steam bind page does: gives the user a SteamId and a Steam inventory (the last item untradable). */
    public synchronized long bindSteam(long uid) {
        User u = state.user(uid);
        if (u.SteamId == 0) {
            // The SteamId is made from the uid, not from a Steam sign-in: uid 1001 gets
            // 76561198000001001, whose lower 32 bits, 39735273, are what tradeofferurl checks as
            // partner.
            u.SteamId = 76561198000000000L + uid;
            for (int i = 0; i < 3; i++) {
                Item it = new Item();
                it.OriginalId = ++state.NextId; it.Owner = uid; it.Did = state.Decorations.get(i).Did; it.Quality = 4;
                it.Place = "inv"; it.CannotTrade = i == 2;
                state.Items.add(it);
            }
        }
        return u.SteamId;
    }

    // ---- HTTP ----
    static class Fail extends Exception {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> a = form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod()))
            a.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            // Every picture path, whatever item or head it names, gets the same 16×16 grey PNG, so
            // images load but show no item.
            out = png(); type = "image/png";
        } else if (path.startsWith("/api/")) {
            Object env;
            try {
                synchronized (this) { env = api(ex.getRequestMethod(), path.substring(4), a); }
            } catch (Fail f) {
                env = m("MetaData", m("Status", f.status, "Message", f.getMessage(), "AuthErr", f.status == 401 ? 1 : 0));
            } catch (RuntimeException e) {
                env = m("MetaData", m("Status", 400, "Message", "请求有误: " + e, "AuthErr", 0));
            }
            out = gson.toJson(env).getBytes(StandardCharsets.UTF_8);
        } else {
            out = page(path, a).getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    // The web page that is not API: the Steam bind page.
    private synchronized String page(String path, Map<String, String> a) {
        if (path.equals("/bindsteam")) {
            Long uid = state.AccessTokens.get(a.getOrDefault("access_token", "").split("&")[0]);
            if (uid == null) return "<html><body>登录已过期</body></html>";
            return "<html><body>已绑定<script>window.wst.jsCalledFunction(0,\"" + bindSteam(uid) + "\");</script></body></html>";
        }
        return "<html><body>404</body></html>";
    }

    private Object api(String method, String p, Map<String, String> a) throws Fail {
        boolean post = method.equals("POST");
        if (p.startsWith("/mtradedetail/")) {
            Trade t = trade(Long.parseLong(p.substring(14)));
            Long uid = state.AccessTokens.get(a.getOrDefault("access_token", ""));
            return ok(m("Trade", tradeJson(t), "IsOwner", uid != null && uid == t.SellerUid));
        }
        if (p.startsWith("/mtradeitem/")) return ok(detail(item(Long.parseLong(p.substring(12))), "TID2id"));
        if (p.startsWith("/mtrade/safetrade/item/")) return ok(detail(item(Long.parseLong(p.substring(23))), "SafeTradeItemId"));
        switch (p) {
            case "/hero/": return ok(state.Heroes);
            case "/decoration/alltiny/": {
                long cv = Long.parseLong(a.getOrDefault("cacheversion", "0"));
                List<Object> tiny = new ArrayList<>();
                if (state.DecorationVersion > cv) for (Deco d : state.Decorations)
                    tiny.add(m("T", new long[]{d.Did, d.Rarity, d.Hid, d.Category, d.DSetId, d.CreationDate}, "N", d.NameCN, "P", img("item/" + d.Did)));
                return ok(m("Version", state.DecorationVersion, "TinyDecorations", tiny));
            }
            case "/mtrades": {
                long[] c = Arrays.stream(a.get("scond").split("-")).mapToLong(s -> Long.parseLong(s.substring(1))).toArray();
                List<Trade> l = state.Trades.stream().filter(t -> t.Status == 0
                        && (c[7] == 0 || t.TradeType == c[7]) && (c[5] == 0 || t.Price >= c[5] * 100) && (c[6] == 0 || t.Price <= c[6] * 100)
                        && t.Items.stream().map(state::item).anyMatch(i -> { Deco d = state.deco(i.Did);
                            return (c[0] == 0 || d.Did == c[0]) && (c[1] == 0 || d.Rarity == c[1]) && (c[2] == 0 || i.Quality == c[2])
                                    && (c[3] == 0 || d.Hid == c[3]) && (c[4] == 0 || d.Category == c[4]); }))
                        .sorted(c[8] == 0 ? Comparator.comparingLong((Trade t) -> -t.CreateTime) : Comparator.comparingLong((Trade t) -> t.Price))
                        .collect(Collectors.toList());
                return paged(l.stream().map(this::tradeJson).collect(Collectors.toList()), Integer.parseInt(a.get("page")) - 1, 50);
            }
            case "/strade/list": {
                List<Object> l = state.STrades.stream().sorted(Comparator.comparingLong((STrade s) -> -s.BumpTime)).map(s -> m(
                        "Tid", s.Tid, "SellerName", state.user(s.SellerUid).VerboseName, "Description", s.Description,
                        "ShowTime", java.time.Instant.ofEpochSecond(s.BumpTime).toString().substring(0, 16).replace('T', ' '),
                        "HaveItems", s.Have.stream().map(this::itemJson).collect(Collectors.toList()),
                        "WantItems", s.Want.stream().map(this::itemJson).collect(Collectors.toList()))).collect(Collectors.toList());
                return paged(l, Integer.parseInt(a.get("page")), 15);
            }
            case "/bag/bagitem": return ok(detail(item(Long.parseLong(a.get("originalid"))), null));
            case "/auth/token": return token(a);
            case "/register": {
                String phone = a.getOrDefault("LoginName", "");
                if (phone.isEmpty()) return meta(1, "请输入手机号");
                if (state.Users.stream().anyMatch(u -> phone.equals(u.LoginName))) return meta(2, "该手机号已注册");
                if (a.getOrDefault("Password", "").isEmpty() || !a.get("Password").equals(a.get("Password2"))) return meta(3, "两次输入的密码不一致");
                if (!a.getOrDefault("PhoneCaptcha", "").equals(state.Sms.get(phone))) return meta(4, "验证码错误");
                state.Sms.remove(phone);
                User u = new User();
                u.Uid = state.Users.stream().mapToLong(x -> x.Uid).max().orElse(1000) + 1;
                u.LoginName = phone; u.Password = a.get("Password"); u.VerboseName = a.getOrDefault("VerboseName", phone); u.Level = 1;
                state.Users.add(u);
                return meta(0, "注册成功");
            }
            case "/sendsms": {
                String phone = a.getOrDefault("PhoneNum", "");
                if (!phone.matches("1\\d{10}")) return meta(1, "手机号格式不正确");
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                state.Sms.put(phone, code);
                // No SMS is sent: the code only goes to standard output and state.Sms, where a
                // test can read it.
                System.out.println("stubserver: SMS code for " + phone + " is " + code);
                return meta(0, "验证码已发送");
            }
        }
        // Everything below needs a valid access token.
        Long uidObj = state.AccessTokens.get(a.getOrDefault("access_token", ""));
        if (uidObj == null) throw new Fail(401, "请重新登录");
        long uid = uidObj;
        User me = state.user(uid);
        switch (p) {
            case "/userp/publicbaseinfo": {
                return ok(m("Uid", uid, "VerboseName", me.VerboseName, "MHeaderPic", img("head/" + uid), "SteamId", me.SteamId, "Level", me.Level));
            }
            case "/userp/secretbaseinfo":
                return ok(m("TradeOfferToken", me.TradeOfferToken, "IsNotSignined", !today().equals(me.LastSigninDay)));
            case "/signin":
                if (!today().equals(me.LastSigninDay)) { me.LastSigninDay = today(); me.Exp += 10; me.Level = 1 + me.Exp / 100; }
                return ok(m("IsNotSignined", false));
            case "/msgnotify":
                if (post) {
                    me.Unread.put(Integer.parseInt(a.get("BznsType")), 0L);
                    return meta(0, "");
                }
                List<Object> n = new ArrayList<>();
                for (int t = 1; t <= 2; t++) { long c = me.Unread.getOrDefault(t, 0L); n.add(m("BznsType", t, "UnReadCount", c)); }
                return ok(m("Notifies", n));
            case "/userp/binddevice":
                a.forEach((k, v) -> { if (!k.equals("access_token") && !k.equals("client")) me.Device.put(k, v); });
                return meta(0, "");
            case "/userp/fetchbindsteamurl":
                // The bind URL points at this server's own /bindsteam page, which binds at once
                // without any Steam sign-in.
                return ok(m("BindSteamURL", baseUrl() + "/bindsteam?DOTA2SPTOKEN"));
            case "/userp/tradeofferurl": {
                if (me.SteamId == 0) return meta(1, "请先绑定Steam");
                Map<String, String> q = form(a.getOrDefault("TradeOfferURL", "").replaceFirst("^[^?]*\\?", ""));
                if (!String.valueOf(me.SteamId & 0xFFFFFFFFL).equals(q.get("partner"))) return meta(2, "partner不匹配");
                if (q.getOrDefault("token", "").isEmpty()) return meta(3, "交易链接缺少token");
                me.TradeOfferToken = q.get("token");
                return meta(0, "设置成功");
            }
            case "/mtrade/myaccount": {
                return ok(m("VerboseName", me.VerboseName, "Total", me.Total, "TotalText", yuan(me.Total), "Pledge", me.Pledge,
                        "PledgeText", yuan(me.Pledge), "CanConsumeMoneyText", yuan(me.Total - me.Pledge)));
            }
            case "/recharge/alipay": {
                String fee = yuan(cents(a.get("Amount")));
                // The order string is unsigned with a fixed partner, and nothing here ever adds a
                // recharge to Total; whether it is paid is only what PayTask reports.
                return ok(m("ParamsStr", "partner=\"stub\"&out_trade_no=\"" + ++state.NextId + "\"&subject=\"充值\"&total_fee=\"" + fee + "\""));
            }
            case "/mtrade/myselltrades":
                return ok(state.Trades.stream().filter(t -> t.SellerUid == uid && (t.Status == 0 || t.Status == 1
                                && state.Orders.stream().anyMatch(o -> o.Tid == t.Tid && (o.Status == 0 || o.Status == 2))))
                        .sorted(Comparator.comparingLong((Trade t) -> -t.CreateTime)).map(this::tradeJson).collect(Collectors.toList()));
            case "/mtrade/closetrade": {
                Trade t = trade(Long.parseLong(a.get("tid")));
                if (t.SellerUid != uid) return meta(1, "不是你的交易");
                if (t.Status != 0) return meta(2, "该交易已结束");
                t.Status = 2;
                for (long oid : t.Items) state.item(oid).Status = 1;
                return meta(0, "下架成功");
            }
            case "/mtrade/publish": {
                int type = Integer.parseInt(a.get("Type"));
                if (type < 0 || type > 2) throw new Fail(400, "交易类型不正确");
                if (a.getOrDefault("Title", "").isEmpty()) throw new Fail(400, "请输入标题");
                long price = cents(a.get("Price"));
                Trade t = new Trade();
                for (int i = 0; a.containsKey("Items." + i + ".OriginalId"); i++) {
                    Item it = state.item(Long.parseLong(a.get("Items." + i + ".OriginalId")));
                    if (it == null || it.Owner != uid || !"bag".equals(it.Place) || it.BagType != 4 || it.Status != 1
                            || it.Did != Long.parseLong(a.get("Items." + i + ".Did")))
                        throw new Fail(400, "饰品不在寄售背包中或不是闲置状态");
                    t.Items.add(it.OriginalId);
                }
                if (t.Items.isEmpty()) throw new Fail(400, "请选择饰品");
                for (long oid : t.Items) state.item(oid).Status = 2;
                t.Tid = ++state.NextId; t.SellerUid = uid; t.Title = a.get("Title"); t.Price = price; t.TradeType = type; t.CreateTime = now();
                state.Trades.add(t);
                return ok(tradeJson(t));
            }
            case "/mtrade/tradeorder":
                if (!post) {
                    Order o = order(a.get("or"), uid);
                    if (o.Tid != Long.parseLong(a.get("tid"))) throw new Fail(404, "订单不存在");
                    return ok(orderJson(o, uid));
                }
                if ("finish".equals(a.get("action")) || "cancel".equals(a.get("action"))) {
                    Order o = order(a.get("OrderNumber"), uid);
                    if (o.BuyerUid != uid) throw new Fail(403, "只有买家可以操作");
                    if (o.Status != 0) return ok(m());
                    if ("finish".equals(a.get("action"))) {
                        o.Status = 1;
                        state.user(o.SellerUid).Total += o.Amount - o.ServiceCharge;
                        bump(o.SellerUid, 1); bump(o.BuyerUid, 1);
                    } else { o.Status = 2; bump(o.SellerUid, 2); }
                    return ok(m());
                }
                return buy(me, a);
            case "/mtrade/tradeorders": {
                List<String> st = Arrays.asList(a.getOrDefault("status", "").split(","));
                String role = a.getOrDefault("role", "");
                return ok(state.Orders.stream().filter(o -> st.contains(String.valueOf(o.Status))
                                && (o.BuyerUid == uid && !role.equals("2") || o.SellerUid == uid && !role.equals("1")))
                        .sorted(Comparator.comparingLong((Order o) -> -o.CreateTime)).map(o -> orderJson(o, uid)).collect(Collectors.toList()));
            }
            case "/bag/": {
                int type = Integer.parseInt(a.get("type"));
                List<String> st = Arrays.asList(a.getOrDefault("status", "").split(","));
                return ok(m("Items", state.Items.stream().filter(i -> i.Owner == uid
                        && "bag".equals(i.Place) && i.BagType == type && (st.contains("") || st.contains(String.valueOf(i.Status))))
                        .map(i -> bagItem(i)).collect(Collectors.toList())));
            }
            case "/bag/cantakeitems/":
                return ok(state.Items.stream().filter(i -> i.Owner == uid && "bag".equals(i.Place) && i.Status <= 1)
                        .map(i -> bagItem(i)).collect(Collectors.toList()));
            case "/userinventory/self/items": {
                if (me.SteamId == 0) throw new Fail(400, "请先绑定Steam");
                return ok(m("Items", state.Items.stream().filter(i -> i.Owner == uid && "inv".equals(i.Place)).map(i -> { Deco d = state.deco(i.Did);
                            return m("Odrqhctv", new long[]{i.OriginalId, d.Did, d.Rarity, i.Quality, d.Hid, d.Category, i.CannotTrade ? 1 : 0, 0},
                                    "NameCN", d.NameCN, "Picture", img("item/" + d.Did)); }).collect(Collectors.toList())));
            }
            case "/bag/putitems":
            case "/bag/takeitems": {
                boolean put = p.equals("/bag/putitems");
                int type = Integer.parseInt(a.get("type"));
                if (me.SteamId == 0) throw new Fail(400, "请先绑定Steam");
                if (put && type != 2 && type != 4) throw new Fail(400, "背包类型不正确");
                BotTrade b = new BotTrade();
                for (String s : a.getOrDefault("oids", "").split(",")) {
                    if (s.isEmpty()) continue;
                    Item it = state.item(Long.parseLong(s));
                    boolean good = it != null && it.Owner == uid && (put ? "inv".equals(it.Place) && !it.CannotTrade
                            : "bag".equals(it.Place) && it.BagType == type && it.Status <= 1);
                    if (!good) return ok(m(put ? "PutOK" : "TakeOK", false));
                    b.Items.add(it.OriginalId);
                }
                if (b.Items.isEmpty()) return ok(m(put ? "PutOK" : "TakeOK", false));
                for (long oid : b.Items) { Item it = state.item(oid); it.Place = "bag"; it.BagType = type; it.Status = put ? 0 : 3; }
                b.Tid = ++state.NextId; b.Uid = uid; b.Direct = put ? 0 : 1; b.Type = type; b.CanRequest = true; b.CreateTime = now();
                b.CAPTCHA = Long.toString(random.nextInt(1 << 20) + (1 << 20), 36).toUpperCase(Locale.ROOT);
                state.BotTrades.add(b);
                return ok(m(put ? "PutOK" : "TakeOK", true));
            }
            case "/bot/takebottrades":
            case "/bot/putbottrades": {
                int direct = p.equals("/bot/takebottrades") ? 1 : 0;
                return ok(state.BotTrades.stream().filter(b -> b.Uid == uid && b.Direct == direct).sorted(Comparator.comparingLong((BotTrade b) -> -b.CreateTime))
                        .map(b -> m("Trade", m("Tid", b.Tid, "Direct", b.Direct, "Type", b.Type, "CAPTCHA", b.CAPTCHA),
                                "Offer", offerJson(b), "Bot", m("Name", "机器人01"),
                                "Items", b.Items.stream().map(oid -> itemJson(state.item(oid))).collect(Collectors.toList())))
                        .collect(Collectors.toList()));
            }
            case "/steambotoffer": {
                long tid = Long.parseLong(a.get("tid"));
                BotTrade b = state.BotTrades.stream().filter(x -> x.Tid == tid && x.Uid == uid).findFirst().orElseThrow(() -> new Fail(404, "机器人交易不存在"));
                if (post) {
                    if (!b.CanRequest) throw new Fail(409, "当前不能请求报价");
                    if (me.TradeOfferToken == null || me.TradeOfferToken.isEmpty()) {
                        b.OfferStatus = 93;
                    } else {
                        // OfferId is only the next counter value; no trade offer is sent to Steam.
                        b.OfferId = String.valueOf(++state.NextId); b.OfferStatus = 2; b.CanRequest = false; b.RequestTime = now();
                    }
                } else if (b.OfferStatus == 2) { // no real Steam: the user accepts by the next poll
                    b.OfferStatus = 3;
                    for (long oid : b.Items) {
                        Item it = state.item(oid);
                        // On acceptance a put trade leaves its items idle in the bag and a take
                        // trade moves them back to the inventory, with no Steam transfer.
                        if (b.Direct == 0) it.Status = 1; else { it.Place = "inv"; it.Status = 0; it.BagType = 0; }
                    }
                }
                return ok(offerJson(b));
            }
        }
        throw new Fail(404, "无此接口: " + method + " " + p);
    }

    private Object token(Map<String, String> a) throws Fail {
        String grant = a.getOrDefault("grant_type", "");
        long uid;
        if (grant.equals("password")) {
            User u = state.Users.stream().filter(x -> x.LoginName.equals(a.get("username")) && x.Password.equals(a.get("password"))).findFirst()
                    .orElseThrow(() -> new Fail(400, "用户名或密码错误"));
            uid = u.Uid;
        } else {
            Long r = state.RefreshTokens.get(a.getOrDefault("refresh_token", ""));
            if (grant.equals("logout")) {
                if (r != null) {
                    state.RefreshTokens.remove(a.get("refresh_token"));
                    state.AccessTokens.values().removeIf(v -> v.equals(r));
                }
                return meta(0, "已退出");
            }
            if (!grant.equals("refresh_token")) throw new Fail(400, "grant_type不正确");
            if (r == null) throw new Fail(401, "登录已过期，请重新登录");
            uid = r;
        }
        String refresh = grant.equals("password") ? hex() : a.get("refresh_token");
        state.RefreshTokens.put(refresh, uid);
        return ok(m("access_token", token(uid), "refresh_token", refresh, "user_id", uid));
    }

    private Object buy(User me, Map<String, String> a) throws Fail {
        Trade t = trade(Long.parseLong(a.get("Tid")));
        long count = Long.parseLong(a.getOrDefault("BuyCount1", "1")), amount = Long.parseLong(a.get("Amount"));
        if (t.Status != 0) throw new Fail(409, "该交易已结束");
        if (t.SellerUid == me.Uid) throw new Fail(400, "不能购买自己的交易");
        if (amount != t.Price * count) throw new Fail(409, "价格已变化");
        long can = me.Total - me.Pledge;
        if (can < amount) return ok(m("BuySuccess", false, "DifferenceAmount", yuan(amount - can)));
        me.Total -= amount;
        Order o = new Order();
        o.OrderNumber = String.format(Locale.ROOT, "%d%06d", now(), ++state.NextId % 1000000);
        o.Tid = t.Tid; o.BuyerUid = me.Uid; o.SellerUid = t.SellerUid; o.Amount = amount;
        o.ServiceCharge = Math.max(100, amount * 5 / 100); o.TradeType = t.TradeType; o.CreateTime = now();
        state.Orders.add(o);
        t.Status = 1;
        for (long oid : t.Items) { Item it = state.item(oid); it.Owner = me.Uid; it.BagType = 4; it.Status = 1; }
        bump(t.SellerUid, 2);
        return ok(m("BuySuccess", true, "DifferenceAmount", ""));
    }

    // ---- JSON pieces ----
    private static final String[] ORDER_STATUS = {"待交易", "交易成功", "退款中", "退款失败", "已退款"};
    private static final String[] TRADE_TYPE = {"自动中间人", "担保", "寄售"};

    private Map<String, Object> tradeJson(Trade t) {
        long ok = state.Orders.stream().filter(o -> o.SellerUid == t.SellerUid && o.Status == 1).count();
        return m("Tid", t.Tid, "Title", t.Title, "PriceStr", yuan(t.Price), "Status", t.Status, "TradeType", t.TradeType,
                "SellerCredit", m("SellRank", (int) Math.min(4, ok), "SellLevel", (int) Math.min(4, ok / 2), "SuccessTradeCountForSell", ok),
                "Items", t.Items.stream().map(oid -> { Map<String, Object> j = itemJson(state.item(oid)); j.put("TID2id", oid); return j; }).collect(Collectors.toList()),
                "SafeTradeItems", t.SafeItems.stream().map(oid -> { Map<String, Object> j = itemJson(state.item(oid)); j.put("SafeTradeItemId", oid); return j; }).collect(Collectors.toList()));
    }

    private Map<String, Object> orderJson(Order o, long uid) {
        return m("Trade", tradeJson(state.trade(o.Tid)), "Seller", userJson(o.SellerUid), "Buyer", userJson(o.BuyerUid),
                "Order", m("Tid", o.Tid, "OrderNumber", o.OrderNumber, "AmountText", yuan(o.Amount), "Status", o.Status, "StatusText", ORDER_STATUS[o.Status],
                        "TradeType", o.TradeType, "TradeTypeText", TRADE_TYPE[o.TradeType], "Role", o.BuyerUid == uid ? 1 : 2, "CreateTime", o.CreateTime));
    }

    private Map<String, Object> userJson(long uid) {
        User u = state.user(uid);
        return m("Uid", uid, "VerboseName", u.VerboseName, "GuofuId", u.SteamId & 0xFFFFFFFFL, "SteamId", u.SteamId);
    }

    private Map<String, Object> offerJson(BotTrade b) {
        String text = b.OfferStatus == 2 ? "等待响应" : b.OfferStatus == 3 ? "已接受" : b.OfferStatus == 93 ? "交易链接无效，请先设置交易链接" : "未请求";
        // The ten minutes only shape ExpireRemainText, rounded up to whole minutes; no code moves
        // an offer to an expired status.
        long left = Math.max(0, b.RequestTime + 600 - now()); // an offer expires 10 minutes after it is sent
        return m("Tid", b.Tid, "OfferId", b.OfferId, "OfferStatus", b.OfferStatus, "OfferStatusText", text,
                "ExpireRemainText", b.OfferStatus == 2 ? "剩余" + (left + 59) / 60 + "分钟" : "", "CanRequest", b.CanRequest);
    }

    private Map<String, Object> itemJson(Item i) {
        Deco d = state.deco(i.Did);
        return m("OriginalId", i.OriginalId, "Did", d.Did, "NameCN", d.NameCN, "Picture", img("item/" + d.Did), "Rarity", d.Rarity,
                "Quality", i.Quality, "SetNameCN", d.SetNameCN);
    }

    private Map<String, Object> bagItem(Item i) {
        Map<String, Object> j = itemJson(i);
        j.put("Status", i.Status);
        return j;
    }

    // An item with its detail (big picture, info html); idKey, if given, repeats OriginalId under that key,
    // else it is a bag item.
    private Map<String, Object> detail(Item i, String idKey) {
        Map<String, Object> j = idKey == null ? bagItem(i) : itemJson(i);
        Deco d = state.deco(i.Did);
        j.put("PicDota2", img("dota2/" + d.Did));
        j.put("HtmlExtInfo", "<p>" + d.NameCN + (d.SetNameCN.isEmpty() ? "" : " · " + d.SetNameCN) + "</p>");
        if (idKey != null) j.put(idKey, i.OriginalId);
        return j;
    }

    // ---- small helpers ----
    private Trade trade(long tid) throws Fail {
        Trade t = state.trade(tid);
        if (t == null) throw new Fail(404, "交易不存在");
        return t;
    }

    private Item item(long oid) throws Fail {
        Item i = state.item(oid);
        if (i == null) throw new Fail(404, "饰品不存在");
        return i;
    }

    private Order order(String no, long uid) throws Fail {
        Order o = state.order(no == null ? "" : no);
        if (o == null || o.BuyerUid != uid && o.SellerUid != uid) throw new Fail(404, "订单不存在");
        return o;
    }

    private void bump(long uid, int type) {
        state.user(uid).Unread.merge(type, 1L, Long::sum);
    }

    private static Map<String, Object> ok(Object objets) {
        return m("MetaData", m("Status", 0, "Message", "", "AuthErr", 0), "Objets", objets);
    }

    private static Map<String, Object> meta(int status, String message) {
        return m("MetaData", m("Status", status, "Message", message, "AuthErr", 0));
    }

    // One page (counting from 0) of size items; the client reads no page counts, it stops at a short page.
    private static Map<String, Object> paged(List<?> all, int page, int size) {
        return ok(page < 0 || page * size >= all.size() ? new ArrayList<>() : all.subList(page * size, Math.min(all.size(), (page + 1) * size)));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Map<String, String> form(String s) {
        Map<String, String> r = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            r.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
        }
        return r;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static long cents(String yuan) throws Fail {
        if (yuan == null || !yuan.matches("\\d+(\\.\\d{1,2})?") || new java.math.BigDecimal(yuan).signum() <= 0) throw new Fail(400, "金额格式不正确");
        return new java.math.BigDecimal(yuan).movePointRight(2).longValueExact();
    }

    static String yuan(long cents) {
        return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }

    private String img(String name) {
        return baseUrl() + "/img/" + name + ".png";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private String hex() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static byte[] pngBytes;

    // A small grey square, made once.
    private static synchronized byte[] png() throws IOException {
        if (pngBytes == null) {
            BufferedImage im = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) im.setRGB(x, y, 0x8899AA);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(im, "png", bo);
            pngBytes = bo.toByteArray();
        }
        return pngBytes;
    }
}
