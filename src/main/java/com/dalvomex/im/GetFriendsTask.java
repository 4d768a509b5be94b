package com.dalvomex.im;

import com.dalvomex.im.entity.Friend;

/**
 * Runnable for MLParrot.listFriends: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetFriendsTask implements Runnable {

    final IMService owner;
    final DataListHandler<Friend> handler;
    final String userId;

    GetFriendsTask(IMService owner, DataListHandler<Friend> handler, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getFriends(userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
