/*
 * Each request queues one task on a single daemon thread, so its answer comes after the call
 * returns and in request order, and the task reads the listener lists only when it runs. Unlike
 * AppWarp, whose client comes from WarpClient.getInstance after WarpClient.initialize with app
 * keys, this one is made with new and takes no keys.
 */
package com.shephertz.app42.gaming.multiplayer.client;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

/**
 * Stand-in for the AppWarp multiplayer client: the hosted AppWarp cloud can't be reached here, so
 * the client never connects. Every request answers its registered listeners, on the client's own
 * thread as a network client would, with a failed result; the game's default back end is the
 * WebSocket server (com.garlevel.standin.server.GameServers).
 */
public class WarpClient {

    /** Result code of every answer: the service could not be reached. */
    private static final byte RESULT_CONNECTION_ERROR = 5;

    /** What getConnectionState reports: not connected (0 would mean connected). */
    private static final int STATE_DISCONNECTED = 2;

    private final List<ConnectionRequestListener> connectionListeners = new CopyOnWriteArrayList<ConnectionRequestListener>();
    private final List<ZoneRequestListener> zoneListeners = new CopyOnWriteArrayList<ZoneRequestListener>();
    private final List<RoomRequestListener> roomListeners = new CopyOnWriteArrayList<RoomRequestListener>();
    private final List<NotifyListener> notifyListeners = new CopyOnWriteArrayList<NotifyListener>();

    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "WarpClient callbacks");
            t.setDaemon(true);
            return t;
        }
    });

    public void addConnectionRequestListener(ConnectionRequestListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionRequestListener(ConnectionRequestListener listener) {
        connectionListeners.remove(listener);
    }

    public void addZoneRequestListener(ZoneRequestListener listener) {
        zoneListeners.add(listener);
    }

    public void removeZoneRequestListener(ZoneRequestListener listener) {
        zoneListeners.remove(listener);
    }

    public void addRoomRequestListener(RoomRequestListener listener) {
        roomListeners.add(listener);
    }

    public void removeRoomRequestListener(RoomRequestListener listener) {
        roomListeners.remove(listener);
    }

    public void addNotificationListener(NotifyListener listener) {
        notifyListeners.add(listener);
    }

    public void removeNotificationListener(NotifyListener listener) {
        notifyListeners.remove(listener);
    }

    /**
     * Stays 2 even right after connectWithUserName, where AppWarp's state moves to connected once
     * a connection is made.
     */
    public int getConnectionState() {
        return STATE_DISCONNECTED;
    }

    /**
     * The user name is ignored, and the answer is always the connection error, never a success.
     */
    public void connectWithUserName(String userName) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ConnectionRequestListener l : connectionListeners) {
                    l.onConnectDone(new ConnectEvent(RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    public void disconnect() {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ConnectionRequestListener l : connectionListeners) {
                    l.onDisconnectDone(new ConnectEvent(RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    /**
     * This stub's AllUsersEvent has no result code, unlike AppWarp's, so failure shows only as
     * null names.
     */
    public void getOnlineUsers() {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ZoneRequestListener l : zoneListeners) {
                    l.onGetOnlineUsersDone(new AllUsersEvent(null));
                }
            }
        });
    }

    public void getRoomInRange(int minUsers, int maxUsers) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ZoneRequestListener l : zoneListeners) {
                    l.onGetMatchedRoomsDone(new MatchedRoomsEvent(RESULT_CONNECTION_ERROR, null));
                }
            }
        });
    }

    /**
     * Name, owner, size and properties are ignored and no room is made; the event's room data is
     * null.
     */
    public void createRoom(String name, String owner, int maxUsers, HashMap<String, Object> properties) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ZoneRequestListener l : zoneListeners) {
                    l.onCreateRoomDone(new RoomEvent(null, RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    public void deleteRoom(String roomId) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ZoneRequestListener l : zoneListeners) {
                    l.onDeleteRoomDone(new RoomEvent(null, RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    public void getLiveUserInfo(String userName) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ZoneRequestListener l : zoneListeners) {
                    l.onGetLiveUserInfoDone(new LiveUserInfoEvent(RESULT_CONNECTION_ERROR, null));
                }
            }
        });
    }

    public void setCustomUserData(String userName, String data) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (ZoneRequestListener l : zoneListeners) {
                    l.onSetCustomUserDataDone(new LiveUserInfoEvent(RESULT_CONNECTION_ERROR, null));
                }
            }
        });
    }

    public void getLiveRoomInfo(String roomId) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (RoomRequestListener l : roomListeners) {
                    l.onGetLiveRoomInfoDone(new LiveRoomInfoEvent(null, RESULT_CONNECTION_ERROR, null, null));
                }
            }
        });
    }

    public void joinRoom(String roomId) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (RoomRequestListener l : roomListeners) {
                    l.onJoinRoomDone(new RoomEvent(null, RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    public void subscribeRoom(String roomId) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (RoomRequestListener l : roomListeners) {
                    l.onSubscribeRoomDone(new RoomEvent(null, RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    public void leaveRoom(String roomId) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (RoomRequestListener l : roomListeners) {
                    l.onLeaveRoomDone(new RoomEvent(null, RESULT_CONNECTION_ERROR));
                }
            }
        });
    }

    public void setCustomRoomData(String roomId, String data) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (RoomRequestListener l : roomListeners) {
                    l.onSetCustomRoomDataDone(new LiveRoomInfoEvent(null, RESULT_CONNECTION_ERROR, null, null));
                }
            }
        });
    }

    public void updateRoomProperties(String roomId, HashMap<String, Object> properties, String[] removeProperties) {
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                for (RoomRequestListener l : roomListeners) {
                    l.onUpdatePropertyDone(new LiveRoomInfoEvent(null, RESULT_CONNECTION_ERROR, null, null));
                }
            }
        });
    }

    /** Chat results go to chat listeners, which nothing registers here, so nothing answers. */
    public void sendChat(String message) {
    }

    /** As sendChat: no chat listener can be registered, so nothing answers. */
    public void sendPrivateChat(String toUser, String message) {
    }
}
