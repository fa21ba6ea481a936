package com.shephertz.app42.gaming.multiplayer.client.events;

// Stand-in for the AppWarp multiplayer client (cloud service not available here): the names of the users online.
public class AllUsersEvent {

    private final String[] userNames;

    public AllUsersEvent(String[] userNames) {
        this.userNames = userNames;
    }

    public String[] getUserNames() {
        return userNames;
    }
}
