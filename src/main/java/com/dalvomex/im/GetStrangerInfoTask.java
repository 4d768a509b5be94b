package com.dalvomex.im;

import com.dalvomex.im.entity.StrangerInfo;

/**
 * Runnable for MLParrot.getStrangerInfo: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetStrangerInfoTask implements Runnable {

    final IMService owner;
    final DataHandler<StrangerInfo> handler;
    final String userId;
    final String strangerId;

    GetStrangerInfoTask(IMService owner, DataHandler<StrangerInfo> handler, String userId, String strangerId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.strangerId = strangerId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getStrangerInfo(userId, strangerId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
