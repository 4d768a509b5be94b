/*
 * Listener that only logs the connect event with its arguments; unlike ConnectSuccessCallback, it
 * posts nothing to any handler.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class ConnectLogCallback implements Emitter.Listener
{

    final IMSocketService service;

    ConnectLogCallback(IMSocketService socketService)
    {
        service = socketService;
    }

    @Override
    public void call(final Object args[])
    {
        ParrotLog.log("[Parrot:IMSocketService]", "connect", args);
    }
}
