package com.dalvomex.im;

import com.dalvomex.im.entity.Message;

/**
 * Runnable for MLParrot.sendSystemMessage: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SendMessageTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String peers;
    final Message message;

    SendMessageTask(IMService owner, String peers, Message message, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.peers = peers;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            owner.personalService.sendSystemMessage(peers, message);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
