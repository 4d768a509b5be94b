/*
 * Listener for a disconnect: it neither logs nor reads the event arguments, and posts a result
 * with no data and no error on the service's handler.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class DisconnectCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    DisconnectCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        handler.postResponse(socketService.handler, null, null);
    }
}
