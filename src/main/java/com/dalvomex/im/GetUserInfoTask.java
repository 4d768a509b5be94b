package com.dalvomex.im;

import com.dalvomex.im.entity.UserInfo;

/**
 * Runnable for MLParrot.getUserInfo: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetUserInfoTask implements Runnable {

    final IMService owner;
    final DataHandler<UserInfo> handler;
    final String userId;

    GetUserInfoTask(IMService owner, DataHandler<UserInfo> handler, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getUserInfo(userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
