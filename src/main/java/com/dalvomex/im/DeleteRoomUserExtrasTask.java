package com.dalvomex.im;

/**
 * Runnable for MLParrot.delRoomUserExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class DeleteRoomUserExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String roomId;
    final String userId;

    DeleteRoomUserExtrasTask(IMService owner, String roomId, String userId, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            owner.roomService.deleteUserAttributes(roomId, userId);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
