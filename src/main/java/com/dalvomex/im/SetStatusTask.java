package com.dalvomex.im;

/**
 * Runnable for MLParrot.updateUser: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SetStatusTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;
    final int type;

    SetStatusTask(IMService owner, String userId, int type, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            owner.personalService.updateUser(userId, type);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
