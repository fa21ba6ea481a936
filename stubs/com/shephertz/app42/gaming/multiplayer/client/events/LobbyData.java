package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): only named as a callback parameter.
public class LobbyData {
}
