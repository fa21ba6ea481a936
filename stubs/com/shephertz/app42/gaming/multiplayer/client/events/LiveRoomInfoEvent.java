package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): a room's live state: its users and custom data.
public class LiveRoomInfoEvent {

    private final RoomData data;
    private final byte result;
    private final String[] joinedUsers;
    private final String customData;

    public LiveRoomInfoEvent(RoomData data, byte result, String[] joinedUsers, String customData) {
        this.data = data;
        this.result = result;
        this.joinedUsers = joinedUsers;
        this.customData = customData;
    }

    public RoomData getData() {
        return data;
    }

    public byte getResult() {
        return result;
    }

    public String[] getJoinedUsers() {
        return joinedUsers;
    }

    public String getCustomData() {
        return customData;
    }
}
