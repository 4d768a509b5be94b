package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.saveOrUpdateRoomExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SaveOrUpdateRoomExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;
    final JSONObject attributes;

    SaveOrUpdateRoomExtrasTask(IMService owner, String roomId, JSONObject attributes, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        try {
            owner.roomService.setOrUpdateAttributes(roomId, attributes);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
