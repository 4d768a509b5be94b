/*
 * Keeps a room id, a member's user id and an attribute object until run, then calls
 * roomService.setOrUpdateUserAttributes, which POSTs the wrapped attributes to
 * /rooms/{roomId}/members/{userId}/attributes on the running thread, and hands the outcome to
 * handler for owner.handler.
 */
package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.setOrUpdateRoomUserExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SetOrUpdateRoomUserExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;
    final String userId;
    final JSONObject attributes;

    SetOrUpdateRoomUserExtrasTask(IMService owner, String roomId, String userId, JSONObject attributes, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.userId = userId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        try {
            owner.roomService.setOrUpdateUserAttributes(roomId, userId, attributes);
            // Reached only when the call returns without throwing; success carries neither a
            // result nor an error.
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
