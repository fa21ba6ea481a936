package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): result of a room request.
public class RoomEvent {

    private final RoomData data;
    private final byte result;

    public RoomEvent(RoomData data, byte result) {
        this.data = data;
        this.result = result;
    }

    public RoomData getData() {
        return data;
    }

    public byte getResult() {
        return result;
    }
}
