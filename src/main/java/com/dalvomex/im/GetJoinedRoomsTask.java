package com.dalvomex.im;

import com.dalvomex.im.entity.Room;

/**
 * Runnable for MLParrot.listRooms: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetJoinedRoomsTask implements Runnable {

    final IMService owner;
    final DataListHandler<Room> handler;
    final String userId;

    GetJoinedRoomsTask(IMService owner, DataListHandler<Room> handler, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getRooms(userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
