/*
 * Listener for a connection timeout: it logs the arguments and posts a new ParrotTimeoutException
 * as the error on the service's handler, whatever the event arguments carry.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class ConnectTimeoutCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    ConnectTimeoutCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        ParrotLog.log("[Parrot:IMSocketService]", "connect error timeout", args);
        handler.postResponse(socketService.handler, null, new ParrotTimeoutException());
    }
}
