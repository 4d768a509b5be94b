/*
 * Keeps a group id and an attribute object until run, then sends them through
 * owner.groupService.setOrUpdateAttributes on the thread that runs it and passes the outcome to
 * handler for posting on owner.handler.
 */
package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.saveOrUpdateGroupExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SaveOrUpdateGroupExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String groupId;
    final JSONObject attributes;

    SaveOrUpdateGroupExtrasTask(IMService owner, String groupId, JSONObject attributes, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.groupId = groupId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        try {
            owner.groupService.setOrUpdateAttributes(groupId, attributes);
            // Reached only when the call returns without throwing; success carries neither a
            // result nor an error.
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
