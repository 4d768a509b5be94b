/*
 * Listener for a connection failure that acts exactly like ConnectErrorCallback: it logs under the
 * "connect error" label and posts args[0], converted to a ParrotException, as the error.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class ConnectFailureCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    ConnectFailureCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        ParrotLog.log("[Parrot:IMSocketService]", "connect error", args);
        handler.postResponse(socketService.handler, null, IMUtils.toParrotException(args[0]));
    }
}
