package com.garlevel.multiplyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Game packets between two players' MultiplayerHandlers, the socket between them replaced by a
 * list of the frames sent: a lost or damaged packet is asked for again and the resent packets are
 * applied in order.
 */
@RunWith(RobolectricTestRunner.class)
public class PacketResendTest {

    /** The socket of WebSocketClientHelper, keeping what is sent. */
    static class Wire implements WebSocket {
        final List<String> sent = new ArrayList<String>();

        public Request request() { return null; }
        public long queueSize() { return 0; }
        public boolean send(String text) { sent.add(text); return true; }
        public boolean send(ByteString bytes) { sent.add(bytes.utf8()); return true; }
        public boolean close(int code, String reason) { return true; }
        public void cancel() { }
    }

    private Wire wire;
    private MultiplayerHandler sender;
    private MultiplayerHandler receiver;

    @Before
    public void setUp() {
        wire = new Wire();
        WebSocketClientHelper.getInst().ws = wire;
        sender = new MultiplayerHandler();
        receiver = new MultiplayerHandler();
        Packets.reset();
        sender.setMultiplayer_mode(true);
        MultiplayerHandler.setState(MultiplayerHandler.STATE_JOINED);
        MultiplayerHandler.isOpponentConfigurationComplete = false;
    }

    @After
    public void tearDown() {
        sender.setMultiplayer_mode(false);
        MultiplayerHandler.setState(MultiplayerHandler.STATE_NOT_CONNECTED);
        WebSocketClientHelper.getInst().ws = null;
    }

    /** What the handler's pump sends now. */
    private List<String> pump(MultiplayerHandler h) {
        wire.sent.clear();
        h.updateMultiplayer();
        return new ArrayList<String>(wire.sent);
    }

    @Test
    public void lostPacketIsAskedForAgainAndResentPacketsApplyInOrder() {
        sender.SEND_CHAT_MESSAGE("hello");
        sender.SEND_CONFIGURATION_COMPLTETE(7L);
        List<String> frames = pump(sender);
        assertEquals(2, frames.size());

        receiver.recieveMethod(frames.get(1)); // packet 1 got lost
        assertFalse(MultiplayerHandler.isOpponentConfigurationComplete);
        List<String> request = pump(receiver);
        assertEquals(Arrays.asList("22 1"), request);

        sender.recieveMethod(request.get(0));
        List<String> resent = pump(sender);
        assertEquals(2, resent.size());
        assertEquals('\u0004', resent.get(0).charAt(0));
        receiver.recieveMethod(resent.get(0));
        receiver.recieveMethod(resent.get(1));

        assertEquals(2, Packets.lastReadId);
        assertTrue(MultiplayerHandler.isOpponentConfigurationComplete);
    }

    @Test
    public void damagedPacketIsAskedForAgain() {
        sender.SEND_CONFIGURATION_COMPLTETE(7L);
        String frame = pump(sender).get(0);
        char last = frame.charAt(frame.length() - 1);
        String damaged = frame.substring(0, frame.length() - 1) + (last == 'A' ? 'B' : 'A');

        receiver.recieveMethod(damaged);

        assertFalse(MultiplayerHandler.isOpponentConfigurationComplete);
        assertEquals(0, Packets.lastReadId);
        assertEquals(Arrays.asList("22 1"), pump(receiver));
    }

    @Test
    public void packetNoLongerKeptIsSkipped() {
        sender.SEND_CHAT_MESSAGE("hello");
        pump(sender);

        sender.recieveMethod("22 9");
        List<String> answer = pump(sender);
        assertEquals(Arrays.asList("36 1"), answer);

        receiver.recieveMethod(answer.get(0));
        assertEquals(1, Packets.lastReadId);
    }

    @Test
    public void dataLostTriggerClearsTheCulpritOnTheGuest() {
        sender.sendDataLostTrigger();
        String frame = pump(sender).get(0);
        receiver.isCulPit = true; // the guest has no room name of its own

        receiver.recieveMethod(frame);

        assertFalse(receiver.isCulPit);
    }
}
