package com.dalvomex.im;

import com.dalvomex.im.entity.Group;

/**
 * Runnable for MLParrot.updateGroup: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class UpdateGroupTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final Group group;

    UpdateGroupTask(IMService owner, Group group, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.group = group;
    }

    @Override
    public void run() {
        try {
            owner.groupService.updateGroup(group);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
