package com.dalvomex.im;

import java.util.List;

/**
 * Runnable for MLParrot.removeGroupMembers: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class RemoveGroupMembersTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String groupId;
    final List<String> members;

    RemoveGroupMembersTask(IMService owner, String groupId, List<String> members, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
        this.members = members;
    }

    @Override
    public void run() {
        try {
            owner.groupService.removeGroupMember(groupId, members);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
