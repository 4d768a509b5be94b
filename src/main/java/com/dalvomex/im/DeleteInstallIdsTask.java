package com.dalvomex.im;

import java.util.List;

/**
 * Runnable for MLParrot.logOut: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class DeleteInstallIdsTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;
    final List<String> installIds;

    DeleteInstallIdsTask(IMService owner, String userId, List<String> installIds, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.installIds = installIds;
    }

    @Override
    public void run() {
        try {
            owner.personalService.deleteInstallIds(userId, installIds);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
