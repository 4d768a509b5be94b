/*
 * Listener for a stranger coming online: it casts args[0] to a String stranger id and passes it,
 * with the service and DataHandler, to IMSocketService.dispatchString; a non-String argument fails
 * the cast.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class StrangerOnlineCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    StrangerOnlineCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(Object args[])
    {
        String strangerId = (String)args[0];
        IMSocketService.dispatchString(socketService, strangerId, handler);
    }
}
