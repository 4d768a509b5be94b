/*
 * Listener for message events that forwards the first event argument, without conversion, to
 * IMSocketService.dispatchMessage along with the service and DataHandler.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class OnMessageCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    OnMessageCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        ParrotLog.log("[Parrot:IMSocketService]", "on message", args);
        // Same dispatch as SystemMessageCallback, but the raw arguments are logged first.
        IMSocketService.dispatchMessage(socketService, args[0], handler);
    }
}
