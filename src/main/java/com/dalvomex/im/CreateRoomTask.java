package com.dalvomex.im;

import com.dalvomex.im.entity.Room;

import java.util.List;

/**
 * Runnable for MLParrot.createRoom: runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class CreateRoomTask implements Runnable {

    final IMService owner;
    final DataHandler<Room> handler;
    final String name;
    final List<String> members;

    CreateRoomTask(IMService owner, DataHandler<Room> handler, String name, List<String> members) {
        this.owner = owner;
        this.handler = handler;
        this.name = name;
        this.members = members;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.roomService.createRoom(name, members), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
