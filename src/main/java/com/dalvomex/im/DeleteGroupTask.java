package com.dalvomex.im;

/**
 * Runnable for MLParrot.deleteGroup: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class DeleteGroupTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String groupId;

    DeleteGroupTask(IMService owner, String groupId, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        try {
            owner.groupService.deleteGroup(groupId);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
