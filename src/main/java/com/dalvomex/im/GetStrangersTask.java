package com.dalvomex.im;

import com.dalvomex.im.entity.Stranger;

/**
 * Runnable for MLParrot.listStrangers: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetStrangersTask implements Runnable {

    final IMService owner;
    final DataListHandler<Stranger> handler;
    final String userId;

    GetStrangersTask(IMService owner, DataListHandler<Stranger> handler, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getStrangers(userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
