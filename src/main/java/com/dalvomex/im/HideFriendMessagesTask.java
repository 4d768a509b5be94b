package com.dalvomex.im;

/**
 * Runnable for MLParrot.hiddenFriendMessages: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class HideFriendMessagesTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;
    final String friendId;
    final long ts;

    HideFriendMessagesTask(IMService owner, String userId, String friendId, long ts, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.friendId = friendId;
        this.ts = ts;
    }

    @Override
    public void run() {
        try {
            owner.personalService.hiddenFriendChatRecord(userId, friendId, ts);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
