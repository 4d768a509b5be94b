package com.dalvomex.im;

import java.util.List;

/**
 * Runnable for MLParrot.addGroupMembers: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class AddGroupMembersTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String groupId;
    final List<String> members;

    AddGroupMembersTask(IMService owner, String groupId, List<String> members, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
        this.members = members;
    }

    @Override
    public void run() {
        try {
            owner.groupService.addGroupMember(groupId, members);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
