package com.dalvomex.im;

/**
 * Runnable for MLParrot.deleteGroupExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class DeleteGroupExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String groupId;

    DeleteGroupExtrasTask(IMService owner, String groupId, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        try {
            owner.groupService.deleteAttributes(groupId);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
