/*
 * Acknowledgement listener for a sent message: it logs the arguments and posts a result with no
 * data and no error, so the DataHandler sees success whatever the arguments contain.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class SendMessageCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    SendMessageCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        ParrotLog.log("[Parrot:IMSocketService]", "sendMessage", args);
        handler.postResponse(socketService.handler, null, null);
    }
}
