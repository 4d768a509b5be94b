// Stand-in for the forum's server logic on the REST stand-in, used by tests and the start command:
// the functions that the forum module calls (/2.0/functions/forum*). Boards (ForumBoard), banners
// (ForumBanner), posts (ForumPost) and replies (ForumReply) are plain classes that the app also
// queries itself; follows, likes, vote records, messages, rewards and reports are kept beside them.
package stubs.rest.functions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import stubs.rest.Call;
import stubs.rest.RestError;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * Registers forum handlers by name on the RestServer; register must run before any of them can be
 * called, and the handlers use the Store that the server returned at registration. Each handler
 * reads its arguments from call.params() and most get the signed-in user's id through me(). It
 * then finds, inserts, updates or deletes JSON objects in that Store, keyed by class name, and
 * returns a JSONObject. Board follow counts, post counts and post reply counts are changed through
 * "__op": "Increment" updates, and failures are thrown as RestError with a numeric code. Several
 * check-then-write steps hold the Store's monitor (synchronized on store) so that two calls cannot
 * both pass the same check.
 */
public final class ForumFunctions {
    private static final String BOARD = "ForumBoard";
    private static final String POST = "ForumPost";
    private static final String REPLY = "ForumReply";
    private static final String FOLLOW = "ForumFollow";
    private static final String ZAN = "ForumZan";
    private static final String VOTE = "ForumVoteRecord";
    private static final String MESSAGE = "ForumMessage";

    private ForumFunctions() {
    }

    public static void register(RestServer server) {
        Store store = server.store();
        server.function("forumBoardAttention", call -> json("isAttentionBoard",
                follow(store, me(call), board(store, call).optString("objectId")) != null));
        server.function("forumFollowBoard", call -> {
            String boardId = board(store, call).optString("objectId");
            synchronized (store) {
                if (follow(store, me(call), boardId) == null) {
                    store.insert(FOLLOW, json("userId", me(call), "boardId", boardId));
                    store.update(BOARD, boardId, json("followNum", increment(1)));
                }
            }
            return json("attention", "success");
        });
        server.function("forumUnfollowBoard", call -> {
            String boardId = board(store, call).optString("objectId");
            synchronized (store) {
                JSONObject follow = follow(store, me(call), boardId);
                if (follow != null) {
                    store.delete(FOLLOW, follow.optString("objectId"));
                    store.update(BOARD, boardId, json("followNum", increment(-1)));
                }
            }
            return json("unAttention", "success");
        });
        server.function("forumMyFollows", call -> boards(store, me(call), true));
        server.function("forumRecommendBoards", call -> boards(store, me(call), false));
        server.function("forumSearchBoards", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject board : store.find(BOARD, new JSONObject())) {
                if (matches(call, board, "title", "brief")) {
                    found.add(board);
                }
            }
            return results(found);
        });

        server.function("forumSendPost", call -> sendPost(store, call));
        server.function("forumGetPost", call -> getPost(store, call));
        server.function("forumDeletePost", call -> {
            JSONObject post = post(store, call.params().optString("postId"));
            mine(call, post.optString("adminUserId"));
            for (String className : new String[]{REPLY, ZAN, VOTE, MESSAGE}) {
                for (JSONObject obj : store.find(className, json("postId", post.optString("objectId")))) {
                    store.delete(className, obj.optString("objectId"));
                }
            }
            store.delete(POST, post.optString("objectId"));
            if (!post.optBoolean("audit")) {
                store.update(BOARD, post.optString("boardId"), json("postNum", increment(-1)));
            }
            return json("number", 1);
        });
        server.function("forumSearchPosts", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject post : store.find(POST, json("audit", json("$ne", true)))) {
                if (matches(call, post, "title", "content")) {
                    found.add(post);
                }
            }
            return results(found);
        });

        server.function("forumReply", call -> reply(store, call));
        server.function("forumDeleteReply", call -> {
            String replyId = call.params().optString("replyId");
            synchronized (store) {
                JSONObject reply = store.get(REPLY, replyId);
                if (reply != null) {
                    mine(call, reply.optJSONObject("user").optString("id"));
                    store.delete(REPLY, replyId);
                    if (!reply.optBoolean("audit")) {
                        store.update(POST, reply.optString("postId"), json("replyCount", increment(-1)));
                    }
                    deleteMessages(store, replyId);
                    return json("number", 1);
                }
                for (JSONObject parent : store.find(REPLY, new JSONObject())) {
                    JSONArray storeys = parent.optJSONArray("replyStorey");
                    for (int i = 0; storeys != null && i < storeys.length(); i++) {
                        if (replyId.equals(storeys.getJSONObject(i).optString("objectId"))) {
                            mine(call, storeys.getJSONObject(i).getJSONObject("user").optString("id"));
                            storeys.remove(i);
                            store.update(REPLY, parent.optString("objectId"), json("replyStorey", storeys));
                            deleteMessages(store, replyId);
                            return json("number", 1);
                        }
                    }
                }
            }
            throw new RestError(101, "No reply " + replyId);
        });

        server.function("forumAddZan", call -> {
            JSONObject post = post(store, call.params().optString("postId"));
            synchronized (store) {
                if (store.find(ZAN, json("postId", post.optString("objectId"), "userId", me(call))).isEmpty()) {
                    store.insert(ZAN, json("postId", post.optString("objectId"), "userId", me(call), "user", user(call),
                            "postOwnerId", post.optString("adminUserId"), "postTitle", post.optString("title"),
                            "boardTitle", post.optString("boardtitle"), "time", System.currentTimeMillis(),
                            "read", me(call).equals(post.optString("adminUserId"))));
                }
            }
            return json("result", "success");
        });
        server.function("forumDeleteZan", call -> {
            for (JSONObject zan : store.find(ZAN, json("postId", call.params().optString("postId"), "userId", me(call)))) {
                store.delete(ZAN, zan.optString("objectId"));
            }
            return json("result", "success");
        });

        server.function("forumVote", call -> {
            JSONArray picked = call.params().optJSONArray("options");
            synchronized (store) {
                JSONObject post = post(store, call.params().optString("postId"));
                JSONArray options = post.optJSONArray("options");
                if (post.optInt("type") != 2 || options == null) {
                    throw new RestError(119, "Not a vote");
                } else if (post.optLong("voteExpirationTime") < System.currentTimeMillis()) {
                    throw new RestError(119, "The vote has ended");
                } else if (!store.find(VOTE, json("postId", post.optString("objectId"), "userId", me(call))).isEmpty()) {
                    throw new RestError(119, "Already voted");
                } else if (picked == null || picked.length() == 0 || picked.length() > Math.max(1, post.optInt("selectNumber"))) {
                    throw new RestError(1, "Pick between 1 and " + post.optInt("selectNumber") + " options");
                }
                int counted = 0;
                for (int i = 0; i < options.length(); i++) {
                    JSONObject option = options.getJSONObject(i);
                    for (int j = 0; j < picked.length(); j++) {
                        if (option.optString("objectId").equals(picked.optString(j))) {
                            option.put("voteCount", option.optInt("voteCount") + 1);
                            counted++;
                        }
                    }
                }
                if (counted != picked.length()) {
                    throw new RestError(1, "Unknown option");
                }
                store.update(POST, post.optString("objectId"), json("options", options));
                store.insert(VOTE, json("postId", post.optString("objectId"), "userId", me(call)));
            }
            return json("result", "success");
        });

        server.function("forumShang", call -> {
            int integral = call.params().optInt("integral");
            JSONObject post = post(store, call.params().optString("postId"));
            String to = post.optString("adminUserId");
            if (integral <= 0) {
                throw new RestError(1, "The reward must be more than 0");
            } else if (to.equals(me(call))) {
                throw new RestError(119, "No reward for one's own post");
            }
            synchronized (store) {
                JSONObject giver = call.user();
                List<JSONObject> receiver = store.find("_User", json("id", to));
                if (giver.optInt("integral") < integral) {
                    throw new RestError(1, "Not enough points");
                } else if (receiver.isEmpty()) {
                    throw new RestError(211, "No user " + to);
                }
                store.update("_User", giver.optString("objectId"), json("integral", increment(-integral)));
                store.update("_User", receiver.get(0).optString("objectId"), json("integral", increment(integral)));
                store.insert("ForumShang", json("postId", post.optString("objectId"), "userId", me(call),
                        "toUserId", to, "type", call.params().optInt("type"), "integral", integral));
                return json("integral", giver.optInt("integral") - integral);
            }
        });
        server.function("forumReport", call -> {
            JSONObject post = post(store, call.params().optString("postId"));
            store.insert("ForumReport", json("postId", post.optString("objectId"), "userId", me(call),
                    "content", call.params().optString("content")));
            return json("result", "success");
        });

        server.function("forumMyCount", call -> json(
                "zanPostCount", store.find(ZAN, json("postOwnerId", me(call), "read", false)).size(),
                "replyPostCount", store.find(MESSAGE, json("toUserId", me(call), "type", 1, "read", false)).size(),
                "replyMyReplyCount", store.find(MESSAGE, json("toUserId", me(call), "type", 3, "read", false)).size()));
        server.function("forumMyZans", call -> read(store, ZAN, json("postOwnerId", me(call), "userId", json("$ne", me(call)))));
        server.function("forumMyMessages", call -> read(store, MESSAGE, json("toUserId", me(call))));
        server.function("forumDeleteMessage", call -> {
            JSONObject message = store.get(MESSAGE, call.params().optString("messageId"));
            if (message == null) {
                throw new RestError(101, "No message");
            }
            mine(call, message.optString("toUserId"));
            store.delete(MESSAGE, message.optString("objectId"));
            return json("number", 1);
        });
        server.function("forumMyReplies", call -> myReplies(store, me(call)));
        server.function("forumMyVotes", call -> {
            List<JSONObject> votes = new ArrayList<>();
            for (JSONObject record : store.find(VOTE, json("userId", me(call)))) {
                JSONObject post = store.get(POST, record.optString("postId"));
                int count = 0;
                for (int i = 0; i < post.getJSONArray("options").length(); i++) {
                    count += post.getJSONArray("options").getJSONObject(i).optInt("voteCount");
                }
                votes.add(json("user", post.opt("adminUser"), "time", ProductFunctions.millis(post.getString("createdAt")),
                        "voteCount", count, "postTitle", post.optString("title"),
                        "optionCount", post.getJSONArray("options").length()));
            }
            return results(votes);
        });
        server.function("forumSearchMembers", call -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject user : store.find("_User", new JSONObject())) {
                if (matches(call, user, "nickName", "username")) {
                    found.add(json("id", ProductFunctions.userId(user), "nickName", name(user), "icon", user.opt("icon"),
                            "background", user.opt("background"), "signature", user.opt("signature")));
                }
            }
            return results(found);
        });
    }

    /** The signed-in user's id (the app's "id"); nobody signed in is refused. */
    private static String me(Call call) {
        return ProductFunctions.userId(ProductFunctions.signedIn(call));
    }

    private static void mine(Call call, String ownerId) {
        if (!me(call).equals(ownerId)) {
            throw new RestError(119, "Not yours");
        }
    }

    private static String name(JSONObject user) {
        return user.optString("nickName", user.optString("username"));
    }

    /** The signed-in user as posts, replies and likes show it. */
    private static JSONObject user(Call call) throws JSONException {
        JSONObject user = call.user();
        return json("id", me(call), "nickname", name(user), "icon", user.opt("icon"));
    }

    private static JSONObject json(Object... keysAndValues) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    private static JSONObject increment(int amount) throws JSONException {
        return json("__op", "Increment", "amount", amount);
    }

    private static JSONObject results(List<JSONObject> list) throws JSONException {
        return json("results", new JSONArray(list), "count", list.size());
    }

    private static boolean matches(Call call, JSONObject obj, String... keys) {
        String keyword = call.params().optString("keyword").toLowerCase();
        for (String key : keys) {
            if (!keyword.isEmpty() && obj.optString(key).toLowerCase().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject board(Store store, Call call) {
        JSONObject board = store.get(BOARD, call.params().optString("boardId"));
        if (board == null) {
            throw new RestError(101, "No board " + call.params().optString("boardId"));
        }
        return board;
    }

    private static JSONObject follow(Store store, String userId, String boardId) throws JSONException {
        List<JSONObject> found = store.find(FOLLOW, json("userId", userId, "boardId", boardId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The boards the user follows, or the others. */
    private static JSONObject boards(Store store, String userId, boolean followed) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject board : store.find(BOARD, new JSONObject())) {
            if ((follow(store, userId, board.optString("objectId")) != null) == followed) {
                found.add(board);
            }
        }
        return results(found);
    }

    private static JSONObject post(Store store, String postId) {
        JSONObject post = store.get(POST, postId);
        if (post == null) {
            throw new RestError(101, "No post " + postId);
        }
        return post;
    }

    /**
     * A post, or a vote when it has options. It needs a text or an image, a theme of the board when
     * the board has themes, and two options at least for a vote. A board with "audit" holds its
     * posts until a moderator clears the flag.
     */
    private static JSONObject sendPost(Store store, Call call) throws JSONException {
        JSONObject params = call.params();
        JSONObject board = store.get(BOARD, params.optString("boardId"));
        JSONArray options = params.optJSONArray("options");
        JSONArray imgs = params.optJSONArray("imgs");
        boolean vote = options != null && options.length() > 0;
        JSONArray themes = board == null ? null : board.optJSONArray("themes");
        if (board == null) {
            throw new RestError(101, "No board " + params.optString("boardId"));
        } else if (params.optString("content").trim().isEmpty() && (imgs == null || imgs.length() == 0)
                && !(vote && !params.optString("title").trim().isEmpty())) {
            throw new RestError(1, "A post needs a text or an image");
        } else if (themes != null && themes.length() > 0 && !hasTheme(themes, params.optJSONArray("themeIds"))) {
            throw new RestError(1, "Choose a theme of the board");
        }
        JSONObject post = json("boardId", board.optString("objectId"), "boardtitle", board.optString("title"),
                "type", vote ? 2 : 1, "title", params.optString("title"), "content", params.optString("content"),
                "describe", params.optString("content"), "imgs", imgs == null ? new JSONArray() : imgs,
                "themeIds", params.optJSONArray("themeIds"), "adminUser", user(call), "adminUserId", me(call),
                "replyCount", 0, "audit", board.optBoolean("audit"));
        if (vote) {
            if (options.length() < 2) {
                throw new RestError(1, "A vote needs two options at least");
            }
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                if (option.optString("content").isEmpty() && option.optString("img").isEmpty()) {
                    throw new RestError(1, "An option needs a text or an image");
                }
                option.put("objectId", UUID.randomUUID().toString()).put("voteCount", 0);
            }
            for (String key : new String[]{"voteType", "voteVisible", "selectNumber", "voteExpirationTime"}) {
                post.put(key, params.opt(key));
            }
            post.put("options", options);
        }
        JSONObject saved = store.insert(POST, post);
        if (!board.optBoolean("audit")) {
            store.update(BOARD, board.optString("objectId"), json("postNum", increment(1)));
        }
        return json("objectId", saved.optString("objectId"), "audit", board.optBoolean("audit"));
    }

    private static boolean hasTheme(JSONArray themes, JSONArray themeIds) {
        for (int i = 0; themeIds != null && i < themeIds.length(); i++) {
            for (int j = 0; j < themes.length(); j++) {
                if (themeIds.optString(i).equals(themes.optJSONObject(j).optString("objectId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The post as the signed-in user sees it: whether they liked it or voted, and who liked it. */
    private static JSONObject getPost(Store store, Call call) throws JSONException {
        JSONObject post = post(store, call.params().optString("postId"));
        if (post.optBoolean("audit") && !me(call).equals(post.optString("adminUserId"))) {
            throw new RestError(101, "The post waits for audit");
        }
        JSONArray zans = new JSONArray();
        boolean isZan = false;
        for (JSONObject zan : store.find(ZAN, json("postId", post.optString("objectId")))) {
            zans.put(zan.opt("user"));
            isZan |= me(call).equals(zan.optString("userId"));
        }
        return post.put("zans", zans).put("isZan", isZan)
                .put("isVote", !store.find(VOTE, json("postId", post.optString("objectId"), "userId", me(call))).isEmpty());
    }

    /**
     * Type 1 answers the post at the next floor, type 2 the reply replyId. The one answered gets a
     * message. A board with "audit" holds answers to posts until a moderator clears the flag.
     */
    private static JSONObject reply(Store store, Call call) throws JSONException {
        JSONObject params = call.params();
        String content = params.optString("content");
        JSONObject post = post(store, params.optString("postId"));
        if (content.trim().isEmpty()) {
            throw new RestError(1, "A reply needs a text");
        } else if (post.optBoolean("audit")) {
            throw new RestError(119, "The post waits for audit");
        }
        long now = System.currentTimeMillis();
        JSONObject message = json("type", 1, "user", user(call), "time", now, "content", content,
                "postId", post.optString("objectId"), "postTitle", post.optString("title"),
                "boardTitle", post.optString("boardtitle"), "read", false);
        synchronized (store) {
            if (params.optInt("type") == 2) {
                JSONObject parent = store.get(REPLY, params.optString("replyId"));
                if (parent == null) {
                    throw new RestError(101, "No reply " + params.optString("replyId"));
                }
                JSONObject author = parent.getJSONObject("user");
                String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                JSONObject storey = json("objectId", id, "content", content, "createdAt", iso(now),
                        "postId", post.optString("objectId"), "user", user(call),
                        "replyUser", json("id", author.optString("id"), "nickname", author.optString("nickname")));
                store.update(REPLY, parent.optString("objectId"), json("replyStorey",
                        json("__op", "Add", "objects", new JSONArray().put(storey))));
                message.put("type", 3).put("replyId", id).put("toUserId", author.optString("id"))
                        .put("replyUser", storey.get("replyUser")).put("replyText", parent.optString("content"));
                if (!author.optString("id").equals(me(call))) {
                    store.insert(MESSAGE, message);
                }
                return json("audit", false, "createdAt", String.valueOf(now), "id", id);
            }
            boolean audit = store.get(BOARD, post.optString("boardId")).optBoolean("audit");
            int storey = 0;
            for (JSONObject reply : store.find(REPLY, json("postId", post.optString("objectId")))) {
                storey = Math.max(storey, reply.optInt("storey"));
            }
            JSONObject saved = store.insert(REPLY, json("postId", post.optString("objectId"), "content", content,
                    "storey", storey + 1, "user", user(call), "replyUserId", post.optString("adminUserId"),
                    "replyStorey", new JSONArray(), "audit", audit));
            if (!audit) {
                store.update(POST, post.optString("objectId"), json("replyCount", increment(1)));
                if (!post.optString("adminUserId").equals(me(call))) {
                    store.insert(MESSAGE, message.put("replyId", saved.optString("objectId"))
                            .put("toUserId", post.optString("adminUserId")));
                }
            }
            return json("audit", audit, "createdAt", String.valueOf(now), "id", saved.optString("objectId"));
        }
    }

    /** Dates as the SDK writes them: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", in UTC. */
    private static String iso(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static void deleteMessages(Store store, String replyId) throws JSONException {
        for (JSONObject message : store.find(MESSAGE, json("replyId", replyId))) {
            store.delete(MESSAGE, message.optString("objectId"));
        }
    }

    /** Likes or messages, newest first; they count as read from then on. */
    private static JSONObject read(Store store, String className, JSONObject where) throws JSONException {
        List<JSONObject> found = store.find(className, where);
        Collections.sort(found, (a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        for (JSONObject obj : found) {
            store.update(className, obj.optString("objectId"), json("read", true));
        }
        return results(found);
    }

    /** My replies and answers to replies, by post, newest first. */
    private static JSONObject myReplies(Store store, String userId) throws JSONException, ParseException {
        Map<String, JSONObject> byPost = new LinkedHashMap<>();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject reply : store.find(REPLY, new JSONObject())) {
            if (userId.equals(reply.getJSONObject("user").optString("id"))) {
                mine.add(reply);
            }
            JSONArray storeys = reply.optJSONArray("replyStorey");
            for (int i = 0; storeys != null && i < storeys.length(); i++) {
                if (userId.equals(storeys.getJSONObject(i).getJSONObject("user").optString("id"))) {
                    mine.add(storeys.getJSONObject(i));
                }
            }
        }
        Collections.sort(mine, (a, b) -> b.optString("createdAt").compareTo(a.optString("createdAt")));
        for (JSONObject reply : mine) {
            JSONObject post = store.get(POST, reply.optString("postId"));
            if (post == null) {
                continue;
            }
            if (!byPost.containsKey(post.optString("objectId"))) {
                byPost.put(post.optString("objectId"), json("replys", new JSONArray(),
                        "postTitle", post.optString("title"), "boardTitle", post.optString("boardtitle")));
            }
            byPost.get(post.optString("objectId")).getJSONArray("replys").put(json("content", reply.optString("content"),
                    "createdAt", ProductFunctions.millis(reply.optString("createdAt"))));
        }
        return results(new ArrayList<>(byPost.values()));
    }
}
