package com.shephertz.app42.gaming.multiplayer.client.listener;

import java.util.ArrayList;

import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): results of chat requests.
public interface ChatRequestListener {

    void onSendChatDone(byte result);

    void onSendPrivateChatDone(byte result);

    void onGetChatHistoryDone(byte result, ArrayList<ChatEvent> history);
}
