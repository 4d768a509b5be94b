package com.dalvomex.im;

/**
 * Runnable for MLParrot.removeFriend: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class RemoveFriendTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;
    final String friendId;

    RemoveFriendTask(IMService owner, String userId, String friendId, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.friendId = friendId;
    }

    @Override
    public void run() {
        try {
            owner.personalService.removeFriend(userId, friendId);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
