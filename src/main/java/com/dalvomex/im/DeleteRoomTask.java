package com.dalvomex.im;

/**
 * Runnable for MLParrot.deleteRoom: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class DeleteRoomTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;

    DeleteRoomTask(IMService owner, String roomId, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        try {
            owner.roomService.deleteRoom(roomId);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
