/*
 * Holds a creator id, group name and member list until run, then creates the group and reports the
 * outcome.
 */
package com.dalvomex.im;

import com.dalvomex.im.entity.Group;

import java.util.List;

/**
 * Runnable for MLParrot.createGroup: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class CreateGroupTask implements Runnable {

    final IMService owner;
    final DataHandler<Group> handler;
    final String ownerId;
    final String name;
    final List<String> members;

    CreateGroupTask(IMService owner, DataHandler<Group> handler, String ownerId, String name, List<String> members) {
        this.owner = owner;
        this.handler = handler;
        this.ownerId = ownerId;
        this.name = name;
        this.members = members;
    }

    @Override
    public void run() {
        try {
            // createGroup runs before postResponse, so a success is posted only if creation
            // finished; a ParrotException skips it and the catch posts the error with a null
            // group.
            handler.postResponse(owner.handler, owner.groupService.createGroup(ownerId, name, members), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
