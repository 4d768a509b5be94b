package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.getGroupExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetGroupAttributesTask implements Runnable {

    final IMService owner;
    final DataHandler<JSONObject> handler;
    final String groupId;

    GetGroupAttributesTask(IMService owner, DataHandler<JSONObject> handler, String groupId) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.groupService.getAttributes(groupId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
