// Stand-in for the app's own server logic of the product module, run by the REST stand-in
// (stubs.rest) as functions. Plain data are objects of the classes ProductType, SecondCategory
// (parent = type id), Product (category = second category id, type = type id, freightId), Freight,
// ProductTag, Comment, Favor and Order; the functions page, sort and filter them, compute freight
// fees, and create orders (stock, freight by template and zone, tax, points, guest phone code).
package stubs.rest.functions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stubs.rest.Call;
import stubs.rest.RestError;
import stubs.rest.RestServer;
import stubs.rest.Store;

public final class ProductFunctions {

    private ProductFunctions() {
    }

    public static void register(RestServer server) {
        server.function("productTypes", ProductFunctions::productTypes);
        server.function("secondCategories", ProductFunctions::secondCategories);
        server.function("products", ProductFunctions::products);
        server.function("product", ProductFunctions::product);
        server.function("productTags", call -> page(call, call.server().store().find("ProductTag", new JSONObject())));
        server.function("comments", ProductFunctions::comments);
        server.function("commentCounts", ProductFunctions::commentCounts);
        server.function("submitComments", ProductFunctions::submitComments);
        server.function("freightTemplate", call -> freight(call.server().store(), call.params().optString("id")));
        server.function("freightFee", call -> new JSONObject().put("fee", fee(call.server().store(), call.params())));
        server.function("productFavor", ProductFunctions::productFavor);
        server.function("addFavor", ProductFunctions::addFavor);
        server.function("removeFavor", ProductFunctions::removeFavor);
        server.function("integral", call -> new JSONObject().put("integralBalance",
                String.valueOf(signedIn(call).optInt("integral") / 100f)));
        server.function("uploadImage", call -> new JSONObject().put("url", "images/"
                + call.server().store().insert("Image", call.params()).getString("objectId")));
        server.function("createOrder", ProductFunctions::createOrder);
    }

    // ---- catalogue

    static Object productTypes(Call call) throws Exception {
        JSONObject where = new JSONObject();
        if (call.params().has("id")) {
            where.put("id", call.params().getInt("id"));
        }
        List<JSONObject> types = call.server().store().find("ProductType", where);
        types.sort(order("+seq"));
        return page(call, types);
    }

    /** {typeId, banner?, products?, order, skip, limit}: a type's second categories (banners), with their products. */
    static Object secondCategories(Call call) throws Exception {
        JSONObject params = call.params();
        JSONObject where = new JSONObject().put("parent", params.getInt("typeId"));
        if (params.optBoolean("banner")) {
            where.put("banner", true);
        }
        List<JSONObject> categories = call.server().store().find("SecondCategory", where);
        categories.sort(order(params.optString("order", "+seq")));
        JSONObject page = page(call, categories);
        if (params.optBoolean("products")) {
            JSONArray results = page.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject category = results.getJSONObject(i);
                List<JSONObject> products = call.server().store().find("Product",
                        new JSONObject().put("category", category.getInt("id")));
                products.sort(order("-createdAt"));
                JSONArray list = new JSONArray();
                for (JSONObject product : products) {
                    list.put(output(product));
                }
                category.put("products", list);
            }
        }
        return page;
    }

    /**
     * {categoryId | keyword, tags, order, skip, limit}: a category's products (second category or
     * a type's own), or those whose title holds the keyword and that carry every tag.
     */
    static Object products(Call call) throws Exception {
        JSONObject params = call.params();
        List<JSONObject> found = new ArrayList<>();
        String keyword = params.optString("keyword").toLowerCase(Locale.ROOT);
        JSONArray tags = params.optJSONArray("tags");
        for (JSONObject product : call.server().store().find("Product", new JSONObject())) {
            if (params.has("categoryId")) {
                int id = params.getInt("categoryId");
                if (product.optInt("category", -1) != id && product.optInt("type", -1) != id) {
                    continue;
                }
            }
            if (!product.optString("title").toLowerCase(Locale.ROOT).contains(keyword)) {
                continue;
            }
            boolean tagged = true;
            for (int i = 0; tags != null && i < tags.length(); i++) {
                tagged &= contains(product.optJSONArray("tag"), tags.getString(i));
            }
            if (tagged) {
                found.add(product);
            }
        }
        found.sort(order(params.optString("order", "-createdAt")));
        return page(call, found);
    }

    /** {id}: the product with its freight template; error 651 when there is none. */
    static Object product(Call call) throws Exception {
        JSONObject product = productById(call.server().store(), call.params().optString("id"));
        JSONObject out = output(product);
        if (!product.optString("freightId").isEmpty()) {
            out.put("freight", freight(call.server().store(), product.getString("freightId")));
        }
        return out;
    }

    static JSONObject productById(Store store, String id) throws Exception {
        List<JSONObject> found = store.find("Product", new JSONObject().put("id", Integer.parseInt(id)));
        if (found.isEmpty()) {
            throw new RestError(651, "Product " + id + " not found.");
        }
        return found.get(0);
    }

    // ---- reviews

    static Object comments(Call call) throws Exception {
        List<JSONObject> found = call.server().store().find("Comment",
                new JSONObject().put("productId", call.params().getInt("productId")));
        found.sort(order("-createdAt"));
        return page(call, found);
    }

    /** {productId}: the number of reviews by type, 2 good (4-5 stars), 1 normal (3), 0 bad. */
    static Object commentCounts(Call call) throws Exception {
        int[] counts = new int[3];
        for (JSONObject comment : call.server().store().find("Comment",
                new JSONObject().put("productId", call.params().getInt("productId")))) {
            counts[comment.optInt("type")]++;
        }
        return new JSONObject().put("0", counts[0]).put("1", counts[1]).put("2", counts[2]);
    }

    /** {comments: [...]}: stores each review of the signed-in user and counts it on its product. */
    static Object submitComments(Call call) throws Exception {
        JSONObject user = signedIn(call);
        JSONArray comments = call.params().getJSONArray("comments");
        Store store = call.server().store();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject comment = comments.getJSONObject(i);
            double score = comment.optDouble("score");
            if (score < 1 || score > 5 || comment.optString("content").isEmpty()) {
                throw new RestError(142, "A review needs a score of 1 to 5 and a text.");
            }
            comment.put("type", score >= 4 ? 2 : score >= 3 ? 1 : 0).put("status", 1)
                    .put("username", user.optString("username")).put("userId", userId(user));
            store.insert("Comment", comment);
            JSONObject product = productById(store, String.valueOf(comment.getInt("productId")));
            store.update("Product", product.getString("objectId"),
                    new JSONObject().put("commentNum", product.optInt("commentNum") + 1));
        }
        return new JSONObject().put("number", comments.length());
    }

    // ---- favourites

    static Object productFavor(Call call) throws Exception {
        JSONArray favors = new JSONArray();
        for (JSONObject favor : call.server().store().find("Favor", new JSONObject()
                .put("userId", userId(signedIn(call))).put("productId", call.params().getString("productId")))) {
            favors.put(favor.put("selfId", favor.getString("objectId")));
        }
        return new JSONObject().put("favorProduct", favors).put("resultList",
                new JSONObject().put("produceResults", favors.length() > 0 ? favors : JSONObject.NULL));
    }

    static Object addFavor(Call call) throws Exception {
        String userId = userId(signedIn(call));
        JSONObject product = productById(call.server().store(), call.params().getString("productId"));
        JSONObject favor = new JSONObject().put("userId", userId).put("type", 1)
                .put("productId", call.params().getString("productId")).put("title", product.optString("title"))
                .put("price", product.optLong("price")).put("pic", product.optString("coverIcon"))
                .put("commentNum", product.optInt("commentNum")).put("validate", true);
        return new JSONObject().put("id", call.server().store().insert("Favor", favor).getString("objectId"));
    }

    static Object removeFavor(Call call) throws Exception {
        String userId = userId(signedIn(call));
        JSONObject favor = call.server().store().get("Favor", call.params().optString("id"));
        if (favor == null || !userId.equals(favor.optString("userId"))) {
            throw new RestError(101, "Object not found.");
        }
        call.server().store().delete("Favor", favor.getString("objectId"));
        return new JSONObject().put("number", 1);
    }

    // ---- freight

    static JSONObject freight(Store store, String id) throws Exception {
        List<JSONObject> found = store.find("Freight", new JSONObject().put("id", id));
        if (found.isEmpty()) {
            throw new RestError(101, "Freight template " + id + " not found.");
        }
        return output(found.get(0));
    }

    /**
     * {express, zoneCode, items: [{productId, count}]}: the fee in hundredths for the items of one
     * template. The mode's table whose zones hold the zone (province xx0000, city xxxx00 or the
     * zone itself) applies, else its default table: defaultFee for the first defaultCount items,
     * incFee for each further incCount. A free principle of the mode that covers the zone and is
     * met by the count (unit 0) or the amount (unit 1) makes it free; so does a free template.
     */
    static int fee(Store store, JSONObject post) throws Exception {
        JSONArray items = post.getJSONArray("items");
        if (items.length() == 0) {
            return 0;
        }
        int count = 0;
        long amount = 0;
        String freightId = null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject product = productById(store, items.getJSONObject(i).getString("productId"));
            count += items.getJSONObject(i).getInt("count");
            amount += product.optLong("price") * items.getJSONObject(i).getInt("count");
            freightId = product.optString("freightId");
        }
        if (freightId.isEmpty()) {
            return 0;
        }
        JSONObject template = freight(store, freightId);
        if (template.optBoolean("free")) {
            return 0;
        }
        String zone = String.valueOf(post.getInt("zoneCode"));
        JSONArray modes = template.getJSONArray("freightModes");
        for (int i = 0; i < modes.length(); i++) {
            JSONObject mode = modes.getJSONObject(i);
            if (mode.getInt("express") != post.getInt("express")) {
                continue;
            }
            JSONArray principles = mode.optBoolean("freePrinciple") ? mode.optJSONArray("freePrinciples") : null;
            for (int j = 0; principles != null && j < principles.length(); j++) {
                JSONObject principle = principles.getJSONObject(j);
                if (covers(principle.optJSONArray("zones"), zone)
                        && (principle.optInt("unit") == 0 ? count : amount) >= principle.getLong("principle")) {
                    return 0;
                }
            }
            JSONObject table = mode.getJSONObject("defExpress");
            JSONArray tables = mode.optJSONArray("expressTables");
            for (int j = 0; tables != null && j < tables.length(); j++) {
                if (covers(tables.getJSONObject(j).optJSONArray("zones"), zone)) {
                    table = tables.getJSONObject(j);
                }
            }
            int extra = Math.max(0, count - table.optInt("defaultCount", 1));
            int steps = table.optInt("incCount", 1) > 0 ? (extra + table.optInt("incCount", 1) - 1) / table.optInt("incCount", 1) : 0;
            return table.optInt("defaultFee") + steps * table.optInt("incFee");
        }
        throw new RestError(143, "The template has no delivery mode " + post.getInt("express") + ".");
    }

    static boolean covers(JSONArray zones, String zone) {
        for (int i = 0; zones != null && i < zones.length(); i++) {
            String z = String.valueOf(zones.opt(i));
            if (z.equals(zone) || (z.endsWith("0000") && zone.startsWith(z.substring(0, 2)))
                    || (z.endsWith("00") && zone.startsWith(z.substring(0, 4)))) {
                return true;
            }
        }
        return false;
    }

    // ---- orders

    /**
     * One order from the items of one freight template: {items: [{productId, count, customAttrKey,
     * customAttrInfo}], express, integral, payType, invoice*, remarks, tel, addressId | code}.
     * Prices come from the products (or their sku); stock is taken; the fee follows the template
     * and the address's zone; tax is the user's rate on the products, rounded up; points (at most
     * the user's, and at most tax plus freight) come off. A guest gives a phone and its SMS code.
     */
    static Object createOrder(Call call) throws Exception {
        JSONObject params = call.params();
        Store store = call.server().store();
        JSONObject user = call.user();
        String tel = params.optString("tel");
        JSONObject order = new JSONObject();
        if (user == null) {
            if (!tel.matches("1\\d{10}")) {
                throw new RestError(127, "Invalid phone number.");
            }
            if (call.server().smsCode(tel) == null || !call.server().smsCode(tel).equals(params.optString("code"))) {
                throw new RestError(213, "Invalid SMS code.");
            }
        } else {
            JSONObject address = store.get("Address", params.optString("addressId"));
            if (address == null || !userId(user).equals(address.optString("userId"))) {
                throw new RestError(101, "Address not found.");
            }
            order.put("userId", userId(user)).put("receiverAddress", address)
                    .put("name", address.optString("name")).put("street", address.optString("street"))
                    .put("zoneCode", address.optInt("zoneCode"));
            tel = address.optString("tel");
        }
        JSONArray items = params.getJSONArray("items");
        JSONArray orderItems = new JSONArray();
        long total = 0;
        List<JSONObject> products = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject product = productById(store, item.getString("productId"));
            JSONObject sku = sku(product, item.optString("customAttrKey"));
            int stock = sku != null ? sku.optInt("stock") : product.optInt("stock");
            if (product.optInt("stockControl") == 1 && item.getInt("count") > stock) {
                throw new RestError(144, "Not enough stock of " + product.optString("title") + ".");
            }
            long price = sku != null ? sku.optLong("price") : product.optLong("price");
            total += price * item.getInt("count");
            products.add(product);
            orderItems.put(new JSONObject().put("productId", product.getInt("id")).put("count", item.getInt("count"))
                    .put("price", price).put("title", product.optString("title")).put("coverIcon", product.optString("coverIcon"))
                    .put("customAttrKey", item.optString("customAttrKey")).put("customAttrInfo", item.optString("customAttrInfo"))
                    .put("categories", product.optString("categories")));
        }
        int express = params.optInt("express", -1);
        if (express == -2) {
            throw new RestError(146, "No delivery to this address.");
        }
        int freightFee = express < 0 || user == null ? 0 : fee(store, new JSONObject().put("items", items)
                .put("express", express).put("zoneCode", order.getInt("zoneCode")));
        long tax = user == null ? 0 : (total * user.optInt("taxRate") + 99) / 100;
        int points = Math.max(0, params.optInt("integral"));
        if (points > 0 && (user == null || points > user.optInt("integral"))) {
            throw new RestError(145, "Not enough points.");
        }
        points = (int) Math.min(points, tax + freightFee);
        for (int i = 0; i < items.length(); i++) {
            takeStock(store, products.get(i), items.getJSONObject(i));
        }
        if (points > 0) {
            store.update("_User", user.getString("objectId"), new JSONObject().put("integral", user.optInt("integral") - points));
        }
        order.put("status", 1).put("hidden", false).put("items", orderItems).put("totalPrice", total)
                .put("freightFee", freightFee).put("express", express).put("integralActualFee", points)
                .put("realPrice", total + tax + freightFee - points).put("payType", params.optInt("payType", 4))
                .put("invoiceType", params.optString("invoiceType")).put("invoiceContent", params.optString("invoiceContent"))
                .put("invoiceHead", params.optString("invoiceHead")).put("remarks", params.optString("remarks"))
                .put("tel", tel).put("title", orderItems.getJSONObject(0).getString("title"))
                .put("billNum", String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 1000));
        if (params.has("pics")) {
            order.put("pics", params.getJSONArray("pics"));
        }
        return output(store.insert("Order", order));
    }

    static JSONObject sku(JSONObject product, String key) {
        JSONArray skus = product.optJSONArray("skus");
        for (int i = 0; skus != null && i < skus.length(); i++) {
            JSONArray ids = skus.optJSONObject(i).optJSONArray("ids");
            StringBuilder joined = new StringBuilder();
            for (int j = 0; ids != null && j < ids.length(); j++) {
                joined.append(j > 0 ? "," : "").append(ids.optString(j));
            }
            if (joined.toString().equals(key)) {
                return skus.optJSONObject(i);
            }
        }
        return null;
    }

    static void takeStock(Store store, JSONObject product, JSONObject item) throws Exception {
        JSONObject changes = new JSONObject().put("saleCount", product.optLong("saleCount") + item.getInt("count"));
        JSONObject sku = sku(product, item.optString("customAttrKey"));
        if (sku != null) {
            sku.put("stock", sku.optInt("stock") - item.getInt("count"));
            changes.put("skus", product.getJSONArray("skus"));
        } else {
            changes.put("stock", product.optInt("stock") - item.getInt("count"));
        }
        store.update("Product", product.getString("objectId"), changes);
    }

    // ---- helpers

    static JSONObject signedIn(Call call) {
        JSONObject user = call.user();
        if (user == null) {
            throw new RestError(209, "Invalid session token.");
        }
        return user;
    }

    /** The app's user id ("id", as the app keeps it), else the objectId. */
    static String userId(JSONObject user) {
        return user.has("id") ? user.optString("id") : user.optString("objectId");
    }

    /** {"results": the objects from skip, at most limit (all when 0), "count": all}. */
    static JSONObject page(Call call, List<JSONObject> found) throws Exception {
        int skip = Math.min(Math.max(call.params().optInt("skip"), 0), found.size());
        int limit = call.params().optInt("limit");
        int end = limit > 0 ? Math.min(found.size(), skip + limit) : found.size();
        JSONArray results = new JSONArray();
        for (JSONObject obj : found.subList(skip, end)) {
            results.put(output(obj));
        }
        return new JSONObject().put("results", results).put("count", found.size());
    }

    /** "a,-b": ascending by a, then descending by b; numbers by value, other values as text (ISO dates sort as time). */
    static Comparator<JSONObject> order(String keys) {
        Comparator<JSONObject> comparator = (a, b) -> 0;
        for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
            String name = key.replaceFirst("^[-+]", "");
            Comparator<JSONObject> byKey = (a, b) -> a.opt(name) instanceof Number && b.opt(name) instanceof Number
                    ? Double.compare(a.optDouble(name), b.optDouble(name)) : a.optString(name).compareTo(b.optString(name));
            comparator = comparator.thenComparing(key.startsWith("-") ? byKey.reversed() : byKey);
        }
        return comparator;
    }

    /** The object as the app's models read it: "id" (the objectId unless it has its own), dates in milliseconds. */
    static JSONObject output(JSONObject obj) throws Exception {
        JSONObject out = new JSONObject(obj.toString());
        if (!out.has("id")) {
            out.put("id", out.optString("objectId"));
        }
        for (String key : new String[]{"createdAt", "updatedAt"}) {
            if (out.opt(key) instanceof String) {
                out.put(key, millis(out.getString(key)));
            }
        }
        return out;
    }

    static long millis(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(date).getTime();
    }

    static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
