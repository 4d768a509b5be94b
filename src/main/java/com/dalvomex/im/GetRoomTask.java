package com.dalvomex.im;

import com.dalvomex.im.entity.Room;

/**
 * Runnable for MLParrot.getRoomInfo: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetRoomTask implements Runnable {

    final IMService owner;
    final DataHandler<Room> handler;
    final String roomId;

    GetRoomTask(IMService owner, DataHandler<Room> handler, String roomId) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.roomService.getRoomInfo(roomId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
