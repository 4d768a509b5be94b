package com.dalvomex.im;

import java.util.List;

/**
 * Runnable for MLParrot.addRoomMembers: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class AddRoomMembersTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;
    final List<String> members;

    AddRoomMembersTask(IMService owner, String roomId, List<String> members, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.members = members;
    }

    @Override
    public void run() {
        try {
            owner.roomService.addRoomMember(roomId, members);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
