package com.dalvomex.im;

import com.dalvomex.im.entity.Group;

/**
 * Runnable for MLParrot.listGroups: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetJoinedGroupsTask implements Runnable {

    final IMService owner;
    final DataListHandler<Group> handler;
    final String userId;

    GetJoinedGroupsTask(IMService owner, DataListHandler<Group> handler, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getGroups(userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
