package com.dalvomex.im;

import com.dalvomex.im.entity.Room;

/**
 * Runnable for MLParrot.updateRoom: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class UpdateRoomTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final Room room;

    UpdateRoomTask(IMService owner, Room room, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.room = room;
    }

    @Override
    public void run() {
        try {
            owner.roomService.updateRoom(room);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
