package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): result of a connect or disconnect.
public class ConnectEvent {

    private final byte result;

    public ConnectEvent(byte result) {
        this.result = result;
    }

    public byte getResult() {
        return result;
    }
}
