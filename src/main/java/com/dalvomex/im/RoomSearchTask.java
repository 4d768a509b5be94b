/*
 * Runnable that runs a blocking room search on the IMService's roomService. It then passes the
 * room list, or the ParrotException, to the DataListHandler to be posted on the IMService's
 * handler.
 */
package com.dalvomex.im;

import com.dalvomex.im.entity.Room;

import java.util.List;
import java.util.Map;

class RoomSearchTask implements Runnable {
    final IMService context;
    final DataListHandler<Room> handler;
    final int skip;
    final int limit;
    final Map query;
    final String sort;

    RoomSearchTask(IMService context, DataListHandler<Room> handler, int skip, int limit, Map query, String sort) {
        this.context = context;
        this.handler = handler;
        this.skip = skip;
        this.limit = limit;
        this.query = query;
        this.sort = sort;
    }

    @Override
    public void run() {
        try {
            List<Room> rooms = context.roomService.searchRooms(skip, limit, query, sort);
            handler.postResponse(context.handler, rooms, null);
        } catch (ParrotException error) {
            // A failure hands the handler a null list paired with the error.
            handler.postResponse(context.handler, null, error);
        }
    }
}
