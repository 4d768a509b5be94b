package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.getUserExtras: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetUserExtrasTask implements Runnable {

    final IMService owner;
    final DataHandler<JSONObject> handler;
    final String userId;

    GetUserExtrasTask(IMService owner, DataHandler<JSONObject> handler, String userId) {
        this.owner = owner;
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.getAttributes(userId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
