package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): the rooms found by a room search.
public class MatchedRoomsEvent {

    private final byte result;
    private final RoomData[] roomsData;

    public MatchedRoomsEvent(byte result, RoomData[] roomsData) {
        this.result = result;
        this.roomsData = roomsData;
    }

    public byte getResult() {
        return result;
    }

    public RoomData[] getRoomsData() {
        return roomsData;
    }
}
