package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's VIP payments: order parameters, orders and their state, and the Google
 * purchase check, for the VIP packages in stubs/server/data/packages.json. No payment is ever
 * taken here: an order stays unpaid and a Google purchase fails its check unless a test's own
 * call (markPaid, markGooglePurchase) says otherwise.
 */
public final class Payments {
    /** Code of an order that exists but is not paid. */
    private static final int UNPAID = 10050;
    /** Code of a refused request: unknown account, package, price or order. */
    private static final int REFUSED = 10040;

    private static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final Set<String> GOOGLE_PURCHASES = ConcurrentHashMap.newKeySet();
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private Payments() {
    }

    static void register(HttpServer server) {
        server.createContext("/api/v4/payorderparm", Payments::orderParameters);
        server.createContext("/api/v4/PaySubscribeParm", Payments::orderParameters);
        server.createContext("/api/v4/payapporder", Payments::appOrder);
        server.createContext("/api/v4/payorderstate", Payments::orderState);
        server.createContext("/api/v4/paygoogleinner", Payments::googleInner);
    }

    /** Test call: the order is paid and its user VIP for the package's days. */
    public static void markPaid(String orderNo) throws IOException {
        JsonObject order = ORDERS.get(orderNo);
        order.addProperty("paid", true);
        grantVip(Accounts.find(order.get("account").getAsString()), order.get("packageid").getAsInt());
    }

    /** The user is VIP for the package's days, from now or from the end of the VIP held. */
    private static void grantVip(JsonObject user, int packageId) throws IOException {
        long days = pkg(packageId).get("days").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        JsonArray vip = user.has("vip") && user.get("vip").isJsonArray() ? user.getAsJsonArray("vip") : new JsonArray();
        long from = vip.size() > 0 ? Math.max(now, vip.get(0).getAsJsonObject().get("auth_value").getAsLong()) : now;
        JsonObject entry = new JsonObject();
        entry.addProperty("id", 1);
        entry.addProperty("auth_type", 1);
        entry.addProperty("auth_value", from + days * 86400);
        JsonArray updated = new JsonArray();
        updated.add(entry);
        user.add("vip", updated);
        user.addProperty("vip_valid", 1);
        user.addProperty("vip_deadline", from + days * 86400);
    }

    /** Test call: the Google Play purchase of this order id passes the server check. */
    public static void markGooglePurchase(String googleOrderId) {
        GOOGLE_PURCHASES.add(googleOrderId);
    }

    /** The latest order of an account, or null. */
    public static String lastOrder(String account) {
        return ORDERS.values().stream()
                .filter(order -> order.get("account").getAsString().equals(account))
                .max((a, b) -> Long.compare(a.get("seq").getAsLong(), b.get("seq").getAsLong()))
                .map(order -> order.get("orderno").getAsString()).orElse(null);
    }

    private static JsonObject pkg(int id) throws IOException {
        for (JsonElement element : BackendServer.read("data/packages.json")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The parameters of one purchase, a package at one of its prices (full, new-user, coupon), packed for the order. */
    private static void orderParameters(HttpExchange exchange) throws IOException {
        Map<String, String> form = Accounts.params(exchange);
        JsonObject pkg = pkg(BackendServer.number(form.get("packageid"), -1));
        String price = form.get("orderprice");
        if (pkg == null || price == null || !priced(pkg, new BigDecimal(price))) {
            refuse(exchange, REFUSED, "no such package or price");
            return;
        }
        JsonObject pack = new JsonObject();
        pack.addProperty("productid", form.get("productid"));
        pack.addProperty("packageid", pkg.get("id").getAsInt());
        pack.addProperty("orderprice", new BigDecimal(price));
        JsonObject body = BackendServer.ok();
        body.addProperty("paypack", Base64.getEncoder().encodeToString(pack.toString().getBytes(StandardCharsets.UTF_8)));
        BackendServer.send(exchange, 200, body);
    }

    private static boolean priced(JsonObject pkg, BigDecimal price) {
        for (JsonElement amount : pkg.getAsJsonArray("prices")) {
            if (amount.getAsBigDecimal().subtract(price).abs().compareTo(new BigDecimal("0.005")) < 0) {
                return true;
            }
        }
        return false;
    }

    /** A new, unpaid order for the account's pack, with what WeChat Pay and Alipay need to pay it. */
    private static void appOrder(HttpExchange exchange) throws IOException {
        Map<String, String> form = Accounts.params(exchange);
        JsonObject user = Accounts.find(form.get("account"));
        JsonObject pack = decodePack(form.get("orderpackinfo"));
        String method = form.get("paymethod");
        if (user == null || pack == null || !("weixinpay".equals(method) || "alipay".equals(method))) {
            refuse(exchange, REFUSED, "no such account, pack or pay method");
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        long seq = SEQUENCE.incrementAndGet();
        String orderNo = String.format("%d%06d", now, seq);
        JsonObject order = new JsonObject();
        order.addProperty("orderno", orderNo);
        order.addProperty("seq", seq);
        order.addProperty("account", form.get("account"));
        order.addProperty("packageid", pack.get("packageid").getAsInt());
        order.addProperty("orderprice", pack.get("orderprice").getAsBigDecimal());
        order.addProperty("paymethod", method);
        order.addProperty("paid", false);
        ORDERS.put(orderNo, order);

        JsonObject weChat = new JsonObject();
        weChat.addProperty("appid", "");
        weChat.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        weChat.addProperty("package", "Sign=WXPay");
        weChat.addProperty("partnerid", "");
        weChat.addProperty("prepayid", "wx" + orderNo);
        weChat.addProperty("timestamp", String.valueOf(now));
        weChat.addProperty("sign", "");
        JsonObject body = BackendServer.ok();
        body.addProperty("orderno", orderNo);
        body.add("payappurl", weChat);
        body.addProperty("paygateway", "out_trade_no=" + orderNo + "&total_amount="
                + order.get("orderprice").getAsBigDecimal().toPlainString() + "&subject=VIP" + order.get("packageid"));
        BackendServer.send(exchange, 200, body);
    }

    /** 10000 only for a paid order of this account and package. */
    private static void orderState(HttpExchange exchange) throws IOException {
        Map<String, String> form = Accounts.params(exchange);
        JsonObject order = ORDERS.get(String.valueOf(form.get("orderno")));
        if (order == null || !order.get("account").getAsString().equals(form.get("account"))
                || order.get("packageid").getAsInt() != BackendServer.number(form.get("packageid"), -1)) {
            refuse(exchange, REFUSED, "no such order");
        } else if (!order.get("paid").getAsBoolean()) {
            refuse(exchange, UNPAID, "order unpaid");
        } else {
            BackendServer.send(exchange, 200, BackendServer.ok());
        }
    }

    /** The server check of a Google Play purchase: refused unless a test marked its order id. */
    private static void googleInner(HttpExchange exchange) throws IOException {
        Map<String, String> form = Accounts.params(exchange);
        JsonObject user = Accounts.find(form.get("account"));
        JsonObject pack = decodePack(form.get("productinfo"));
        String tradeNo = String.valueOf(form.get("tradeno"));
        if (user == null || pack == null || !GOOGLE_PURCHASES.remove(tradeNo)) {
            refuse(exchange, UNPAID, "purchase not verified");
            return;
        }
        grantVip(user, pack.get("packageid").getAsInt());
        JsonObject body = BackendServer.ok();
        body.addProperty("orderno", tradeNo);
        body.addProperty("paygateway", form.get("productinfo"));
        BackendServer.send(exchange, 200, body);
    }

    /** The pack payorderparm gave, or null. */
    private static JsonObject decodePack(String pack) {
        try {
            return JsonParser.parseString(new String(Base64.getDecoder().decode(pack), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void refuse(HttpExchange exchange, int code, String message) throws IOException {
        BackendServer.send(exchange, 200, BackendServer.error(code, message));
    }
}
