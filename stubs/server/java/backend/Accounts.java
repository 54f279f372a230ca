package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in's accounts: each user's info, kept by account (phone number) and given
 * out by the account endpoints. Sign-in is a plain stand-in: imgverify draws an image code,
 * smsverify "sends" a code by printing it to the log, and loginquick accepts only that code. It
 * grants no VIP.
 */
public final class Accounts {
    /** User records by account, in the shape memprofile answers. */
    static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    /** Basic info (gender, address, birthday) by account, in the shape membasicinfo answers. */
    private static final Map<String, JsonObject> BASIC_INFO = new ConcurrentHashMap<>();
    /** The image code last drawn for each device, and the SMS code last sent to each account. */
    private static final Map<String, String> IMAGE_CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** Uploaded avatars by path under /avatars/. */
    private static final Map<String, byte[]> AVATARS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_UID = new AtomicLong(100001);
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static volatile String lastImageCode;

    private Accounts() {
    }

    static void register(HttpServer server) {
        server.createContext("/api/v4/imgverify", Accounts::imageCode);
        server.createContext("/api/v4/smsverify", Accounts::smsCode);
        server.createContext("/api/v4/loginquick", Accounts::quickLogin);
        server.createContext("/api/v4/checktoken", exchange -> {
            Map<String, String> params = params(exchange);
            JsonObject user = user(params.get("account"), params.get("usertoken"));
            BackendServer.send(exchange, 200, user == null ? error(10060, "登录已失效，请重新登录") : BackendServer.ok());
        });
        server.createContext("/api/v4/memprofile", exchange -> {
            Map<String, String> params = params(exchange);
            JsonObject user = user(params.get("account"), params.get("usertoken"));
            BackendServer.send(exchange, 200, user == null ? error(10060, "登录已失效，请重新登录") : answer(user));
        });
        server.createContext("/api/v4/membasicinfo", exchange -> {
            JsonObject user = byToken(params(exchange).get("usertoken"));
            if (user == null) {
                BackendServer.send(exchange, 200, error(10060, "登录已失效，请重新登录"));
                return;
            }
            JsonObject body = BackendServer.ok();
            body.add("basicinfo", BASIC_INFO.get(user.get("username").getAsString()).deepCopy());
            BackendServer.send(exchange, 200, body);
        });
        server.createContext("/api/v4/changenick", exchange -> {
            Map<String, String> params = params(exchange);
            JsonObject user = user(params.get("account"), params.get("usertoken"));
            String nickname = params.get("nickname") == null ? "" : params.get("nickname").trim();
            if (user == null) {
                BackendServer.send(exchange, 200, error(10060, "登录已失效，请重新登录"));
            } else if (nickname.isEmpty() || nickname.length() > 20) {
                BackendServer.send(exchange, 200, error(10003, "昵称须为1到20个字"));
            } else {
                user.addProperty("nickname", nickname);
                BackendServer.send(exchange, 200, BackendServer.ok());
            }
        });
        server.createContext("/api/v4/changebasicinfo", Accounts::changeBasicInfo);
        server.createContext("/api/v4/changephoto", Accounts::changePhoto);
        server.createContext("/avatars/", exchange -> {
            byte[] bytes = AVATARS.get(exchange.getRequestURI().getPath());
            if (bytes == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The user of this account, or null. */
    static JsonObject find(String account) {
        return account == null ? null : USERS.get(account);
    }

    /** The SMS code last sent to this account and not yet used, as its owner reads it on their phone. */
    public static String lastSmsCode(String account) {
        return SMS_CODES.get(account);
    }

    /** The image code last drawn, as the user reads it off the picture. */
    public static String lastImageCode() {
        return lastImageCode;
    }

    /** A picture of a fresh code of the asked length, as a PNG data URI in message. */
    private static void imageCode(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        int width = number(params.get("width"), 100);
        int height = number(params.get("height"), 36);
        int length = Math.max(1, Math.min(8, number(params.get("length"), 4)));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, number(params.get("fontsize"), 20)));
        g.drawString(code.toString(), 8, height * 3 / 4);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        IMAGE_CODES.put(device(params), code.toString());
        lastImageCode = code.toString();
        JsonObject body = BackendServer.ok();
        body.addProperty("message", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        BackendServer.send(exchange, 200, body);
    }

    /** Checks the device's image code (used up either way) and sends the account a 4-6 digit code. */
    private static void smsCode(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String account = params.get("account");
        String imageCode = IMAGE_CODES.remove(device(params));
        if (imageCode == null) {
            BackendServer.send(exchange, 200, error(19001, "图片验证码错误或已超时"));
        } else if (!imageCode.equalsIgnoreCase(params.get("imgcode"))) {
            BackendServer.send(exchange, 200, error(18006, "图片验证码错误"));
        } else if (account == null || !account.matches("1\\d{10}")) {
            BackendServer.send(exchange, 200, error(10060, "短信验证码发送失败"));
        } else {
            // The app takes a code of exactly 4 digits.
            int digits = 4;
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < digits; i++) {
                code.append(RANDOM.nextInt(10));
            }
            SMS_CODES.put(account, code.toString());
            System.out.println("sms code for " + account + ": " + code);
            BackendServer.send(exchange, 200, BackendServer.ok());
        }
    }

    /** Logs in with the code sent to the account, creating the user at the first login. */
    private static void quickLogin(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String account = params.get("account");
        String sent = account == null ? null : SMS_CODES.get(account);
        if (sent == null || !sent.equals(params.get("smscode"))) {
            BackendServer.send(exchange, 200, error(19313, "短信验证码错误或超时"));
            return;
        }
        SMS_CODES.remove(account);
        long now = System.currentTimeMillis() / 1000;
        JsonObject user = USERS.computeIfAbsent(account, a -> {
            JsonObject created = new JsonObject();
            created.addProperty("usertoken", "");
            created.addProperty("nickname", a.substring(0, 3) + "****" + a.substring(a.length() - 4));
            created.addProperty("head_portrait", "");
            created.addProperty("username", a);
            created.addProperty("nowtime", now);
            created.addProperty("lastloginip", "");
            created.addProperty("lastlogintime", "0");
            created.addProperty("createtime", now);
            created.addProperty("bindmobile", a);
            created.addProperty("uid", NEXT_UID.getAndIncrement());
            created.addProperty("ispwd", 0);
            // Signed in by phone: AccountType.MOBILE.
            created.addProperty("accounttype", 1);
            created.addProperty("vip_valid", 0);
            created.addProperty("vip_deadline", 0);
            created.addProperty("virtual_money", 0);
            created.add("vip", new JsonArray());
            JsonObject basic = new JsonObject();
            basic.addProperty("gender", 3);
            basic.addProperty("address", "");
            basic.addProperty("birthday", "");
            BASIC_INFO.put(a, basic);
            return created;
        });
        byte[] token = new byte[16];
        RANDOM.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(String.format("%02x", b));
        }
        user.addProperty("usertoken", hex.toString());
        user.addProperty("lastloginip", exchange.getRemoteAddress().getAddress().getHostAddress());
        // The app reads it as epoch seconds in a string.
        user.addProperty("lastlogintime", String.valueOf(now));
        BackendServer.send(exchange, 200, answer(user));
    }

    private static void changeBasicInfo(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        JsonObject user = byToken(params.get("usertoken"));
        String title = params.get("infotitle");
        String value = params.get("infovalue") == null ? "" : params.get("infovalue");
        if (user == null) {
            BackendServer.send(exchange, 200, error(10060, "登录已失效，请重新登录"));
            return;
        }
        JsonObject basic = BASIC_INFO.get(user.get("username").getAsString());
        if ("gender".equals(title) && value.matches("[123]")) {
            basic.addProperty("gender", Integer.parseInt(value));
        } else if ("birthday".equals(title) && value.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            basic.addProperty("birthday", value);
        } else if ("address".equals(title) || "autograph".equals(title)) {
            basic.addProperty(title, value);
        } else {
            BackendServer.send(exchange, 200, error(10003, "参数错误"));
            return;
        }
        BackendServer.send(exchange, 200, BackendServer.ok());
    }

    /** Takes the picture in the body as the avatar of the user named by the query or form. */
    private static void changePhoto(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        JsonObject user = user(params.get("account"), params.get("usertoken"));
        if (user == null) {
            BackendServer.send(exchange, 200, error(10060, "登录已失效，请重新登录"));
        } else if (bytes.length == 0) {
            BackendServer.send(exchange, 200, error(10003, "头像为空"));
        } else {
            String path = "/avatars/" + user.get("uid").getAsLong() + "-" + System.nanoTime() + ".jpg";
            AVATARS.put(path, bytes);
            String url = BackendServer.absolute(exchange, path);
            user.addProperty("head_portrait", url);
            JsonObject body = BackendServer.ok();
            body.addProperty("downurl", url);
            BackendServer.send(exchange, 200, body);
        }
    }

    /** The user of this account if the token is theirs, or null. */
    private static JsonObject user(String account, String token) {
        JsonObject user = find(account);
        return user != null && token != null && token.equals(user.get("usertoken").getAsString()) ? user : null;
    }

    private static JsonObject byToken(String token) {
        for (JsonObject user : USERS.values()) {
            if (token != null && token.equals(user.get("usertoken").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject answer(JsonObject user) {
        user.addProperty("nowtime", System.currentTimeMillis() / 1000);
        JsonObject body = BackendServer.ok();
        body.add("userinfo", user.deepCopy());
        return body;
    }

    private static String device(Map<String, String> params) {
        return params.getOrDefault("deviceid", "");
    }

    /**
     * The request's fields: the app sends a form, which its signing interceptor turns into a JSON
     * object once the session is set up; both are read here.
     */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("application/json")) {
            return BackendServer.form(exchange);
        }
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                params.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return params;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        return BackendServer.pairs(exchange.getRequestURI().getRawQuery());
    }
}
