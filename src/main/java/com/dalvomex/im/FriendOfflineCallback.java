/*
 * Listener for a friend going offline: it casts the first event argument to a String friend id and
 * hands it to IMSocketService.dispatchString with the DataHandler; a non-String argument fails the
 * cast.
 */
package com.dalvomex.im;

import io.socket.emitter.Emitter;

class FriendOfflineCallback implements Emitter.Listener
{

    final IMSocketService socketService;
    final DataHandler handler;

    FriendOfflineCallback(IMSocketService service, DataHandler dataHandler)
    {
        socketService = service;
        handler = dataHandler;
    }

    @Override
    public void call(Object args[])
    {
        String friendId = (String)args[0];
        IMSocketService.dispatchString(socketService, friendId, handler);
    }
}
