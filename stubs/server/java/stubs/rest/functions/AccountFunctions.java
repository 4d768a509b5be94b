// Stand-in for the app's own server logic of the account module, run by the REST stand-in as
// /2.0/functions/<name>: sign-up (also as an application to audit), sign-in by password or SMS code,
// passwords and phone, profile, about texts and feedback, balance and withdrawals, bank
// cards, points and check-in, member code, and after-sale applications. Users are _User objects
// (with the app's numeric "id", "phone", the password as the MD5 the app sends, "balance" in cents
// and "integral"); the other records are objects of their classes.
package stubs.rest.functions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.rest.Call;
import stubs.rest.RestError;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * Registers named functions on the RestServer and keeps the account records in its Store, each
 * handler reading call.params(), checking it and reading or writing _User or one of the classes
 * AppInfo, Bank, RegisterApply, Feedback, Withdrawal, BalanceDetail, BankCard, PointDetail,
 * MemberCode, Order and SaleService. register must run first, since seed inserts the single
 * AppInfo that info() reads for texts, points and limits. SMS codes are checked against the
 * server's smsCode, and verifyCode keeps right ones in memory for bindPhone to accept as proof of
 * the old phone. The app's user ids start after 1000, so the first user gets "1001", and order
 * numbers count from 1; both counters live in this instance and restart with it.
 */
public class AccountFunctions {
    private final RestServer server;
    private final Store store;
    private final AtomicLong nextId = new AtomicLong(1000);
    private final AtomicLong nextOrderNo = new AtomicLong(0);
    private final Random random = new SecureRandom();
    /** phone -> the code that verifyCode last found right for it. */
    private final Map<String, String> verified = new ConcurrentHashMap<>();

    private AccountFunctions(RestServer server) {
        this.server = server;
        this.store = server.store();
    }

    /** Registers the functions and the shop's settings (about texts, banks, quotas). */
    public static void register(RestServer server) {
        AccountFunctions f = new AccountFunctions(server);
        f.seed();
        server.function("sendRegisterCode", f::sendCode);
        server.function("register", f::register);
        server.function("registerApply", f::registerApply);
        server.function("registerAgreement", call -> json("registerAgreement", f.info().optString("registerAgreement")));
        server.function("login", f::login);
        server.function("sendLoginCode", f::sendUserCode);
        server.function("loginByCode", f::loginByCode);
        server.function("sendForgetPasswordCode", f::sendUserCode);
        server.function("resetPassword", f::resetPassword);
        server.function("changePassword", f::changePassword);
        server.function("sendPhoneCode", f::sendCode);
        server.function("verifyCode", f::verifyCode);
        server.function("checkNewPhone", f::checkNewPhone);
        server.function("bindPhone", f::bindPhone);
        server.function("saveUserInfo", f::saveUserInfo);
        server.function("updateCustomAttr", call -> f.update(me(call), json("customAttr", call.params().getJSONObject("customAttr"))));
        server.function("userInfo", call -> me(call));
        server.function("aboutInfo", f::aboutInfo);
        server.function("feedback", f::feedback);
        server.function("withdrawQuota", f::withdrawQuota);
        server.function("withdraw", f::withdraw);
        server.function("addBankCard", f::addBankCard);
        server.function("checkSignIn", call -> json("result", f.checkIn(me(call), today()) != null));
        server.function("signIn", f::signIn);
        server.function("integralRule", call -> json("result", f.info().optString("integralRule")));
        server.function("maxExchange", call -> json("result", me(call).optLong("integral")));
        server.function("exchangePoints", f::exchangePoints);
        server.function("memberCode", f::memberCode);
        server.function("afterSaleOrders", f::afterSaleOrders);
        server.function("afterSaleOrderStatus", f::afterSaleOrderStatus);
        server.function("afterSaleApply", f::afterSaleApply);
    }

    /**
     * Fixed settings for every instance: 10 points a check-in, each withdrawal between 100 and
     * 500000 cents, and at most 10000 units a day.
     */
    private void seed() {
        JSONObject info = json("service", "service@diamonds.example", "law", "Terms of service and privacy policy of the shop.",
                "slogan", "Diamonds, made to last.", "copyright", "Copyright (c) Diamonds shop",
                "registerAgreement", "By registering you agree to the terms of service of the shop.",
                "integralRule", "Check in every day for 10 points. 1 point exchanges for 0.01 of balance.",
                "signPoints", 10, "lowMoney", 100, "highMoney", 500000, "dayHighMoney", 10000);
        store.insert("AppInfo", info);
        for (String bank : new String[]{"Agricultural Bank", "Bank of China", "Construction Bank", "Industrial and Commercial Bank"}) {
            store.insert("Bank", json("name", bank));
        }
    }

    private JSONObject info() {
        return store.find("AppInfo", new JSONObject()).get(0);
    }

    // ---- users, codes and sessions

    static JSONObject me(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            throw new RestError(209, "Invalid session token.");
        }
        return user;
    }

    private JSONObject userByPhone(String phone) {
        List<JSONObject> found = store.find("_User", json("phone", phone));
        return found.isEmpty() ? null : found.get(0);
    }

    private JSONObject existingUser(String phone) {
        JSONObject user = userByPhone(phone);
        if (user == null) {
            throw new RestError(902, "User does not exist.");
        }
        return user;
    }

    private void checkCode(String phone, String code, int errorCode) {
        String sent = server.smsCode(phone);
        if (sent == null || !sent.equals(code)) {
            throw new RestError(errorCode, "Wrong verification code.");
        }
    }

    /** The user as the app keeps it: without the password, with a new session token. */
    private JSONObject signedIn(JSONObject user) throws Exception {
        JSONObject reply = new JSONObject(user.toString());
        reply.remove("password");
        return reply.put("sessionToken", server.logIn(user.getString("objectId")));
    }

    private JSONObject update(JSONObject user, JSONObject changes) {
        JSONObject updated = store.update("_User", user.optString("objectId"), changes);
        updated.remove("password");
        return updated;
    }

    private Object sendCode(Call call) throws Exception {
        String phone = call.params().optString("phone");
        if (phone.isEmpty()) {
            throw new RestError(1, "phone is missing.");
        }
        server.sendSmsCode(phone);
        return json("success", true);
    }

    /** Codes for a sign-in or a forgotten password go to known phones only. */
    private Object sendUserCode(Call call) throws Exception {
        existingUser(call.params().optString("phone"));
        return sendCode(call);
    }

    private JSONObject checkedSignUp(JSONObject params) {
        String phone = params.optString("phone");
        if (phone.isEmpty() || params.optString("password").isEmpty()) {
            throw new RestError(1, "phone and password are needed.");
        }
        checkCode(phone, params.optString("code"), 301);
        if (userByPhone(phone) != null) {
            throw new RestError(900, "User already exists.");
        }
        return params;
    }

    private Object register(Call call) throws Exception {
        JSONObject params = checkedSignUp(call.params());
        String phone = params.getString("phone");
        long id = nextId.incrementAndGet();
        JSONObject user = json("id", String.valueOf(id), "username", phone, "phone", phone,
                "mobilePhone", phone, "password", params.getString("password"), "nickName", phone, "balance", 0, "integral", 0,
                "registerType", params.optInt("registerType"), "memId", id);
        user.put("customAttr", params.optJSONObject("customAttr") == null ? new JSONObject() : params.getJSONObject("customAttr"));
        return signedIn(store.insert("_User", user));
    }

    /** An application to register, kept for the shop to audit; one per phone. */
    private Object registerApply(Call call) throws Exception {
        JSONObject params = checkedSignUp(call.params());
        if (!store.find("RegisterApply", json("phone", params.getString("phone"))).isEmpty()) {
            throw new RestError(905, "Already applied.");
        }
        JSONObject apply = json("phone", params.getString("phone"), "password", params.getString("password"), "status", "pending");
        apply.put("customAttr", params.optJSONObject("customAttr"));
        store.insert("RegisterApply", apply);
        return json("success", true);
    }

    private Object login(Call call) throws Exception {
        JSONObject user = existingUser(call.params().optString("phone"));
        if (!user.optString("password").equals(call.params().optString("password"))) {
            throw new RestError(901, "Wrong password.");
        }
        return signedIn(user);
    }

    private Object loginByCode(Call call) throws Exception {
        JSONObject user = existingUser(call.params().optString("phone"));
        checkCode(user.getString("phone"), call.params().optString("code"), 301);
        return signedIn(user);
    }

    private Object resetPassword(Call call) throws Exception {
        JSONObject user = existingUser(call.params().optString("phone"));
        checkCode(user.getString("phone"), call.params().optString("code"), 301);
        update(user, json("password", call.params().getString("password")));
        return json("success", true);
    }

    private Object changePassword(Call call) throws Exception {
        JSONObject me = me(call);
        JSONObject stored = store.get("_User", me.getString("objectId"));
        if (!me.optString("id").equals(call.params().optString("userId"))) {
            throw new RestError(119, "A user may change only itself.");
        }
        if (!stored.optString("password").equals(call.params().optString("oldPassword"))) {
            throw new RestError(901, "Wrong old password.");
        }
        update(me, json("password", call.params().getString("newPassword")));
        return json("success", true);
    }

    /** A right code is remembered, so that a later bind may show it as proof of the old phone. */
    private Object verifyCode(Call call) throws Exception {
        String phone = call.params().optString("phone");
        String code = call.params().optString("code");
        boolean right = code.equals(server.smsCode(phone));
        if (right) {
            verified.put(phone, code);
        }
        return json("success", right);
    }

    private Object checkNewPhone(Call call) throws Exception {
        int count = store.find("_User", json("phone", call.params().optString("newPhone"))).size();
        return json("count", count, "results", new JSONArray());
    }

    /**
     * Binds a phone to the signed-in user with the code sent to it. Bind type "phone" changes the
     * user's phone: the bind id is the code that verified the old phone.
     */
    private Object bindPhone(Call call) throws Exception {
        JSONObject me = me(call);
        JSONObject params = call.params();
        String phone = params.optString("phone");
        checkCode(phone, params.optString("code"), 903);
        if (!"phone".equals(params.optString("bindType"))) {
            throw new RestError(1, "Unknown bind type.");
        }
        String proof = verified.get(me.optString("phone"));
        if (proof == null || !proof.equals(params.optString("bindId"))) {
            throw new RestError(904, "The old phone is not verified.");
        }
        JSONObject other = userByPhone(phone);
        if (other != null && !other.optString("objectId").equals(me.optString("objectId"))) {
            throw new RestError(900, "User already exists.");
        }
        verified.remove(me.optString("phone"));
        return update(me, json("phone", phone, "username", phone, "mobilePhone", phone));
    }

    private Object saveUserInfo(Call call) throws Exception {
        JSONObject changes = new JSONObject();
        for (String key : new String[]{"nickName", "icon", "signature"}) {
            if (call.params().has(key)) {
                changes.put(key, call.params().get(key));
            }
        }
        return update(me(call), changes);
    }

    // ---- about and feedback

    private Object aboutInfo(Call call) throws Exception {
        JSONObject info = info();
        return json("service", info.optString("service"), "law", info.optString("law"), "slogan", info.optString("slogan"),
                "copyright", info.optString("copyright"));
    }

    private Object feedback(Call call) throws Exception {
        String content = call.params().optString("content").trim();
        if (content.isEmpty()) {
            throw new RestError(1, "content is missing.");
        }
        JSONObject user = call.user();
        store.insert("Feedback", json("to", call.params().optString("to"), "content", content,
                "userId", user == null ? null : user.optString("id")));
        return json("success", true);
    }

    // ---- balance, withdrawals and cards

    /** Today's withdrawals of the user in whole units. */
    private double withdrawnToday(JSONObject me) {
        long cents = 0;
        for (JSONObject w : store.find("Withdrawal", json("userId", me.optString("id"), "day", today()))) {
            cents += w.optLong("amount");
        }
        return cents / 100.0;
    }

    private Object withdrawQuota(Call call) throws Exception {
        JSONObject info = info();
        JSONObject quota = json("dayHighMoney", info.getLong("dayHighMoney"), "highMoney", info.getLong("highMoney"),
                "lowMoney", info.getLong("lowMoney"));
        return json("quota", quota, "money", withdrawnToday(me(call)));
    }

    /** amount in whole units; each withdrawal within low and high (cents), the day within dayHighMoney (units), and the balance. */
    private Object withdraw(Call call) throws Exception {
        JSONObject me = me(call);
        JSONObject info = info();
        double amount = call.params().optDouble("amount", 0);
        long cents = Math.round(amount * 100);
        if (cents <= 0 || cents < info.getLong("lowMoney") || cents > info.getLong("highMoney")
                || withdrawnToday(me) + amount > info.getLong("dayHighMoney")) {
            throw new RestError(1, "The amount is over the quota.");
        }
        if (cents > me.optLong("balance")) {
            throw new RestError(1, "The balance is too low.");
        }
        for (String key : new String[]{"bankcard", "name", "bankName"}) {
            if (call.params().optString(key).isEmpty()) {
                throw new RestError(1, key + " is missing.");
            }
        }
        long now = System.currentTimeMillis();
        store.insert("Withdrawal", json("userId", me.optString("id"), "amount", cents, "bankcard", call.params().optString("bankcard"),
                "name", call.params().optString("name"), "bankName", call.params().optString("bankName"), "day", today(), "createTime", now));
        store.insert("BalanceDetail", json("userId", me.optString("id"), "useType", "02", "useBalance", cents, "createTime", now));
        return json("balance", update(me, json("balance", me.optLong("balance") - cents)).optLong("balance"));
    }

    private Object addBankCard(Call call) throws Exception {
        JSONObject me = me(call);
        JSONObject params = call.params();
        String number = params.optString("bankcard");
        if (!number.matches("\\d{15,20}") || params.optString("name").isEmpty() || params.optString("bankName").isEmpty()) {
            throw new RestError(1, "A card needs bank, holder and a number of 15 to 20 digits.");
        }
        JSONObject card = store.insert("BankCard", json("userId", me.optString("id"), "bankName", params.optString("bankName"),
                "name", params.optString("name"), "bankcard", number));
        return json("id", card.getString("objectId"));
    }

    // ---- points

    private JSONObject checkIn(JSONObject me, String day) {
        List<JSONObject> found = store.find("PointDetail", json("userId", me.optString("id"), "integralType", "01", "day", day));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Once a day; currentNum counts the days in a row. */
    private Object signIn(Call call) throws Exception {
        JSONObject me = me(call);
        if (checkIn(me, today()) != null) {
            throw new RestError(1, "Already signed today.");
        }
        JSONObject yesterday = checkIn(me, day(System.currentTimeMillis() - 24 * 3600 * 1000L));
        long points = info().getLong("signPoints");
        store.insert("PointDetail", json("userId", me.optString("id"), "integralType", "01", "integral", points,
                "currentNum", yesterday == null ? 1 : yesterday.optInt("currentNum") + 1, "day", today(), "createTime", System.currentTimeMillis()));
        return json("integral", update(me, json("integral", me.optLong("integral") + points)).optLong("integral"));
    }

    /** 1 point gives 1 cent of balance. */
    private Object exchangePoints(Call call) throws Exception {
        JSONObject me = me(call);
        long points = call.params().optLong("integral");
        if (points <= 0 || points > me.optLong("integral")) {
            throw new RestError(1, "Not so many points.");
        }
        long now = System.currentTimeMillis();
        store.insert("PointDetail", json("userId", me.optString("id"), "integralType", "02", "integral", points, "createTime", now));
        store.insert("BalanceDetail", json("userId", me.optString("id"), "useType", "03", "useBalance", points, "createTime", now));
        JSONObject updated = update(me, json("integral", me.optLong("integral") - points, "balance", me.optLong("balance") + points));
        return json("integral", updated.optLong("integral"));
    }

    /** A fresh code for the membership card each time: member id and a random part. */
    private Object memberCode(Call call) throws Exception {
        JSONObject me = me(call);
        String code = me.optString("memId") + String.format("%06d", random.nextInt(1000000));
        store.insert("MemberCode", json("userId", me.optString("id"), "code", code, "createTime", System.currentTimeMillis()));
        return json("code", code);
    }

    // ---- after-sale

    /**
     * The user's delivered, received or commented orders (class Order, owned by the user's objectId);
     * search picks by bill number or item title. The app numbers orders here: "id" is the order's
     * "orderNo", given on first sight.
     */
    private Object afterSaleOrders(Call call) throws Exception {
        JSONObject me = me(call);
        String search = call.params().optString("search").trim();
        JSONArray results = new JSONArray();
        for (JSONObject order : store.find("Order", json("userId", me.optString("objectId"), "status", json("$in", new JSONArray("[3,4,5]"))))) {
            if (!order.has("orderNo")) {
                order = store.update("Order", order.getString("objectId"), json("orderNo", String.valueOf(nextOrderNo.incrementAndGet())));
            }
            JSONArray items = order.optJSONArray("items") == null ? new JSONArray() : order.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                items.getJSONObject(i).put("saleServiceStatus", items.getJSONObject(i).optString("saleServiceStatus", "0"));
            }
            if (search.isEmpty() || order.optString("billNum").contains(search) || items.toString().contains(search)) {
                results.put(json("id", order.getString("orderNo"), "billNum", order.optString("billNum"), "status", order.optInt("status"),
                        "createdAt", Instant.parse(order.getString("createdAt")).toEpochMilli(), "items", items));
            }
        }
        return json("count", results.length(), "results", results);
    }

    private JSONObject order(JSONObject me, String orderNo) {
        List<JSONObject> found = store.find("Order", json("userId", me.optString("objectId"), "orderNo", orderNo));
        if (found.isEmpty()) {
            throw new RestError(101, "Order not found.");
        }
        return found.get(0);
    }

    /** Confirms the receipt of a delivered order (3 -> 4). */
    private Object afterSaleOrderStatus(Call call) throws Exception {
        JSONObject order = order(me(call), call.params().optString("orderId"));
        if (call.params().optInt("status") != 4 || order.optInt("status") != 3) {
            throw new RestError(119, "Only a delivered order can be received.");
        }
        store.update("Order", order.getString("objectId"), json("status", 4));
        return json("success", true);
    }

    /** One application per order item: the item is marked ("1") and the application waits (1). */
    private Object afterSaleApply(Call call) throws Exception {
        JSONObject me = me(call);
        JSONObject params = call.params();
        if (params.optString("serviceDescribe").trim().isEmpty() || params.optString("receiverZoneCode").isEmpty()) {
            throw new RestError(1, "Description and area are needed.");
        }
        JSONObject order = order(me, params.optString("orderId"));
        JSONArray items = order.getJSONArray("items");
        JSONObject product = params.getJSONObject("productInfo");
        int index = -1;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (item.optInt("productId") == product.optInt("productId") && "0".equals(item.optString("saleServiceStatus", "0"))) {
                index = i;
            }
        }
        if (index < 0) {
            throw new RestError(119, "No after-sale service for this item.");
        }
        items.getJSONObject(index).put("saleServiceStatus", "1");
        store.update("Order", order.getString("objectId"), json("items", items));
        JSONArray pictures = new JSONArray();
        JSONArray given = params.optJSONArray("applyPicture");
        for (int i = 0; given != null && i < given.length(); i++) {
            if (!given.isNull(i)) {
                pictures.put(given.getString(i));
            }
        }
        String number = "AS" + System.currentTimeMillis() + random.nextInt(10);
        JSONObject apply = json("userId", me.optString("id"), "applyNumber", number, "applyProgress", 1, "orderId", order.optString("orderNo"),
                "billNum", order.optString("billNum"), "productInfo", items.getJSONObject(index), "serviceDescribe", params.getString("serviceDescribe"),
                "applyPicture", pictures, "createTime", System.currentTimeMillis());
        for (String key : new String[]{"receiverName", "receiverPhone", "receiverZoneCode", "receiverStreet"}) {
            apply.put(key, params.optString(key));
        }
        store.insert("SaleService", apply);
        return json("applyNumber", number);
    }

    // ---- helpers

    private static String today() {
        return day(System.currentTimeMillis());
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static JSONObject json(Object... pairs) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            try {
                json.put((String) pairs[i], pairs[i + 1]);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }
}
