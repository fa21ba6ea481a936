package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): a user's custom data.
public class LiveUserInfoEvent {

    private final byte result;
    private final String customData;

    public LiveUserInfoEvent(byte result, String customData) {
        this.result = result;
        this.customData = customData;
    }

    public byte getResult() {
        return result;
    }

    public String getCustomData() {
        return customData;
    }
}
