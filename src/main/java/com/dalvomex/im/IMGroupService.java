/*
 * Builds each group endpoint URL from baseUrl with String.format or URLBuilder, wraps it in an
 * MLRequest with the HTTP method, an optional JSON body and the signer headers, and hands it to
 * this instance's RestClient. Replies are read as nothing, a string, a JSON object or a JSON
 * array. Methods with a typed result convert them through Group or MessageHistory factories. The
 * only state is the base URL and client set in the constructor, so the calls need no particular
 * order.
 */
package com.dalvomex.im;

import com.dalvomex.MLRequest;
import com.dalvomex.im.entity.Group;
import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.im.internal.URLBuilder;
import com.dalvomex.utils.JSONBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Blocking REST calls for groups. Every request carries RequestSigner headers, and failures
 * surface as ParrotException.
 */
public class IMGroupService {
    /**
     * Prefix for every path, joined with a literal slash, so the group g1 is addressed as baseUrl
     * + "/groups/g1".
     */
    private String baseUrl;
    /**
     * One RestClient per service instance, created in the constructor and never replaced.
     */
    private RestClient executor;

    public IMGroupService(String baseUrl) {
        this.baseUrl = baseUrl;
        this.executor = new RestClient();
    }

    /**
     * POSTs a body of the form {"members": ["u1", "u2"]} to the group's members path;
     * removeGroupMember sends the same body shape with DELETE.
     */
    public void addGroupMember(String groupId, List<String> members) throws ParrotException {
        String target = String.format("%s/groups/%s/members", baseUrl, groupId);
        JSONObject body = new JSONBuilder()
                .putAlways("members", IMUtils.convertStringListToJSONArray(members))
                .build();

        MLRequest request = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .post()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(request);
    }

    /**
     * Sends a Group holding only name, owner and members. The reply is read as a plain string and
     * stored as the id, so the returned object is the local request plus that id, not a copy
     * rebuilt from the server's data.
     */
    public Group createGroup(String ownerId, String name, List<String> members) throws ParrotException {

        String target = String.format("%s/groups", baseUrl);
        Group request = new Group();
        request.setName(name);
        request.setOwner(ownerId);
        request.setMembers(members);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .post()
                .body(MLRequest.Body.from(request.toJSONObject()))
                .headers(RequestSigner.buildHeaders())
                .build();
        String id = executor.requestString(http);
        request.setId(id);
        return request;
    }

    /**
     * Issues a bodiless DELETE on the group's attributes path; getAttributes, setAttributes and
     * setOrUpdateAttributes target the same path with GET, PUT and POST.
     */
    public void deleteAttributes(String groupId) throws ParrotException {
        String target = String.format("%s/groups/%s/attributes", baseUrl, groupId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public void deleteGroup(String groupId) throws ParrotException {
        String target = String.format("%s/groups/%s", baseUrl, groupId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    /**
     * Returns the reply JSON object as is, with no conversion into an entity.
     */
    public JSONObject getAttributes(String groupId) throws ParrotException {
        String target = String.format("%s/groups/%s/attributes", baseUrl, groupId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return executor.requestJsonObject(http);
    }

    /**
     * Same URL as deleteGroup but with GET; the JSON object reply is converted by
     * Group.fromJSONObject.
     */
    public Group getGroupInfo(String groupId) throws ParrotException {
        String target = String.format("%s/groups/%s", baseUrl, groupId);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return Group.fromJSONObject(executor.requestJsonObject(http));
    }

    /**
     * ts and limit are formatted with %d, e.g. ts=0&limit=20.
     */
    public List<MessageHistory> getRecentGroupMessages(String groupId, long ts, int limit, String you) throws ParrotException {
        // groupId and you are inserted verbatim without URL encoding, so callers must pass values
        // that are already valid in a URL.
        String target = String.format("%s/groups/%s/chats?ts=%d&limit=%d&you=%s", baseUrl, groupId, ts, limit, you);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        return MessageHistory.fromJSONArray(executor.requestJsonArray(http));
    }

    public void hiddenGroupMessage(String groupId, String you, long ts) throws ParrotException {
        // The DELETE carries no body; the timestamp travels as the hide query parameter after you,
        // e.g. ?you=u1&hide=42.
        String target = String.format("%s/groups/%s/chats?you=%s&hide=%d", baseUrl, groupId, you, ts);
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public void removeGroupMember(String groupId, List<String> members) throws ParrotException {
        String target = String.format("%s/groups/%s/members", baseUrl, groupId);
        JSONObject body = new JSONBuilder()
                .putAlways("members", IMUtils.convertStringListToJSONArray(members))
                .build();

        // Unlike the other DELETE calls in this class, this one carries a JSON body.
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .delete()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    /**
     * Paging and sort go out as _skip, _limit and _sort, next to the caller's query pairs.
     */
    public List<Group> searchGroups(int skip, int limit, Map<String, String> query, String sort) throws ParrotException {
        // Builder order puts _skip, _limit and _sort ahead of the caller's query pairs;
        // URLBuilder.paramIfExist decides which of them appear.
        String target = URLBuilder.newBuilder(baseUrl).path("groups")
                .paramIfExist("_skip", skip)
                .paramIfExist("_limit", limit)
                .paramIfExist("_sort", sort)
                .query(query)
                .build();
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .get()
                .headers(RequestSigner.buildHeaders())
                .build();
        // The JSON array reply becomes the Group list through Group.fromJSONArray.
        return Group.fromJSONArray(executor.requestJsonArray(http));
    }

    public void setAttributes(String groupId, JSONObject body) throws ParrotException {
        String target = String.format("%s/groups/%s/attributes", baseUrl, groupId);
        // The caller's object is passed through JSONBuilder.wrap(...).build(), and that result,
        // not the original reference, becomes the request body.
        body = JSONBuilder.wrap(body).build();

        // Uses PUT, whereas setOrUpdateAttributes sends the same path and body shape with POST.
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .put()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public void setOrUpdateAttributes(String groupId, JSONObject body) throws ParrotException {
        String target = String.format("%s/groups/%s/attributes", baseUrl, groupId);
        body = JSONBuilder.wrap(body).build();

        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .body(MLRequest.Body.from(body))
                .post()
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }

    public void updateGroup(Group request) throws ParrotException {
        // The path takes its id from the Group itself, so the id must already be set, for example
        // on the object createGroup returned.
        String target = String.format("%s/groups/%s", baseUrl, request.getId());
        MLRequest http = MLRequest.newBuilder()
                .url(target)
                .put()
                .body(MLRequest.Body.from(request.toJSONObject()))
                .headers(RequestSigner.buildHeaders())
                .build();
        executor.requestVoid(http);
    }
}
