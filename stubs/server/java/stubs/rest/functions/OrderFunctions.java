// Stand-in for the app's own server logic of orders (order and product modules), run by the REST
// stand-in (stubs.rest) as functions: the signed-in user's orders (the list with the tabs'
// where-filter, sort and paging; one order), status changes checked against the allowed transitions (stock given
// back on cancelling), deletion, and comments on received orders. Orders are objects of class
// Order with the keys of the app's Order model (billNum, status, totalPrice, realPrice, items...),
// "userId" (the owner's app user id, as ProductFunctions keys them) and "hidden": false; replies
// give them as the app reads them, with "id" and times in milliseconds. Comments are objects of
// class Comment with the keys of the app's Comment model and the poster's "userId".
package stubs.rest.functions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.rest.Call;
import stubs.rest.RestError;
import stubs.rest.RestServer;

public final class OrderFunctions {

    /** Status a user may set -> the statuses it may come from: cancelled from awaiting payment or shipment, received from shipped, reviewed from received. */
    private static final Map<Integer, List<Integer>> TRANSITIONS = new HashMap<>();

    static {
        TRANSITIONS.put(6, Arrays.asList(1, 2));
        TRANSITIONS.put(4, Arrays.asList(3));
        TRANSITIONS.put(5, Arrays.asList(4));
    }

    private OrderFunctions() {
    }

    public static void register(RestServer server) {
        server.function("orders", OrderFunctions::orders);
        server.function("order", call -> ProductFunctions.output(viewable(call, call.params().optString("id"))));
        server.function("updateOrderStatus", OrderFunctions::updateOrderStatus);
        server.function("deleteOrder", OrderFunctions::deleteOrder);
        server.function("postComments", OrderFunctions::postComments);
    }

    /** The GET form of a query (where, order, skip, limit) over the user's orders -> {"results", "count"}. */
    static Object orders(Call call) throws Exception {
        JSONObject params = call.params();
        JSONObject where = new JSONObject(params.optString("where", "{}"));
        where.put("userId", ProductFunctions.userId(ProductFunctions.signedIn(call)));
        List<JSONObject> found = call.server().store().find("Order", where);
        found.sort(ProductFunctions.order(params.optString("order")));
        return ProductFunctions.page(call, found);
    }

    /** {"id", "status"}: the new status if the order's current one allows it (119 otherwise); a cancelled order's items go back into stock. */
    static Object updateOrderStatus(Call call) throws Exception {
        JSONObject order = owned(call, call.params().optString("id"));
        int from = order.optInt("status");
        int to = call.params().optInt("status");
        if (!TRANSITIONS.containsKey(to) || !TRANSITIONS.get(to).contains(from)) {
            throw new RestError(119, "An order in status " + from + " cannot change to " + to + ".");
        }
        if (to == 6) {
            JSONArray items = order.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = new JSONObject(items.getJSONObject(i).toString());
                for (JSONObject product : call.server().store().find("Product", new JSONObject().put("id", item.optInt("productId")))) {
                    ProductFunctions.takeStock(call.server().store(), product, item.put("count", -item.getInt("count")));
                }
            }
        }
        return ProductFunctions.output(call.server().store().update("Order", order.getString("objectId"), new JSONObject().put("status", to)));
    }

    /** {"id"}: a shipped, finished or cancelled order (status 3 to 7) is removed from the user's lists (status 10). */
    static Object deleteOrder(Call call) throws Exception {
        JSONObject order = owned(call, call.params().optString("id"));
        if (order.optInt("status") < 3 || order.optInt("status") > 7) {
            throw new RestError(119, "An order in status " + order.optInt("status") + " cannot be deleted.");
        }
        return ProductFunctions.output(call.server().store().update("Order", order.getString("objectId"), new JSONObject().put("status", 10)));
    }

    /** A JSON array of comments (as {"list"}), each on a received order (status 4) of the user, by its billNum. */
    static Object postComments(Call call) throws Exception {
        String userId = ProductFunctions.userId(ProductFunctions.signedIn(call));
        JSONArray comments = call.params().optJSONArray("list");
        if (comments == null || comments.length() == 0) {
            throw new RestError(107, "No comments.");
        }
        for (int i = 0; i < comments.length(); i++) {
            JSONObject where = new JSONObject().put("userId", userId).put("status", 4)
                    .put("billNum", comments.getJSONObject(i).optString("billNum"));
            if (call.server().store().find("Order", where).isEmpty()) {
                throw new RestError(119, "No received order " + where.optString("billNum") + " to comment on.");
            }
        }
        for (int i = 0; i < comments.length(); i++) {
            call.server().store().insert("Comment", comments.getJSONObject(i).put("userId", userId));
        }
        return new JSONObject().put("number", comments.length());
    }

    /** The order with this id for its owner; a guest's order (placed without a session, so it has no owner) by its id to a caller without one. */
    private static JSONObject viewable(Call call, String id) throws Exception {
        JSONObject order = call.server().store().get("Order", id);
        return call.user() == null && order != null && !order.has("userId") ? order : owned(call, id);
    }

    /** The user's order with this id; 101 when there is none or it is another's. */
    private static JSONObject owned(Call call, String id) throws Exception {
        JSONObject order = call.server().store().get("Order", id);
        if (order == null || !ProductFunctions.userId(ProductFunctions.signedIn(call)).equals(order.optString("userId"))) {
            throw new RestError(101, "Object not found.");
        }
        return order;
    }
}
