package com.dalvomex.im;

import com.dalvomex.im.entity.Message;

/**
 * Runnable for MLParrot.sendRoomSystemMessage: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SendRoomMessageTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;
    final Message message;

    SendRoomMessageTask(IMService owner, String roomId, Message message, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            owner.roomService.sendSystemMessage(roomId, message);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
