package com.ixdelin.mobile.module.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.rest.RestServer;
import testsupport.StandIn;

/** Users, boards and posts that the forum tests put on the REST stand-in, and the screens they open. */
final class ForumData {
    private static final AtomicInteger NEXT = new AtomicInteger(5000);

    private ForumData() {
    }

    static RestServer server() {
        return StandIn.start();
    }

    /** A user with these points, signed in on the device as the app keeps a sign-in. */
    static JSONObject signIn(String name, int integral) throws Exception {
        String id = String.valueOf(NEXT.incrementAndGet());
        server().store().insert("_User", json("username", name + id, "password", "secret", "id", id,
                "nickName", name, "integral", integral));
        long ts = System.currentTimeMillis();
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        StringBuilder sign = new StringBuilder();
        for (byte b : md5.digest((ts + "diamonds-client-key").getBytes("UTF-8"))) {
            sign.append(String.format("%02x", b));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server().restUrl() + "/login?username="
                + name + id + "&password=secret").openConnection();
        connection.setRequestProperty("X-ML-AppId", "diamonds-app");
        connection.setRequestProperty("X-ML-Request-Sign", sign + "," + ts);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            for (int b = in.read(); b >= 0; b = in.read()) {
                body.write(b);
            }
        }
        UserManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), body.toString("UTF-8"));
        return json("id", id, "nickname", name);
    }

    static void signOut() {
        UserManager.getInstance().clear(RuntimeEnvironment.getApplication());
    }

    static JSONObject board(String title, boolean attentionIn, String... themes) throws Exception {
        JSONArray themeList = new JSONArray();
        for (String theme : themes) {
            themeList.put(json("objectId", "theme-" + theme, "name", theme));
        }
        return server().store().insert("ForumBoard", json("title", title, "brief", "About " + title,
                "followNum", 0, "postNum", 0, "attentionIn", attentionIn, "themes", themeList));
    }

    /** A published post of author in board, with the given fields on top (options, imgs, top...). */
    static JSONObject post(JSONObject board, JSONObject author, String title, Object... fields) throws Exception {
        JSONObject post = json("boardId", board.getString("objectId"), "boardtitle", board.getString("title"),
                "type", 1, "title", title, "content", "Text of " + title, "imgs", new JSONArray(),
                "adminUser", author, "adminUserId", author.getString("id"), "replyCount", 0, "audit", false);
        for (int i = 0; i < fields.length; i += 2) {
            post.put((String) fields[i], fields[i + 1]);
        }
        return server().store().insert("ForumPost", post);
    }

    static JSONObject reply(JSONObject post, JSONObject author, int storey, String content) throws Exception {
        return server().store().insert("ForumReply", json("postId", post.getString("objectId"), "content", content,
                "storey", storey, "user", author, "replyUserId", post.getString("adminUserId"),
                "replyStorey", new JSONArray(), "audit", false));
    }

    static JSONObject json(Object... keysAndValues) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    static <T extends Activity> T open(Class<T> type, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof java.io.Serializable) {
            intent.putExtra(key, (java.io.Serializable) value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that activity started last, as the app would open it. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
