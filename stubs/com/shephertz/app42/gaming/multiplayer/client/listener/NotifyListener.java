package com.shephertz.app42.gaming.multiplayer.client.listener;

import java.util.HashMap;

import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LobbyData;
import com.shephertz.app42.gaming.multiplayer.client.events.MoveEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): what other users do in a subscribed room.
public interface NotifyListener {

    void onChatReceived(ChatEvent event);

    void onUpdatePeersReceived(UpdateEvent event);

    void onUserJoinedRoom(RoomData room, String userName);

    void onUserLeftRoom(RoomData room, String userName);

    void onPrivateChatReceived(String sender, String message);

    void onPrivateUpdateReceived(String sender, byte[] update, boolean fromUdp);

    void onGameStarted(String sender, String roomId, String nextTurn);

    void onGameStarted(String sender, String roomId, String nextTurn, String playerType);

    void onGameStopped(String sender, String roomId);

    void onUserChangeRoomProperty(RoomData room, String sender, HashMap<String, Object> properties, HashMap<String, String> lockedProperties);

    void onUserPaused(String locationId, boolean isLobby, String userName);

    void onUserResumed(String locationId, boolean isLobby, String userName);

    void onNextTurnRequest(String lastTurn);

    void onMoveCompleted(MoveEvent event);

    void onRoomCreated(RoomData room);

    void onRoomDestroyed(RoomData room);

    void onUserJoinedLobby(LobbyData lobby, String userName);

    void onUserLeftLobby(LobbyData lobby, String userName);
}
