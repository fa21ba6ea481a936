package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.AllRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): results of zone requests (rooms and users).
public interface ZoneRequestListener {

    void onCreateRoomDone(RoomEvent event);

    void onDeleteRoomDone(RoomEvent event);

    void onGetAllRoomsDone(AllRoomsEvent event);

    void onGetAllRoomsCountDone(AllRoomsEvent event);

    void onGetOnlineUsersDone(AllUsersEvent event);

    void onGetOnlineUsersCountDone(AllUsersEvent event);

    void onGetLiveUserInfoDone(LiveUserInfoEvent event);

    void onSetCustomUserDataDone(LiveUserInfoEvent event);

    void onGetMatchedRoomsDone(MatchedRoomsEvent event);

    void onGetUserStatusDone(LiveUserInfoEvent event);
}
