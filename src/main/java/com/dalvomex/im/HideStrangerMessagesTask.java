/*
 * Keeps the two user ids and the timestamp from construction until run, where
 * personalService.hiddenStrangerChatRecord executes them on the calling thread and the outcome
 * goes to handler for posting on owner.handler.
 */
package com.dalvomex.im;

/**
 * Runnable for MLParrot.hiddenStrangeMessages: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class HideStrangerMessagesTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;
    final String strangerId;
    final long ts;

    HideStrangerMessagesTask(IMService owner, String userId, String strangerId, long ts, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.strangerId = strangerId;
        this.ts = ts;
    }

    @Override
    public void run() {
        try {
            owner.personalService.hiddenStrangerChatRecord(userId, strangerId, ts);
            // Reached only when the call returns without throwing; success carries neither a
            // result nor an error.
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
