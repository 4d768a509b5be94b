package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.saveUserExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class SaveUserExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<Void> handler;
    final String userId;
    final JSONObject attributes;

    SaveUserExtrasTask(IMService owner, String userId, JSONObject attributes, DataHandler<Void> handler) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        try {
            owner.personalService.saveAttributes(userId, attributes);
            handler.postResponse(owner.handler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
