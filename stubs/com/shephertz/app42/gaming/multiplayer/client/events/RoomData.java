package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): a room's id, name and owner.
public class RoomData {

    private final String id;
    private final String name;
    private final String roomOwner;

    public RoomData(String id, String name, String roomOwner) {
        this.id = id;
        this.name = name;
        this.roomOwner = roomOwner;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRoomOwner() {
        return roomOwner;
    }
}
