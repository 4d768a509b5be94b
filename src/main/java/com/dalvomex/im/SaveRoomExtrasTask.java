package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.saveRoomExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SaveRoomExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;
    final JSONObject attributes;

    SaveRoomExtrasTask(IMService owner, String roomId, JSONObject attributes, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        try {
            owner.roomService.setAttributes(roomId, attributes);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
