package com.dalvomex.im;

class UserStringCallback implements b.a.c.b_2
{

    final IMSocketService socketService;
    final DataHandler handler;

    UserStringCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(Object args[])
    {
        // The cast throws ClassCastException if the event's first argument is not a String.
        String userId = (String)args[0];
        IMSocketService.dispatchString(socketService, userId, handler);
    }
}
