/*
 * Builds one MLRequest per room operation and passes it to a single RestClient, which runs it on
 * the caller's thread and either returns the decoded body or throws ParrotException. Every request
 * goes through request(), which sets the target URL and the signed headers. Adding and removing
 * members share sendMembers, and the three per-member attribute calls share userAttributesUrl.
 * Room-level attributes are written with PUT by setAttributes and with POST by
 * setOrUpdateAttributes, both to /rooms/{id}/attributes.
 */
package com.dalvomex.im;

import com.dalvomex.MLRequest;
import com.dalvomex.im.entity.Message;
import com.dalvomex.im.entity.Room;
import com.dalvomex.im.internal.URLBuilder;
import com.dalvomex.utils.JSONBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Blocking REST calls for rooms, shaped like IMGroupService. A member's own attributes within a
 * room live under /rooms/{id}/members/{userId}/attributes.
 */
public class IMRoomService {
    private String baseUrl;
    private RestClient executor;

    /**
     * baseUrl is pasted verbatim in front of every path, e.g. baseUrl "B" and room "r1" give
     * "B/rooms/r1", so a trailing slash in it shows up as "//" in every target.
     */
    public IMRoomService(String baseUrl) {
        this.baseUrl = baseUrl;
        this.executor = new RestClient();
    }

    /**
     * Adding and removing members send the same {"members":[...]} body to the same path; only the
     * HTTP method differs.
     */
    public void addRoomMember(String roomId, List<String> members) throws ParrotException {
        sendMembers(roomId, members, MLRequest.Method.POST);
    }

    /**
     * Only the id in the returned Room comes from the server. Name and members are the values
     * passed in.
     */
    public Room createRoom(String name, List<String> members) throws ParrotException {
        Room room = new Room();
        room.setName(name);
        room.setMembers(members);
        // room.toJSONObject() runs before setId, so the body is built while the id is still unset;
        // the whole response string then becomes the id.
        room.setId(executor.requestString(request(String.format("%s/rooms", baseUrl)).post()
                .body(MLRequest.Body.from(room.toJSONObject())).build()));
        return room;
    }

    public void deleteAttributes(String roomId) throws ParrotException {
        executor.requestVoid(request(String.format("%s/rooms/%s/attributes", baseUrl, roomId)).delete().build());
    }

    public void deleteRoom(String roomId) throws ParrotException {
        executor.requestVoid(request(String.format("%s/rooms/%s", baseUrl, roomId)).delete().build());
    }

    public void deleteUserAttributes(String roomId, String userId) throws ParrotException {
        executor.requestVoid(request(userAttributesUrl(roomId, userId)).delete().build());
    }

    public JSONObject getAttributes(String roomId) throws ParrotException {
        return executor.requestJsonObject(request(String.format("%s/rooms/%s/attributes", baseUrl, roomId)).get().build());
    }

    public Room getRoomInfo(String roomId) throws ParrotException {
        // A failed request throws before Room.fromJSONObject sees any data.
        return Room.fromJSONObject(executor.requestJsonObject(request(String.format("%s/rooms/%s", baseUrl, roomId)).get().build()));
    }

    public JSONObject getUserAttributes(String roomId, String userId) throws ParrotException {
        return executor.requestJsonObject(request(userAttributesUrl(roomId, userId)).get().build());
    }

    public void removeRoomMember(String roomId, List<String> members) throws ParrotException {
        sendMembers(roomId, members, MLRequest.Method.DELETE);
    }

    /**
     * Same query shape as IMGroupService.searchGroups.
     */
    public List<Room> searchRooms(int skip, int limit, Map<String, String> query, String sort) throws ParrotException {
        // Targets /rooms with paging and sort parameters plus the caller's query map, and decodes
        // the returned array with Room.fromJSONArray.
        String target = URLBuilder.newBuilder(baseUrl).path("rooms")
                .paramIfExist("_skip", skip)
                .paramIfExist("_limit", limit)
                .paramIfExist("_sort", sort)
                .query(query)
                .build();
        return Room.fromJSONArray(executor.requestJsonArray(request(target).get().build()));
    }

    /**
     * The message goes to every member of the room as a system message.
     */
    public void sendSystemMessage(String roomId, Message message) throws ParrotException {
        String target = String.format("%s/rooms/%s/system", baseUrl, roomId);
        executor.requestVoid(request(target).post().body(MLRequest.Body.from(message.toJSONObject())).build());
    }

    public void setAttributes(String roomId, JSONObject body) throws ParrotException {
        String target = String.format("%s/rooms/%s/attributes", baseUrl, roomId);
        // The body is rebuilt through JSONBuilder.wrap before sending, and the same wrapping is
        // used by both attribute writers below.
        executor.requestVoid(request(target).put().body(MLRequest.Body.from(JSONBuilder.wrap(body).build())).build());
    }

    public void setOrUpdateAttributes(String roomId, JSONObject body) throws ParrotException {
        String target = String.format("%s/rooms/%s/attributes", baseUrl, roomId);
        executor.requestVoid(request(target).post().body(MLRequest.Body.from(JSONBuilder.wrap(body).build())).build());
    }

    public void setOrUpdateUserAttributes(String roomId, String userId, JSONObject body) throws ParrotException {
        executor.requestVoid(request(userAttributesUrl(roomId, userId)).post()
                .body(MLRequest.Body.from(JSONBuilder.wrap(body).build())).build());
    }

    /**
     * The path id is read from the room, so it must already be set.
     */
    public void updateRoom(Room room) throws ParrotException {
        // If getId() is null, String.format writes it as text and the target ends in
        // "/rooms/null".
        String target = String.format("%s/rooms/%s", baseUrl, room.getId());
        executor.requestVoid(request(target).put().body(MLRequest.Body.from(room.toJSONObject())).build());
    }

    private MLRequest.Builder request(String target) {
        // RequestSigner.buildHeaders() is called for every request built, not once per service.
        return MLRequest.newBuilder().url(target).headers(RequestSigner.buildHeaders());
    }

    private void sendMembers(String roomId, List<String> members, int method) throws ParrotException {
        // The method argument is an MLRequest.Method constant: POST from addRoomMember, DELETE
        // from removeRoomMember.
        JSONObject body = new JSONBuilder()
                .putAlways("members", IMUtils.convertStringListToJSONArray(members))
                .build();
        executor.requestVoid(request(String.format("%s/rooms/%s/members", baseUrl, roomId)).method(method)
                .body(MLRequest.Body.from(body)).build());
    }

    private String userAttributesUrl(String roomId, String userId) {
        // e.g. room "r1" and user "u1" give "B/rooms/r1/members/u1/attributes"; get, delete and
        // set-or-update for a member all use this path.
        return String.format("%s/rooms/%s/members/%s/attributes", baseUrl, roomId, userId);
    }
}
