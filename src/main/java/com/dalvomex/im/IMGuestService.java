/*
 * Runs guest calls under baseUrl/passengers: creating a guest, reading its data as a raw JSON
 * object, and paging its chat history with a friend. Each method builds a signed MLRequest and
 * executes it on this instance's own RestClient.
 */
package com.dalvomex.im;

import com.dalvomex.MLRequest;
import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.utils.JSONBuilder;

import java.util.List;

import org.json.JSONObject;

public class IMGuestService {
    private String baseUrl;
    private RestClient executor;

    public IMGuestService(String baseUrl) {
        this.baseUrl = baseUrl;
        this.executor = new RestClient();
    }

    public String createGuest(String username, JSONObject attributes) throws ParrotException {
        String target = String.format("%s/passengers", baseUrl);
        // The caller's attributes are wrapped and username is added under the id key, with
        // putIfNotNull deciding whether a null username is written.
        JSONObject body = JSONBuilder.wrap(attributes).putIfNotNull("id", username).build();
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .post()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The reply body is returned as a plain string.
        return executor.requestString(http);
    }

    public JSONObject getInfo(String guestId) throws ParrotException {
        String target = String.format("%s/passengers/%s", baseUrl, guestId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return executor.requestJsonObject(http);
    }

    public List<MessageHistory> getRecentMessages(String friendId, String guestId, long ts, int limit) throws ParrotException {
        // The path puts guestId before friendId, the reverse of the parameter order.
        String target = String.format("%s/passengers/%s/chats/%s?ts=%d&limit=%d", baseUrl, guestId, friendId, ts, limit);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        // ts and limit are formatted with %d, and the reply array is turned into MessageHistory
        // entries.
        return MessageHistory.fromJSONArray(executor.requestJsonArray(http));
    }
}
