package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): results of connect and disconnect.
public interface ConnectionRequestListener {

    void onConnectDone(ConnectEvent event);

    void onDisconnectDone(ConnectEvent event);

    void onInitUDPDone(byte result);
}
