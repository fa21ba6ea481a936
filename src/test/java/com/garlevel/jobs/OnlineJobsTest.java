package com.garlevel.jobs;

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
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.KalahBoardState;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.Stone;
import com.garlevel.menu.chatmenu.ChatDesigner;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.chatmenu.MessegeControl;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.multiplyer.MultiPlayerConstants;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;
import com.garlevel.start.Start;
import com.garlevel.util.GlobalStorage;
import org.robolectric.RuntimeEnvironment;
import com.garlevel.util.GameActivity;
import com.garlevel.miniframework.Util;
import com.nordelio.RestHelper;

/**
 * The online jobs as a player does them, against a second player B that is a plain WebSocket
 * client speaking the game's protocol (MultiplayerHandler) through the stand-in relay: B waits
 * first, so B hosts the room and moves first; the game is the guest and sees the board mirrored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineJobsTest {

    /** one stand-in server for the class: the game keeps the address it read first */
    private static Process servers;
    private Phone phone;
    private PlayerB b;
    /** the next packet id B sends */
    private int nextId = 1;

    static class PlayerB extends WebSocketClient {
        final LinkedBlockingQueue<String> frames = new LinkedBlockingQueue<String>();
        int clientId;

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

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Start.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.destroy();
    }

    @Before
    public void setUp() throws Exception {
        // a player who has been here before, in a new process: no game canvas kept from an
        // earlier test, no first-run pop-ups and no hand hint keeping the online cards shut
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        GlobalStorage.getInstance().addValue("screenResolution", Boolean.TRUE);
        GlobalStorage.getInstance().addValue("InfoPopupShown", Boolean.TRUE);
        GameActivity.savedObject = null;
        MainMenu.showOfflineHelp = false;
        MainMenu.showOnlineHelp = false;
        phone = new Phone(System.out).start();
        waitFor(new Condition() {
            public boolean holds() {
                return MancalaCanvas.getGamestate() == 2 && !(Boolean) field(MancalaCanvas.getInstance(), "ShowMainMenuloading");
            }
        });
        phone.waitMs(300);
        b = new PlayerB(System.getProperty("mancala.webSocketUrl"));
        assertTrue(b.connectBlocking(10, TimeUnit.SECONDS));
        String hello = nextFrameOfB();
        assertTrue(hello, hello.startsWith("clientId "));
        b.clientId = Integer.parseInt(hello.substring(9));
    }

    @After
    public void tearDown() throws Exception {
        if (b != null) {
            b.closeBlocking();
        }
        MultiplayerHandler.getInstance().disconnectClient(0);
        if (phone != null) {
            phone.stop();
        }
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void waitFor(Condition c) {
        long end = System.currentTimeMillis() + 60000;
        while (!c.holds() && System.currentTimeMillis() < end) {
            phone.waitMs(20);
        }
        assertTrue("game state " + MancalaCanvas.getGamestate(), c.holds());
    }

    private void waitForState(int state) {
        assertTrue("state " + MancalaCanvas.getGamestate() + " instead of " + state, phone.waitForState(state, 60000));
        phone.waitMs(300);
    }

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

    /** B's next game-play packet of the event, as the event byte's text ("" for none). */
    private String nextPacketOfB(byte event) throws Exception {
        for (String f = nextFrameOfB(); f != null; f = nextFrameOfB()) {
            if (f.charAt(0) != '\u0001') {
                continue;
            }
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(new MultiplayerHandler().decode(f.substring(1))));
            in.readShort();
            in.readLong();
            if (in.readByte() == event) {
                return in.available() > 0 ? in.readUTF() : "";
            }
        }
        return null;
    }

    /** B sends a game-play packet laid out as MultiplayerHandler.sendDataActual writes it. */
    private void sendPacket(byte event, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(event);
        out.writeUTF(text);
        MultiplayerHandler h = new MultiplayerHandler();
        String data = h.encode(bytes.toByteArray());
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        DataOutputStream headOut = new DataOutputStream(head);
        headOut.writeShort(nextId++);
        headOut.writeLong(h.calculateChecksum(bytes.toByteArray()));
        b.send("\u0001" + h.encode(head.toByteArray()) + data);
    }

    private static JSONObject post(String path, JSONObject body) throws IOException, org.json.JSONException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("mancala.realTimeServerUrl") + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        out.close();
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private JSONObject request() throws org.json.JSONException {
        return new JSONObject().put("appId", RestHelper.NORDELIO_APP_ID).put("secretKey", RestHelper.NORDELIO_SECRET_KEY)
                .put("clientId", b.clientId).put("score", 0).put("catagory", 0).put("userId", 1);
    }

    /**
     * After the game asked for a partner: B, the host, gets the game's profile, answers with its
     * own and the seats, and both reach the board.
     */
    private String answerAsHost() throws Exception {
        String joined = nextFrameOfB();
        assertNotNull(joined);
        assertTrue(joined, joined.matches("joined \\S+ true"));
        String profileOfA = nextFrameOfB();
        assertNotNull(profileOfA);
        assertTrue(profileOfA, profileOfA.startsWith("44 "));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("");
        out.writeUTF("playerB");
        out.writeUTF("Bea");
        out.writeBoolean(true);
        out.writeBoolean(true);
        for (int i = 0; i < 8; i++) {
            out.writeInt(i + 1);
        }
        b.send("44 " + new MultiplayerHandler().encode(bytes.toByteArray()));
        ByteArrayOutputStream seats = new ByteArrayOutputStream();
        new DataOutputStream(seats).writeUTF("playerB," + GameActivity.userName);
        b.send("32 " + new MultiplayerHandler().encode(seats.toByteArray()));
        waitForState(5);
        return joined.split(" ")[1];
    }

    /** B waits in the first club's queue, the game goes main menu → club → profile → Play. */
    private void pairInTheFirstClub() throws Exception {
        assertEquals("OK", post(RestHelper.TIME_API_JOIN_CLOSEST, request().put("auto", true)).getString("Result"));
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_PLAY_1_ON_1_CONTROL));
        waitForState(19);
        // the first card, The Mancala Club, then Play (with the club's entry fee on it)
        phone.tap(((Container) Phone.control(ClubSelectionMenu.getInstance(), "mainContainer", 10)).getChild(0));
        waitForState(24);
        phone.tap(Phone.control(ProfileMenu.getInstacne(), "mainContainer", 28));
        answerAsHost();
    }

    /**
     * B, the player to move, sows pit col of its row and tells the game it is done; a move names
     * the other player as next, free turn or not, as MancalaEngine sends it.
     */
    private void moveOfB(final int col) throws Exception {
        sendPacket(MultiplayerHandler.SEND_UPDATE_ROOM, GameActivity.userName + "," + col);
        waitFor(new Condition() {
            public boolean holds() {
                return board().stonesAt(0, col) == 0 && (!MancalaEngine.processingGame || MancalaCanvas.getGamestate() == 12);
            }
        });
        sendPacket(MultiplayerHandler.SEND_PROCESSING, "processing");
        phone.waitMs(300);
    }

    private static KalahBoardState board() {
        return (KalahBoardState) MancalaEngine.gs;
    }

    private static MancalaEngine engine() {
        return MancalaCanvas.getInstance().getMancalaEngine();
    }

    @Test
    public void randomMatchInAClubChargesTheFeeAndMovesReachTheOtherPlayerUntilOneLeaves() throws Exception {
        int chips = Coins.getInstance().getCount();
        pairInTheFirstClub();
        assertEquals(chips - ClubDesigner.CLUB_ENTRY_FEE[0], Coins.getInstance().getCount());
        assertEquals("Bea", MultiPlayerConstants.opponent_playerName);

        // B sows its third pit (4 stones: the last lands in its store, a free turn), then its
        // sixth: the game's board follows
        moveOfB(2);
        assertEquals(0, board().stonesAt(0, 2));
        assertEquals(1, board().getScore(0));
        assertEquals(0, board().CurrentPlayer());
        moveOfB(5);
        assertEquals(1, board().CurrentPlayer());
        assertEquals(5, board().stonesAt(1, 5));

        // the game's turn: its turn timer runs, and its leftmost pit (mirrored: column 5 of
        // row 1) reaches B
        assertTrue(engine().getMoveStartTime() > 0);
        phone.tap(340, 460);
        assertEquals("playerB,5", nextPacketOfB(MultiplayerHandler.SEND_UPDATE_ROOM));
        assertEquals(0, board().stonesAt(1, 5));
        waitFor(new Condition() {
            public boolean holds() {
                return !MancalaEngine.processingGame;
            }
        });

        // leaving mid-game: Back, then Quit in the in-game menu; B is told, the game goes back
        // to the main menu
        phone.back();
        waitForState(9);
        phone.tap(Phone.control(com.garlevel.menu.ingamemenu.InGameMenu.getInstance(), "container", com.garlevel.menu.ingamemenu.InGameMenu.ID_QUIT));
        String left = null;
        for (String f = nextFrameOfB(); f != null && left == null; f = nextFrameOfB()) {
            if (f.equals("left")) {
                left = f;
            }
        }
        assertEquals("left", left);
        waitFor(new Condition() {
            public boolean holds() {
                return MancalaCanvas.getGamestate() == 2;
            }
        });
    }

    @Test
    public void friendCodeDialogPutsBothDevicesInOneRoomWithoutFee() throws Exception {
        int chips = Coins.getInstance().getCount();
        // B has typed the code "pals" on its device
        assertEquals("OK", post(RestHelper.TIME_API_JOIN_OR_CREATE, request().put("name", "palsnewVersion")).getString("Result"));
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_PLAY_WITH_FRIEND_CONTROL));
        phone.waitMs(500);
        phone.tap(Phone.control(MainMenu.getInstance(), "pwfPopupContainer", MainMenu.ID_PWF_ONLINE));
        waitForState(24);
        phone.tap(Phone.control(ProfileMenu.getInstacne(), "mainContainer", 28));
        waitForState(22);
        waitFor(new Condition() {
            public boolean holds() {
                return phone.dialog() != null;
            }
        });
        assertTrue(Phone.text(phone.dialog()), Phone.text(phone.dialog()).contains("same"));
        phone.type("pals");
        phone.answer(true);
        assertEquals("palsnewVersion", answerAsHost());
        assertEquals(chips, Coins.getInstance().getCount());
    }

    @Test
    public void chatPhrasesGoBothWaysALockedPageIsBoughtAndTheOpponentProfileShows() throws Exception {
        pairInTheFirstClub();
        Container chat = ChatMenu.getInstance().getChatMenu();

        // open the phrases and send the first
        phone.tap(Util.findControl(chat, 1));
        assertTrue(ChatMenu.getInstance().isShowingChatMenu());
        Control phrase = find((Container) Util.findControl(chat, 9), MessegeControl.class);
        assertNotNull(phrase);
        phone.tap(phrase);
        String said = nextPacketOfB(MultiplayerHandler.CHAT_MESSAGE);
        assertNotNull(said);
        assertFalse(ChatMenu.getInstance().isShowingChatMenu());

        // B's message shows in the opponent's bubble
        sendPacket(MultiplayerHandler.CHAT_MESSAGE, said);
        waitFor(new Condition() {
            public boolean holds() {
                return Util.findControl(ChatMenu.getInstance().getChatMenu(), 70).isVisible();
            }
        });

        // the locked pages cost chips: the arrow's lower half pages down to page 2, whose buy
        // button takes its price
        Coins.getInstance().addToCount(2000);
        int chips = Coins.getInstance().getCount();
        assertFalse(ChatDesigner.getPagesStatus(1));
        phone.tap(Util.findControl(chat, 1));
        Control arrow = find(chat, com.garlevel.menu.chatmenu.ChatArrowControl.class);
        int[] at = com.garlevel.miniframework.Where.centre(arrow);
        phone.tap(at[0], at[1] + arrow.getHeight() / 4);
        assertEquals(1, ChatDesigner.currentPageIndex);
        com.garlevel.menu.chatmenu.ChatBuyControl buy = (com.garlevel.menu.chatmenu.ChatBuyControl) find(chat,
                com.garlevel.menu.chatmenu.ChatBuyControl.class);
        assertNotNull(buy);
        int price = buy.getCoinsToDeduct();
        assertTrue(price > 0);
        // it shows below the page's phrases and emoticons, so a tap on it buys the page
        phone.tap(buy);
        assertTrue(ChatDesigner.getPagesStatus(1));
        assertEquals(chips - price, Coins.getInstance().getCount());

        // the opponent's profile
        phone.tap(Util.findControl(chat, 1));
        phone.tap(Util.findControl(chat, 25));
        assertTrue(engine().isShowOppProfile());
    }

    /** The first visible control of the type in the container or the containers in it. */
    private static Control find(Container c, Class<?> type) {
        for (int i = 0; i < c.getChildrens().size(); i++) {
            Control k = c.getChild(i);
            if (type.isInstance(k) && k.isVisible()) {
                return k;
            }
            if (k instanceof Container) {
                Control m = find((Container) k, type);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    /** A board one move from the end: B's last stone in its sixth pit, two in the game's first. */
    private void oneMoveFromTheEnd() throws Exception {
        // laid out as the rule demos lay theirs
        engine().resetEngine();
        board().setGrid(0, 5, 1);
        board().setDisplayStonesAt(0, 5, 1);
        MancalaEngine.uimove.StonesVector.addElement(new Stone(0, 5, -1, -1, 0));
        board().setGrid(1, 0, 2);
        board().setDisplayStonesAt(1, 0, 2);
        for (int k = 0; k < 2; k++) {
            MancalaEngine.uimove.StonesVector.addElement(new Stone(1, 0, -1, -1, k));
        }
        moveOfB(5);
        waitForState(12);
        // the result takes taps once the chips and XP have flown to the player
        waitFor(new Condition() {
            public boolean holds() {
                return com.garlevel.menu.winmenu.AddRewardWithEffect.getInstance().blastEffects.isEmpty();
            }
        });
    }

    @Test
    public void rematchAndBestOfThreeAskedByBothStartNewMatchesAndChargeTheFeeAgain() throws Exception {
        pairInTheFirstClub();
        oneMoveFromTheEnd();
        int chips = Coins.getInstance().getCount();
        int played = ProfileMenu.getNumberOfMatchesPlayed();

        // the game asks for a rematch: B gets the request
        phone.tap(Phone.control(WinMenu.getInstance(), "onlineWinloose", 51));
        String ask = nextPacketOfB(MultiplayerHandler.SEND_RESET_UPDATE_ROOM);
        assertNotNull(ask);
        assertTrue(ask, ask.endsWith(",true,false"));
        // B asks too, as its own Rematch button sends it
        sendPacket(MultiplayerHandler.SEND_RESET_UPDATE_ROOM, GameActivity.userName + ",-2,playerB," + GameActivity.userName + ",true,false");
        waitForState(5);
        assertEquals(chips - ClubDesigner.CLUB_ENTRY_FEE[0], Coins.getInstance().getCount());
        assertEquals(played + 1, ProfileMenu.getNumberOfMatchesPlayed());
        assertEquals(4, board().stonesAt(0, 5));
        assertEquals(4, board().stonesAt(1, 0));

        // after that match, best of three, asked by both
        oneMoveFromTheEnd();
        chips = Coins.getInstance().getCount();
        phone.tap(Phone.control(WinMenu.getInstance(), "onlineWinloose", 35));
        ask = nextPacketOfB(MultiplayerHandler.SEND_RESET_UPDATE_ROOM);
        assertNotNull(ask);
        assertTrue(ask, ask.endsWith(",false,true"));
        sendPacket(MultiplayerHandler.SEND_RESET_UPDATE_ROOM, GameActivity.userName + ",-2,playerB," + GameActivity.userName + ",false,true");
        waitForState(5);
        assertTrue(com.garlevel.mancala.Constants.BEST_OF_THREE_STARTED);
        assertEquals(chips - ClubDesigner.CLUB_ENTRY_FEE[0], Coins.getInstance().getCount());
    }
}
