package com.dalvomex.im;

/**
 * Runnable for MLParrot.deleteUserExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class DeleteUserExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;

    DeleteUserExtrasTask(IMService owner, String userId, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            owner.personalService.deleteAttributes(userId);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
