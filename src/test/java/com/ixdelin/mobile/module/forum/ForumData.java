package com.ixdelin.mobile.module.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLHeaders;
import com.google.gson.Gson;
import com.ixdelin.mobile.module.forum.models.Board;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import stubs.rest.RestServer;
import testsupport.StandIn;

/** Users, boards and posts that the forum tests put on the REST stand-in, and the screens they open. */
final class ForumData {
    private static final AtomicInteger NEXT = new AtomicInteger(5000);

    private ForumData() {
    }

    /** The stand-in, with the SDK pointed at it for this test's application. */
    static RestServer server() {
        RestServer server = StandIn.start();
        if (DalvoMex.getApplicationContext() != RuntimeEnvironment.getApplication()) {
            DalvoMex.initialize(RuntimeEnvironment.getApplication());
            ToastUtils.init(RuntimeEnvironment.getApplication());
        }
        return server;
    }

    /** Removes what other tests left in these classes. */
    static void clear(String... classNames) throws Exception {
        for (String className : classNames) {
            for (JSONObject obj : server().store().find(className, new JSONObject())) {
                server().store().delete(className, obj.getString("objectId"));
            }
        }
    }

    static int follows(JSONObject user, String boardId) {
        return server().store().find("ForumFollow", json("userId", user.optString("id"), "boardId", boardId)).size();
    }

    /** A user with these points, as posts and replies name it ({"id", "nickname"}). */
    static JSONObject user(String name, int integral) throws Exception {
        String id = String.valueOf(NEXT.incrementAndGet());
        server().store().insert("_User", json("username", "u" + id, "password", "secret", "id", id,
                "nickName", name, "integral", integral));
        return json("id", id, "nickname", name);
    }

    /** A new user with these points, signed in on the device as the app keeps a sign-in. */
    static JSONObject signIn(String name, int integral) throws Exception {
        JSONObject user = user(name, integral);
        HttpURLConnection connection = (HttpURLConnection) new URL(server().restUrl() + "/login").openConnection();
        for (Map.Entry<String, String> header : MLHeaders.getHeaders(false).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json("username", "u" + user.getString("id"), "password", "secret").toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            for (int b = in.read(); b >= 0; b = in.read()) {
                body.write(b);
            }
        }
        UserManager.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), body.toString("UTF-8"));
        return user;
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

    /** A board as the app gets it, for the editors' "board" extra. */
    static Board model(JSONObject board) {
        return new Gson().fromJson(board.toString(), Board.class);
    }

    /** A picture in the gallery, as a content uri that reads a small PNG. */
    static Uri image(int n) {
        Uri uri = Uri.parse("content://media/external/images/media/" + (7000 + n));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
                return new ByteArrayInputStream(png.toByteArray());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return json;
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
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
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** The view of the activity's fragment at this index, such as a page of its pager. */
    static View page(FragmentActivity activity, int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /** The row view that a RecyclerView's adapter binds at this position, with its listeners. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first view of this type in the tree under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** How many views of this type are shown under root. */
    static int visible(View root, Class<? extends View> type) {
        int count = type.isInstance(root) && root.getVisibility() == View.VISIBLE ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            count += visible(((ViewGroup) root).getChildAt(i), type);
        }
        return count;
    }

    /** The position of the board row with this title, or -1. */
    static int position(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView text = row(list, i).findViewById(R.id.board_title);
            if (text != null && title.contentEquals(text.getText())) {
                return i;
            }
        }
        return -1;
    }
}
