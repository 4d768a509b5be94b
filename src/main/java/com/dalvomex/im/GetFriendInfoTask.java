package com.dalvomex.im;

import com.dalvomex.im.entity.FriendInfo;

/**
 * Runnable for MLParrot.getFriendInfo: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetFriendInfoTask implements Runnable {

    final IMService owner;
    final DataHandler<FriendInfo> handler;
    final String userId;
    final String friendId;

    GetFriendInfoTask(IMService owner, DataHandler<FriendInfo> handler, String userId, String friendId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.friendId = friendId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getFriendInfo(userId, friendId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
