package com.dalvomex.im;

class ConnectLogCallback implements b.a.c.b_2
{

    final IMSocketService service;

    ConnectLogCallback(IMSocketService socketService)
    {
        service = socketService;
    }

    @Override
    public void call(final Object args[])
    {
        // Only logs the event; nothing is posted to any handler.
        ParrotLog.log("[Parrot:IMSocketService]", "connect", args);
    }
}
