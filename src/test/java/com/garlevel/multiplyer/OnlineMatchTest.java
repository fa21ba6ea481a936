package com.garlevel.multiplyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.standin.server.GameServers;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;
import com.garlevel.util.GameActivity;
import com.nordelio.RestHelper;
import com.server.ServerConstant;

/**
 * An online match through the stand-in servers: the game (player A) starts, which asks the server
 * for its profile and config, then presses Play online as MancalaCanvas.callOnlineMatchUP does;
 * player B is a plain WebSocket client speaking the same protocol. The relay pairs them into one
 * room and forwards their frames unchanged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineMatchTest {

    private GameServers servers;
    private Phone phone;
    private PlayerB b;

    /** Player B: a socket keeping the frames it gets. */
    static class PlayerB extends WebSocketClient {
        final LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<String>();

        PlayerB(String url) {
            super(URI.create(url));
        }

        public void onOpen(ServerHandshake handshake) {
        }

        public void onMessage(String message) {
            frames.add(message);
        }

        public void onClose(int code, String reason, boolean remote) {
        }

        public void onError(Exception ex) {
        }
    }

    interface Condition {
        boolean holds();
    }

    @Before
    public void setUp() throws Exception {
        servers = GameServers.startFromSettings();
        // what the server's welcome answer is to put right
        ServerConstant.isConnectWithApp42 = true;
        ServerConstant.SERVER_MAINTAINCE = true;
        ServerConstant.SERVER_MULTIPLAYER_VERSION = 0;
        phone = new Phone(System.out).start();
        // the game loads up to its main menu and asks the server for its profile and config on
        // the way; APP42_SERVER is the last config value it reads
        waitFor(new Condition() {
            public boolean holds() {
                int state = MancalaCanvas.getGamestate(); // main menu; 33 with the first start's info pop-up
                return (state == 2 || state == 29 || state == 33) && !ServerConstant.isConnectWithApp42;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (b != null) {
            b.closeBlocking();
        }
        MultiplayerHandler.getInstance().disconnectClient(0);
        phone.stop();
        servers.stop();
    }

    private void waitFor(Condition c) {
        long end = System.currentTimeMillis() + 60000;
        while (!c.holds() && System.currentTimeMillis() < end) {
            phone.waitMs(20);
        }
        assertTrue("game state " + MancalaCanvas.getGamestate() + ", device id " + ServerConstant.USER_PROFILE.getDeviceid()
                + ", online state " + MultiplayerHandler.state, c.holds());
    }

    /** B's next frame, the game's looper kept running meanwhile. */
    private String nextFrameOfB() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            String f = b.frames.poll(20, TimeUnit.MILLISECONDS);
            if (f != null) {
                return f;
            }
            phone.pump();
        }
        return null;
    }

    private static JSONObject post(String path, JSONObject body) throws IOException, org.json.JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("mancala.realTimeServerUrl") + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        byte[] answer = c.getInputStream().readAllBytes();
        return new JSONObject(new String(answer, StandardCharsets.UTF_8));
    }

    /** B's profile frame, laid out as MultiplayerHandler.sendPlayerProfileData writes it. */
    private static String profileFrame(String userName, String screenName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("");
        out.writeUTF(userName);
        out.writeUTF(screenName);
        out.writeBoolean(true);
        out.writeBoolean(true);
        for (int i = 0; i < 8; i++) {
            out.writeInt(i + 1);
        }
        return "44 " + new MultiplayerHandler().encode(bytes.toByteArray());
    }

    /**
     * B connects and waits for a partner, then the game presses Play online; returns the profile
     * frame the game sent B through the relay.
     */
    private String pairGameWithB() throws Exception {
        b = new PlayerB(System.getProperty("mancala.webSocketUrl"));
        assertTrue(b.connectBlocking(10, TimeUnit.SECONDS));
        String hello = nextFrameOfB();
        assertTrue(hello, hello.startsWith("clientId "));
        JSONObject join = new JSONObject().put("appId", RestHelper.NORDELIO_APP_ID).put("secretKey", RestHelper.NORDELIO_SECRET_KEY)
                .put("clientId", Integer.parseInt(hello.substring(9))).put("score", 0).put("catagory", 0).put("auto", true).put("userId", 1);
        assertEquals("OK", post(RestHelper.TIME_API_JOIN_CLOSEST, join).getString("Result"));

        MultiplayerHandler.isPlayWithFirend = false;
        MancalaCanvas.getInstance().callOnlineMatchUP();

        // B waited first, so B hosts the room
        String joined = nextFrameOfB();
        assertNotNull(joined);
        assertTrue(joined, joined.matches("joined \\S+ true"));
        String profileOfA = nextFrameOfB();
        assertNotNull(profileOfA);
        return profileOfA;
    }

    /** One match, from pairing to the opponent leaving (the game starts once per test class). */
    @Test
    public void twoPlayersArePairedTheirFramesForwardedAndALeaveIsTold() throws Exception {
        // the welcome answer at the start gave the profile (its userId is the device id matchmaking
        // sends) and config
        assertTrue(Long.parseLong(ServerConstant.USER_PROFILE.getDeviceid()) > 0);
        assertFalse(ServerConstant.SERVER_MAINTAINCE);
        assertEquals(ServerConstant.CURRENT_MULTIPLAYER_VERSION, ServerConstant.SERVER_MULTIPLAYER_VERSION);

        // A, told it joined as guest, sends its profile; it reaches B unchanged
        String profileOfA = pairGameWithB();
        assertTrue(profileOfA.startsWith("44 "));
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(new MultiplayerHandler().decode(profileOfA.substring(3))));
        in.readUTF();
        assertEquals(GameActivity.userName, in.readUTF());
        assertEquals(MultiplayerHandler.STATE_JOINED, MultiplayerHandler.state);

        // B, the host, answers with its profile and the seats
        b.send(profileFrame("playerB", "Bea"));
        ByteArrayOutputStream seats = new ByteArrayOutputStream();
        new DataOutputStream(seats).writeUTF("playerB," + GameActivity.userName);
        b.send("32 " + new MultiplayerHandler().encode(seats.toByteArray()));

        waitFor(new Condition() {
            public boolean holds() {
                return MultiplayerHandler.state == MultiplayerHandler.STATE_CONFIGURE;
            }
        });
        assertEquals("Bea", MultiPlayerConstants.opponent_playerName);
        JSONObject game = MancalaCanvas.getInstance().getMancalaEngine().getGameObject();
        assertEquals("playerB", game.getString("user_one"));
        assertEquals(GameActivity.userName, game.getString("user_two"));

        // B goes: the relay tells the game, which says so
        b.closeBlocking();
        waitFor(new Condition() {
            public boolean holds() {
                return phone.dialog() != null && Phone.text(phone.dialog()).contains("Remote User Left");
            }
        });
        assertEquals(MultiplayerHandler.STATE_NOT_CONNECTED, MultiplayerHandler.state);
    }
}
