// Stand-in for the SDK's REST server, used by tests and the start command: users (class _User),
// their sessions and the SMS codes. Passwords are kept as the client sends them.
package stubs.rest;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps users of class _User in the shared Store, and in memory maps random session tokens to user
 * ids and each phone to the last six-digit code made for it. Sign-up, log-in and the SMS-code
 * log-in each issue a fresh token through newSession, and user(token) turns a token back into the
 * stored user without its password. Sign-up, update and the code log-in run under the store's
 * lock, so a uniqueness check and the insert or update after it are not interleaved with another
 * request.
 */
class Users {
    private final Store store;
    /** session token -> user id; a user may hold several. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** phone -> the last code sent to it. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Users(Store store) {
        this.store = store;
    }

    /** POST /users: sign-up with username and password, or log-in (and sign-up) by authData alone. */
    JSONObject signUp(Call call) {
        JSONObject fields = Store.copy(call.params());
        fields.remove("installationIds");
        JSONObject authData = fields.optJSONObject("authData");
        synchronized (store) {
            if (authData != null && !fields.has("password")) {
                for (Iterator<String> it = authData.keys(); it.hasNext(); ) {
                    JSONObject linked = find(it.next(), authData);
                    if (linked != null) {
                        return withSession(linked, false);
                    }
                }
                return withSession(store.insert("_User", fields), true);
            }
            if (fields.optString("username").isEmpty()) {
                throw new RestError(200, "Username is missing.");
            }
            if (fields.optString("password").isEmpty()) {
                throw new RestError(201, "Password is missing.");
            }
            checkUnique(fields, null);
            JSONObject user = store.insert("_User", fields);
            return Store.put(RestServer.saved(user, true), "sessionToken", newSession(user.optString("objectId")));
        }
    }

    /** The user whose authData holds the same account of this provider (same "id"). */
    private JSONObject find(String provider, JSONObject authData) {
        JSONObject account = authData.optJSONObject(provider);
        if (account == null) {
            return null;
        }
        for (JSONObject user : store.find("_User", new JSONObject())) {
            JSONObject known = user.has("authData") ? user.optJSONObject("authData").optJSONObject(provider) : null;
            if (known != null && (account.has("id") ? account.opt("id").equals(known.opt("id")) : Store.equal(account, known))) {
                return user;
            }
        }
        return null;
    }

    /** POST /login {"username", "password"} */
    JSONObject logIn(Call call) {
        String name = call.params().optString("username"), password = call.params().optString("password");
        if (name.isEmpty()) {
            throw new RestError(200, "Username is missing.");
        }
        if (password.isEmpty()) {
            throw new RestError(201, "Password is missing.");
        }
        JSONObject user = one("username", name);
        if (user == null) {
            throw new RestError(211, "Could not find user.");
        }
        if (!password.equals(user.optString("password"))) {
            throw new RestError(210, "The username and password mismatch.");
        }
        return withSession(user, false);
    }

    /** GET /me: the user of the session token. */
    JSONObject me(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            throw new RestError(209, "Invalid session token.");
        }
        return Store.put(user, "sessionToken", call.header("X-ML-Session-Token"));
    }

    /** PUT users/<id> or classes/_User/<id>: by the user alone; authData is merged per provider (null unlinks). */
    JSONObject update(Call call, String id) {
        synchronized (store) {
            JSONObject me = owner(call, id);
            JSONObject fields = Store.copy(call.params());
            fields.remove("installationIds");
            checkUnique(fields, id);
            JSONObject authData = fields.optJSONObject("authData");
            if (authData != null) {
                JSONObject merged = me.has("authData") ? me.optJSONObject("authData") : new JSONObject();
                for (Iterator<String> it = authData.keys(); it.hasNext(); ) {
                    String provider = it.next();
                    if (authData.isNull(provider)) {
                        merged.remove(provider);
                    } else {
                        Store.put(merged, provider, authData.opt(provider));
                    }
                }
                Store.put(fields, "authData", merged);
            }
            return store.update("_User", id, fields);
        }
    }

    /** DELETE users/<id>: by the user alone; its sessions end. */
    void delete(Call call, String id) {
        owner(call, id);
        // Only the user's sessions end here; the _User record stays in the store, unlike a real
        // REST server, where a DELETE removes the user.
        sessions.values().removeIf(id::equals);
    }

    private JSONObject owner(Call call, String id) {
        JSONObject me = call.user();
        if (me == null) {
            throw new RestError(209, "Invalid session token.");
        }
        if (!id.equals(me.optString("objectId"))) {
            throw new RestError(119, "A user may change only itself.");
        }
        return me;
    }

    /** users/validate: the username is free to take. */
    JSONObject validate(Call call) {
        String name = call.params().optString("username");
        if (name.isEmpty()) {
            throw new RestError(200, "Username is missing.");
        }
        if (one("username", name) != null) {
            throw new RestError(202, "Username has already been taken.");
        }
        return success();
    }

    JSONObject checkPassword(Call call) {
        JSONObject user = one("username", call.params().optString("username"));
        if (user == null) {
            throw new RestError(211, "Could not find user.");
        }
        if (!call.params().optString("password").equals(user.optString("password"))) {
            throw new RestError(210, "The username and password mismatch.");
        }
        return success();
    }

    /** requestEmailVerify, requestPasswordReset: no mail goes out, but the address must be a user's. */
    JSONObject byEmail(Call call) {
        if (one("email", call.params().optString("email")) == null) {
            throw new RestError(205, "Email not found.");
        }
        return success();
    }

    /** The SMS-code requests: a new random 6-digit code for the phone (which must be a user's where the code is for one). */
    JSONObject sendCode(Call call, boolean userNeeded) {
        String phone = call.params().optString("mobilePhone");
        if (phone.isEmpty()) {
            throw new RestError(1, "mobilePhone is missing.");
        }
        if (userNeeded && one("mobilePhone", phone) == null) {
            throw new RestError(211, "Could not find user.");
        }
        // No SMS goes out: the code is only stored, and smsCode is the way to read it back,
        // whereas the real service texts it to the phone.
        newCode(phone);
        return success();
    }

    /** loginByMobilePhone (creates the user on the first log-in), verifySmsCode, verifyMobilePhone, resetPasswordBySmsCode. */
    JSONObject byCode(Call call, String action) {
        String phone = call.params().optString("mobilePhone");
        String code = codes.get(phone);
        if (code == null || !code.equals(call.params().optString("smsCode"))) {
            throw new RestError(213, "Invalid SMS code.");
        }
        synchronized (store) {
            JSONObject user = one("mobilePhone", phone);
            if ("loginByMobilePhone".equals(action)) {
                if (user != null) {
                    return withSession(user, false);
                }
                JSONObject fields = Store.put(new JSONObject(), "mobilePhone", phone);
                Store.put(fields, "mobilePhoneVerified", true);
                if (one("username", phone) == null) {
                    Store.put(fields, "username", phone);
                }
                return withSession(store.insert("_User", fields), true);
            }
            if ("verifySmsCode".equals(action)) {
                return success();
            }
            if (user == null) {
                throw new RestError(211, "Could not find user.");
            }
            JSONObject change = "verifyMobilePhone".equals(action) ? Store.put(new JSONObject(), "mobilePhoneVerified", true)
                    : Store.put(new JSONObject(), "password", call.params().optString("password"));
            store.update("_User", user.optString("objectId"), change);
            return success();
        }
    }

    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The user of this session token, without its password; null when there is none. */
    JSONObject user(String token) {
        String id = token == null ? null : sessions.get(token);
        JSONObject user = id == null ? null : store.get("_User", id);
        return user == null ? null : store.output("_User", user, null, new String[0]);
    }

    private void checkUnique(JSONObject fields, String id) {
        unique(fields, "username", id, 202, "Username has already been taken.");
        unique(fields, "email", id, 203, "Email has already been taken.");
    }

    private void unique(JSONObject fields, String key, String id, int code, String message) {
        JSONObject other = fields.opt(key) instanceof String ? one(key, fields.optString(key)) : null;
        if (other != null && !other.optString("objectId").equals(id)) {
            throw new RestError(code, message);
        }
    }

    private JSONObject one(String key, String value) {
        return RestServer.first(store.find("_User", Store.put(new JSONObject(), key, value)));
    }

    private JSONObject withSession(JSONObject user, boolean isNew) {
        JSONObject reply = store.output("_User", user, null, new String[0]);
        Store.put(reply, "sessionToken", newSession(user.optString("objectId")));
        return Store.put(reply, "isNew", isNew);
    }

    String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    private static JSONObject success() {
        return Store.put(new JSONObject(), "success", true);
    }
}
