package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's accounts: each user's info, kept by account (phone number) and given
 * out by the account endpoints. Sign-in is a plain stand-in; it grants no VIP.
 */
final class Accounts {
    /** User records by account, in the shape memprofile answers. */
    static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();

    private Accounts() {
    }

    static void register(HttpServer server) {
    }

    /** The user of this account, or null. */
    static JsonObject find(String account) {
        return account == null ? null : USERS.get(account);
    }
}
