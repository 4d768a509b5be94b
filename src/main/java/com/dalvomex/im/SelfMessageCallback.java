/*
 * Socket listener that logs its arguments and passes args[0], together with its DataHandler, to
 * socketService.dispatchMessage for handling.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class SelfMessageCallback implements Emitter.Listener {

    final IMSocketService socketService;
    final DataHandler handler;

    SelfMessageCallback(IMSocketService socketService, DataHandler handler) {
        this.socketService = socketService;
        this.handler = handler;
    }

    @Override
    public void call(Object... args) {
        ParrotLog.log("[Parrot:IMSocketService]", "on self message", args);
        Object received = args[0];
        socketService.dispatchMessage(received, handler);

    }
}
