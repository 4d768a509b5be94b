package com.dalvomex.im;

/**
 * Runnable for MLParrot.hiddenGroupMessages: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class HideGroupMessagesTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String groupId;
    final String you;
    final long ts;

    HideGroupMessagesTask(IMService owner, String groupId, String you, long ts, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
        this.you = you;
        this.ts = ts;
    }

    @Override
    public void run() {
        try {
            owner.groupService.hiddenGroupMessage(groupId, you, ts);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
