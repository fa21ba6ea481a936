package com.garlevel.standin.server;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the game's realtime server: the WebSocket relay of WebSocketClientHelper and
 * MultiplayerHandler. Each socket gets "clientId N" when it opens. The REST matchmaking calls
 * (JoinClosest, JoinOrCreateRoom) pair two waiting clients into a room: the first to wait hosts
 * and gets "joined ROOM true", the other "joined ROOM false". Every other frame of a client is
 * forwarded unchanged to the other player of its room; when a player leaves (LeaveGame or the
 * socket closes) the other one gets "left".
 */
public class RelayServer extends WebSocketServer {

    /** One connected socket and the room it plays in (null while it waits). */
    static final class Client {
        final int id;
        final WebSocket socket;
        Room room;

        Client(int id, WebSocket socket) {
            this.id = id;
            this.socket = socket;
        }
    }

    static final class Room {
        final String name;
        final Client host;
        final Client guest;

        Room(String name, Client host, Client guest) {
            this.name = name;
            this.host = host;
            this.guest = guest;
        }

        Client other(Client c) {
            return c == host ? guest : host;
        }
    }

    private final Map<Integer, Client> clients = new HashMap<Integer, Client>();
    /** The client waiting for a partner, by matchmaking key (category or room name). */
    private final Map<String, Client> waiting = new HashMap<String, Client>();
    private int nextClientId = 1;
    private int nextRoomNumber = 1;
    private final CountDownLatch started = new CountDownLatch(1);

    public RelayServer(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Client c;
        synchronized (this) {
            c = new Client(nextClientId++, conn);
            clients.put(c.id, c);
        }
        conn.setAttachment(c);
        conn.send("clientId " + c.id);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Client peer = peerOf((Client) conn.getAttachment());
        if (peer != null && peer.socket.isOpen()) {
            peer.socket.send(message);
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        Client peer = peerOf((Client) conn.getAttachment());
        if (peer != null && peer.socket.isOpen()) {
            peer.socket.send(message);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Client c = conn.getAttachment();
        if (c != null) {
            leave(c.id);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("relay: " + ex);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Waits until the socket is bound; false if that took too long or failed. */
    boolean awaitStart() throws InterruptedException {
        return started.await(5, TimeUnit.SECONDS);
    }

    private synchronized Client peerOf(Client c) {
        return c == null || c.room == null ? null : c.room.other(c);
    }

    /**
     * Puts the client in the queue of the key, or pairs it with the client already waiting there.
     * roomName null names the room after a counter. False when the id is no open client.
     */
    public boolean join(int clientId, String key, String roomName) {
        Client host;
        Client guest;
        Room room;
        synchronized (this) {
            guest = clients.get(clientId);
            if (guest == null) {
                return false;
            }
            removeFromRoom(guest);
            waiting.values().remove(guest);
            host = waiting.remove(key);
            if (host == null || !host.socket.isOpen()) {
                waiting.put(key, guest);
                return true;
            }
            room = new Room(roomName != null ? roomName : "room" + nextRoomNumber++, host, guest);
            host.room = room;
            guest.room = room;
        }
        host.socket.send("joined " + room.name + " true");
        guest.socket.send("joined " + room.name + " false");
        return true;
    }

    /** The name of the client's room, or null when it plays in none. */
    public synchronized String roomOf(int clientId) {
        Client c = clients.get(clientId);
        return c == null || c.room == null ? null : c.room.name;
    }

    /** Drops the client from queue and room; the other player of the room gets "left". */
    public void leave(int clientId) {
        Client peer;
        synchronized (this) {
            Client c = clients.remove(clientId);
            if (c == null) {
                return;
            }
            waiting.values().remove(c);
            peer = removeFromRoom(c);
        }
        if (peer != null && peer.socket.isOpen()) {
            peer.socket.send("left");
        }
    }

    private Client removeFromRoom(Client c) {
        if (c.room == null) {
            return null;
        }
        Client peer = c.room.other(c);
        peer.room = null;
        c.room = null;
        return peer;
    }
}
