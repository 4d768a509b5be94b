package com.dalvomex.im;

class VoidResponseCallback implements b.a.c.b_2
{

    final IMSocketService socketService;
    final DataHandler handler;

    VoidResponseCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(final Object args[])
    {
        // Acknowledges completion with no payload; the event arguments are neither read nor
        // logged.
        handler.postResponse(socketService.handler, null, null);
    }
}
