/*
 * Wraps per-user REST calls under baseUrl/ctx/{user}, covering friends, strangers, groups, rooms,
 * attributes, install ids and chat history, plus a system-message post, a user search and a file
 * upload. Nearly every method formats a URL, builds an MLRequest with RequestSigner.buildHeaders()
 * and runs it through the RestClient. Those methods turn JSON replies into entity lists or objects
 * with the entities' static factories. uploadFile alone bypasses RestClient: it sends a multipart
 * form through the instance's OkHttpClient with just the app id and signature headers, then parses
 * the reply with MLResponse. Both paths declare ParrotException as their failure type.
 */
package com.dalvomex.im;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dalvomex.MLRequest;
import com.dalvomex.MLResponse;
import com.dalvomex.exception.MLException;
import com.dalvomex.im.entity.Friend;
import com.dalvomex.im.entity.FriendInfo;
import com.dalvomex.im.entity.Group;
import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.im.entity.Room;
import com.dalvomex.im.entity.Stranger;
import com.dalvomex.im.entity.StrangerInfo;
import com.dalvomex.im.entity.User;
import com.dalvomex.im.entity.UserInfo;
import com.dalvomex.im.internal.URLBuilder;
import com.dalvomex.utils.JSONBuilder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMPersonalService {
    private String baseUrl;
    private RestClient executor;
    /**
     * Used only by uploadFile for its multipart request; every other method goes through executor.
     */
    private OkHttpClient httpClient;

    public IMPersonalService(String baseUrl) {
        this.baseUrl = baseUrl;
        this.executor = new RestClient();
        this.httpClient = new OkHttpClient();
    }

    /**
     * Posts an empty JSON object to the friend path and discards the JSON reply. The method
     * returns true once the call completes and otherwise throws, so it never returns false.
     */
    public boolean addFriend(String username, String friend) throws ParrotException {
        String target = String.format("%s/ctx/%s/friends/%s", baseUrl, username, friend);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .post()
                .body(MLRequest.Body.from(new JSONObject()))
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestJsonObject(http);
        return true;
    }

    /**
     * Issues a bodiless DELETE on the friend chat path; hiddenFriendChatRecord uses the same path
     * with a hide query added.
     */
    public void clearMessageHistory(String userId, String friendId) throws ParrotException {
        String target = String.format("%s/ctx/%s/friends/%s/chats", baseUrl, userId, friendId);

        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();

        executor.requestVoid(http);
    }

    /**
     * Targets a single key segment under the user's attributes path, while deleteAttributes sends
     * its DELETE to the attributes path itself.
     */
    public void deleteAttribute(String user, String attributeKey) throws ParrotException {
        String target = String.format("%s/ctx/%s/attributes/%s", baseUrl, user, attributeKey);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public void deleteAttributes(String user) throws ParrotException {
        String target = String.format("%s/ctx/%s/attributes", baseUrl, user);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    /**
     * Sends the install ids as {"installs": [...]} in the body of a DELETE request.
     */
    public void deleteInstallIds(String userId, List<String> installId) throws ParrotException {
        String target = String.format("%s/ctx/%s/installs", baseUrl, userId);
        JSONObject body = new JSONObject();
        try {
            body.put("installs", IMUtils.convertStringListToJSONArray(installId));
        } catch (Exception error) {
        }

        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .body(MLRequest.Body.from(body))
                .headers(RequestSigner.buildHeaders())
                .build();

        executor.requestVoid(http);
    }

    /**
     * Returns the attributes reply as a raw JSON object, unparsed.
     */
    public JSONObject getAttributes(String userId) throws ParrotException {
        String target = String.format("%s/ctx/%s/attributes", baseUrl, userId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return executor.requestJsonObject(http);
    }

    public FriendInfo getFriendInfo(String userId, String friendId) throws ParrotException {

        String target = String.format("%s/ctx/%s/friends/%s", baseUrl, userId, friendId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The reply object goes through FriendInfo.formJSONObject; getStrangerInfo does the same
        // with StrangerInfo on the strangers path.
        return FriendInfo.formJSONObject(executor.requestJsonObject(http));
    }

    public List<Friend> getFriends(String username) throws ParrotException {
        // The bare ?detail flag, with no value, is added to this list request; getGroups, getRooms
        // and getStrangers add the same flag.
        String target = String.format("%s/ctx/%s/friends?detail", baseUrl, username);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return Friend.fromJSONArray(executor.requestJsonArray(http));
    }

    public List<Group> getGroups(String username) throws ParrotException {
        String target = String.format("%s/ctx/%s/groups?detail", baseUrl, username);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return Group.fromJSONArray(executor.requestJsonArray(http));
    }

    /**
     * userId comes first in the path and friendId second.
     */
    public List<MessageHistory> getRecentMessages(String userId, String friendId, long ts, int limit) throws ParrotException {
        String target = String.format("%s/ctx/%s/friends/%s/chats?ts=%d&limit=%d", baseUrl, userId, friendId, ts, limit);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The JSON array reply is converted to MessageHistory entries, the same steps
        // getStrangerRecentMessages follows.
        return MessageHistory.fromJSONArray(executor.requestJsonArray(http));
    }

    public List<Room> getRooms(String username) throws ParrotException {
        String target = String.format("%s/ctx/%s/rooms?detail", baseUrl, username);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return Room.fromJSONArray(executor.requestJsonArray(http));
    }

    public StrangerInfo getStrangerInfo(String userId, String strangerId) throws ParrotException {
        String target = String.format("%s/ctx/%s/strangers/%s", baseUrl, userId, strangerId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return StrangerInfo.formJSONObject(executor.requestJsonObject(http));
    }

    public List<MessageHistory> getStrangerRecentMessages(String userId, String strangerId, long ts, int limit) throws ParrotException {
        // Mirrors getRecentMessages on the strangers path, with ts and limit formatted by %d.
        String target = String.format("%s/ctx/%s/strangers/%s/chats?ts=%d&limit=%d", baseUrl, userId, strangerId, ts, limit);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return MessageHistory.fromJSONArray(executor.requestJsonArray(http));
    }

    public List<Stranger> getStrangers(String username) throws ParrotException {
        String target = String.format("%s/ctx/%s/strangers?detail", baseUrl, username);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return Stranger.fromJSONArray(executor.requestJsonArray(http));
    }

    public UserInfo getUserInfo(String userId) throws ParrotException {
        String target = String.format("%s/ctx/%s", baseUrl, userId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The user's root path /ctx/{userId} is shared with updateUser, which POSTs to it instead
        // of using GET.
        return UserInfo.fromJSONObject(executor.requestJsonObject(http));
    }

    public boolean hiddenFriendChatRecord(String userId, String friendId, long timestamp) throws ParrotException {
        // The timestamp goes out as hide, e.g. hide=42, on a bodiless DELETE; the boolean result
        // follows the same rule as addFriend.
        String target = String.format("%s/ctx/%s/friends/%s/chats?hide=%d", baseUrl, userId, friendId, timestamp);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
        return true;
    }

    public boolean hiddenStrangerChatRecord(String userId, String strangerId, long timestamp) throws ParrotException {
        // Same steps as hiddenFriendChatRecord, but under the strangers path.
        String target = String.format("%s/ctx/%s/strangers/%s/chats?hide=%d", baseUrl, userId, strangerId, timestamp);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
        return true;
    }

    /**
     * Like addFriend, a completed call returns true and errors arrive as the declared
     * ParrotException.
     */
    public boolean removeFriend(String username, String friend) throws ParrotException {
        String target = String.format("%s/ctx/%s/friends/%s", baseUrl, username, friend);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
        return true;
    }

    public void saveAttributes(String user, JSONObject body) throws ParrotException {
        String target = String.format("%s/ctx/%s/attributes", baseUrl, user);
        // The body sent is the result of JSONBuilder.wrap(body).build(); saveAttributes uses PUT
        // where setOrUpdateAttributes uses POST on the same path.
        body = JSONBuilder.wrap(body).build();
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .put()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    /**
     * order is sent as _sort.
     */
    public List<User> searchUser(int skip, int limit, Map<String, String> query, String order) throws ParrotException {
        // Searches users under baseUrl/ctx, with _skip, _limit and _sort placed before the
        // caller's query pairs; paramIfExist decides which of them appear.
        String target = URLBuilder.newBuilder(baseUrl).path("ctx")
                .paramIfExist("_skip", skip)
                .paramIfExist("_limit", limit)
                .paramIfExist("_sort", order)
                .query(query)
                .build();
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The reply array becomes User entities through User.fromJSONArray.
        return User.fromJSONArray(executor.requestJsonArray(http));
    }

    public void sendSystemMessage(String peers, Message message) throws ParrotException {
        // peers is inserted verbatim into the path, so it must already be valid as a URL path
        // segment.
        String target = String.format("%s/system/%s", baseUrl, peers);
        JSONObject body = message.toJSONObject();

        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .post()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The body is the message's own JSON form from message.toJSONObject(), sent with POST.
        executor.requestVoid(http);
    }

    public void setOrUpdateAttributes(String username, JSONObject body) throws ParrotException {
        String target = String.format("%s/ctx/%s/attributes", baseUrl, username);
        body = JSONBuilder.wrap(body).build();
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .post()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public void updateUser(String username, int type) throws ParrotException {
        String target = String.format("%s/ctx/%s", baseUrl, username);
        // Sends only {"type": type} to the user's root path via POST.
        JSONObject body = new JSONBuilder()
                .putAlways("type", type)
                .build();

        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .post()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public String uploadFile(File file, String type) throws ParrotException {
        String filename = file.getName();
        // Takes the text after the last dot: "photo.jpg" has its dot at 5 with length 9, and 5 < 8
        // gives "jpg"; "notes." (dot last) and "README" (no dot) give null.
        String ext = filename.lastIndexOf(".") != -1 && filename.lastIndexOf(".") < filename.length() - 1 ? filename
                .substring(filename.lastIndexOf(".") + 1) : null;
        // A non-empty type overrides detection; for null or "" the MIME type is looked up from ext
        // through MimeTypeMap.
        String mimeType = TextUtils.isEmpty(type) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) : type;

        // An unknown extension leaves the part without a content type
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("attachment", filename,
                        RequestBody.create(mimeType != null ? MediaType.parse(mimeType) : null, file))
                .build();

        String target = String.format("%s/attachment", baseUrl);
        // Unlike the other calls, only the app id and request signature headers are set, taken
        // directly from RequestSigner rather than from buildHeaders().
        Request request = new Request.Builder()
                .url(target)
                .addHeader("X-ML-AppId", RequestSigner.getAppId())
                .addHeader("X-ML-Request-Sign", RequestSigner.generateSignature())
                .post(multipartBody)
                .build();
        // Declared outside the try so the finally block can close it; it is assigned only after a
        // successful response arrives.
        ResponseBody body = null;
        try {
            Response response = httpClient.newCall(request).execute();
            // isSuccessful covers HTTP 200-299; any other status becomes a ParrotException with a
            // fixed message, and the body is not read.
            if (response.isSuccessful()) {
                body = response.body();
                // The raw bytes and the status code go into MLResponse, which parses them as a
                // JSON array.
                MLResponse imResponse = new MLResponse(body.bytes(), response.code(), null);
                JSONArray data = imResponse.parseResponse(JSONArray.class);
                // Only the first element is returned; an empty array makes getString throw
                // JSONException, which is rethrown as ParrotException.
                return data.getString(0);
            } else {
                throw new ParrotException("Upload attachment failed.");
            }
        } catch (IOException e) {
            // I/O failures from the call or from reading the body are wrapped in ParrotException.
            throw new ParrotException(e);
        } catch (JSONException e) {
            throw new ParrotException(e);
        } catch (MLException e) {
            // An MLException from parsing is mapped by its code and message rather than wrapped
            // whole.
            throw new ParrotException(e.getCode(), e.getMessage());
        } finally {
            if (null != body) {
                body.close();
            }
        }
    }
}
