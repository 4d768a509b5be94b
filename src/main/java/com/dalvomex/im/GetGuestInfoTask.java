package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Runnable for MLParrot.getGuestInfo: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class GetGuestInfoTask implements Runnable {

    final IMService owner;
    final DataHandler<JSONObject> handler;
    final String guestId;

    GetGuestInfoTask(IMService owner, DataHandler<JSONObject> handler, String guestId) {
        this.owner = owner;
        this.handler = handler;
        this.guestId = guestId;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.guestService.getInfo(guestId), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
