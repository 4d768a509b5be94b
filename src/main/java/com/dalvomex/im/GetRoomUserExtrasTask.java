package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.getRoomUserExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetRoomUserExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<JSONObject> handler;
    final String roomId;
    final String userId;

    GetRoomUserExtrasTask(IMService owner, DataHandler<JSONObject> handler, String roomId, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.roomService.getUserAttributes(roomId, userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
