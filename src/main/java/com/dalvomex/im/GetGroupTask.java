package com.dalvomex.im;

import com.dalvomex.im.entity.Group;

/**
 * Runnable for MLParrot.getGroupInfo: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetGroupTask implements Runnable {

    final IMService owner;
    final DataHandler<Group> handler;
    final String groupId;

    GetGroupTask(IMService owner, DataHandler<Group> handler, String groupId) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.groupService.getGroupInfo(groupId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
