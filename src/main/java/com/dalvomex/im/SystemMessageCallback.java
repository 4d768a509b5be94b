/*
 * Listener for system messages: it passes the first event argument unchanged to
 * IMSocketService.dispatchMessage with the service and DataHandler, without logging anything.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class SystemMessageCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    SystemMessageCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        IMSocketService.dispatchMessage(socketService, args[0], handler);
    }
}
