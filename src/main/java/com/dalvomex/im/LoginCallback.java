/*
 * Socket listener for the login reply. It reads the JSON object in args[0] and posts either the
 * returned id string or a ParrotException to the DataHandler through socketService's handler.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

class LoginCallback implements Emitter.Listener {

    final IMSocketService socketService;
    final DataHandler handler;

    LoginCallback(IMSocketService socketService, DataHandler handler) {
        this.socketService = socketService;
        this.handler = handler;
    }

    @Override
    public void call(Object... args) {

        ParrotLog.log("[Parrot:IMSocketService]", "login", args);

        // Assumes the first argument is a JSONObject; any other type fails with
        // ClassCastException.
        JSONObject result = (JSONObject) args[0];
        boolean success = result.optBoolean("success");
        if (success) {
            handler.postResponse(socketService.handler,
                    result.optString("id"), null);
        } else {
            JSONObject error = result.optJSONObject("error");
            // A failure reply with no error object still reports an error, with a fixed message
            // and code 0.
            if (error == null) {
                handler.postResponse(socketService.handler, null, new ParrotException("login error"));
            } else {
                int errorCode = error.optInt("errorCode");
                String errorMessage = error.optString("errorMessage");
                handler.postResponse(socketService.handler, null, new ParrotException(errorCode, errorMessage));
            }
        }
    }
}
