package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.getRoomExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetRoomExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<JSONObject> handler;
    final String roomId;

    GetRoomExtrasTask(IMService owner, DataHandler<JSONObject> handler, String roomId) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.roomService.getAttributes(roomId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
