package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.createOrUpdateGuest: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class CreateOrUpdateGuestTask implements Runnable {

    final IMService owner;
    final DataHandler<String> handler;
    final String guestId;
    final JSONObject attributes;

    CreateOrUpdateGuestTask(IMService owner, DataHandler<String> handler, String guestId, JSONObject attributes) {
        this.owner = owner;
        this.handler = handler;
        this.guestId = guestId;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.guestService.createGuest(guestId, attributes), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
