/*
 * Listener for a successful socket connection: it logs the event arguments and posts a result with
 * no data and no error, so the DataHandler receives success.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class ConnectSuccessCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    ConnectSuccessCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        ParrotLog.log("[Parrot:IMSocketService]", "connect", args);
        handler.postResponse(socketService.handler, null, null);
    }
}
