package com.garlevel.mancala;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.Util;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Board input and online move sending for the mancala game; the current player index and the
 * selection state decide who may move.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener, ChatRequestListener {
    public static UIMove uimove;
    public static BoardState gs;
    public static boolean isplayingSrategy;
    public static boolean processingGame;

    private String gameRoomId;
    static String player1 = "", player2 = "";
    private JSONObject gameObject;
    private String remoteUserName;
    long moveStartTime;

    int selectedIndex = 0;
    boolean isPressed;

    @Override
    protected void keyPressed(int keyCode) {
        if (Util.isLeftPressed(keyCode)) {
            // selectedIndex stays within 0..5, one value per pit in a row of six.
            if (selectedIndex > 0)
                selectedIndex--;
        }
        if (Util.isRightPressed(keyCode)) {
            if (selectedIndex < 5)
                selectedIndex++;
        } else if (Util.isFirePressed(keyCode)) {

            // Fire acts only when the side to move is local ("interactive"); player 2 is also
            // blocked while isplayingSrategy is set.
            if (!((gs.CurrentPlayer() == 0 && player1.equals("interactive"))
                    || (gs.CurrentPlayer() == 1 && player2.equals("interactive") && !isplayingSrategy))) {
                return;
            }
            if (processingGame)
                return;
            try {

                // Set before any stone is touched so a second fire or tap is ignored; this method
                // never clears it.
                processingGame = true;
                for (int index = 0; index < uimove.StonesVector.size(); index++) {
                    Stone currentStone = (Stone) uimove.StonesVector.elementAt(index);

                    // Collects every stone in StonesVector that equals a probe built from the
                    // current player and the selected pit.
                    if (currentStone.equals(new Stone(gs.CurrentPlayer(), selectedIndex, -1, -1, 0))) {
                        currentStone.movingStone = true;
                        uimove.StonesToMove.addElement(currentStone);
                    }
                }
                // Each collected stone is removed and added back to StonesVector, walking
                // backwards through StonesToMove.
                for (int i = uimove.StonesToMove.size() - 1; i >= 0; i--) {
                    Stone removeStone = (Stone) uimove.StonesToMove.elementAt(i);
                    Util.removeFromRefrence(uimove.StonesVector, removeStone);
                    Util.addToVector(uimove.StonesVector, removeStone);
                }
                // The pit's displayed count is zeroed before play(), matching the stones just
                // flagged as moving.
                gs.setDisplayStonesAt(gs.CurrentPlayer(), selectedIndex, 0);
                play(selectedIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    /**
     * JSONObject.NULL becomes a real null; nested objects and arrays are converted recursively.
     */
    private static Object fromJson(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            return toList((JSONArray) json);
        } else {
            return json;
        }
    }

    /**
     * HashMap does not keep the JSON key order.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, fromJson(object.get(key)));
        }
        return map;
    }

    public void pointerDagged(int x, int y) {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (isShowOppProfile()) {
                if (OppProfileMenu.getInstance().pointerDragged(x, y)) {
                }
            }
        }
    }

    public void pointerReleased(int x, int y) {

        if (Constants.IS_PLAYIN_ONLINE) {

            // Read before the menus handle the release, so a release that closes the chat is still
            // swallowed below.
            boolean isChatShowing = ChatMenu.getInstance().isShowingChatMenu();
            if (isShowOppProfile()) {
                if (OppProfileMenu.getInstance().pointerReleased(x, y)) {
                    return;
                }
                if (OppProfileMenu.getInstance().isShowingOppProfile()) {
                    return;
                }
            } else {
                if (ChatMenu.getInstance().pointerReleased(x, y)) {
                    return;
                }
                if (ChatMenu.getInstance().isShowingChatMenu()) {
                    return;
                }
            }
            if (isChatShowing) {
                return;
            }

        }

        isPressed = false;
        int startX = 0, startY = 0;
        // Player 0's row starts just below the screen middle, and player 1's row sits one pit
        // diameter higher above it.
        if ((gs.CurrentPlayer() == 0 && player1.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING;
        }

        if ((gs.CurrentPlayer() == 1 && player2.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) - (Constants.MANCALA_CIRCLE_RADIUS << 1)
                    - Constants.MANCALA_FIRST_PADDING;
            // Mirroring maps a pit's left edge to its right edge, so one diameter is added first,
            // e.g. width 480, x 100, r 20: 480 - (100 + 40) = 340, and the box 340..380 mirrors
            // 100..140.
            if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
                startX = startX + (Constants.MANCALA_CIRCLE_RADIUS << 1);
                startY = startY + (Constants.MANCALA_CIRCLE_RADIUS << 1);
            }
        }
        // On a miss, x advances by one diameter plus MANCALA_PADDING_X; a hit falls through to the
        // break, which ends the scan whether or not a move is sent.
        for (int index = 0; index < 6; index++) {

            if (Util.isInRect(getFillped_X(startX), getFillped_Y(startY), Constants.MANCALA_CIRCLE_RADIUS * 2,
                    Constants.MANCALA_CIRCLE_RADIUS * 2, x, y)) {
                selectedIndex = index;
            } else {
                startX = startX + Constants.MANCALA_CIRCLE_RADIUS * 2 + Constants.MANCALA_PADDING_X;
                continue;
            }
            if ((gs.CurrentPlayer() == 0 && player1.equals("interactive"))
                    || (gs.CurrentPlayer() == 1 && player2.equals("interactive") && !isplayingSrategy)) {
                if (processingGame)
                    return;
                // A move is allowed unless the opponent is flagged as processing and that feature
                // is supported.
                if (!Constants.isOpponentProcesing || !Constants.isOpponentProcessingSupported) {
                    processingGame = true;
                    try {

                        for (int i = 0; i < uimove.StonesVector.size(); i++) {
                            Stone currentStone = (Stone) uimove.StonesVector.elementAt(i);
                            if (currentStone.equals(new Stone(gs.CurrentPlayer(), selectedIndex, -1, -1, 0))) {
                                currentStone.movingStone = true;
                                uimove.StonesToMove.addElement(currentStone);
                            }
                        }
                        for (int i = uimove.StonesToMove.size() - 1; i >= 0; i--) {
                            Stone removeStone = (Stone) uimove.StonesToMove.elementAt(i);
                            Util.removeFromRefrence(uimove.StonesVector, removeStone);
                            Util.addToVector(uimove.StonesVector, removeStone);
                        }
                        gs.setDisplayStonesAt(gs.CurrentPlayer(), selectedIndex, 0);
                        play(selectedIndex);
                        try {
                            // With App42 the whole game object goes out as room properties;
                            // otherwise only "next" and the selected pit are sent.
                            if (ServerConstant.isConnectWithApp42) {
                                if (Constants.IS_PLAYIN_ONLINE) {
                                    if (gameObject != null) {
                                        moveStartTime = System.currentTimeMillis();
                                        // Both request flags are cleared on every move update, and
                                        // "next" hands the turn to the remote user.
                                        gameObject.put("askBestOf3", false);
                                        gameObject.put("askRematch", false);
                                        gameObject.put("next", remoteUserName);
                                        gameObject.put(Constants.SELECTED, selectedIndex);
                                        HashMap<String, Object> properties = (HashMap<String, Object>) toMap(
                                                gameObject);
                                        AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId,
                                                properties, null);
                                        if (Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                                            // Set after sending, so the check above blocks further
                                            // local moves while it stays set.
                                            Constants.isOpponentProcesing = true;
                                        }
                                    }
                                }
                            } else {
                                if (Constants.IS_PLAYIN_ONLINE) {
                                    if (gameObject != null) {
                                        moveStartTime = System.currentTimeMillis();
                                        gameObject.put("askBestOf3", false);
                                        gameObject.put("askRematch", false);
                                        gameObject.put("next", remoteUserName);
                                        gameObject.put(Constants.SELECTED, selectedIndex);
                                        MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(gameObject.getString("next"),
                                                gameObject.getInt(Constants.SELECTED));

                                        if (Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                                            Constants.isOpponentProcesing = true;
                                        }
                                        MancalaCanvas.getInstance().getMancalaEngine().updateUI();

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // errors while moving the stones are ignored
                    }
                }
            }
            break;
        }
    }

    /**
     * On a non-host online screen the board is drawn mirrored, so hit boxes are mirrored across
     * the screen width and height.
     */
    public int getFillped_X(int startX) {
        if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
            return Constants.SCREEN_WIDTH - startX;
        }
        return startX;
    }

    public int getFillped_Y(int startY) {
        if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {

            return Constants.SCREEN_HEIGHT - startY;
        }
        return startY;
    }

    @Override
    public void pointerPressed(int x, int y) {

        if (Constants.IS_PLAYIN_ONLINE) {
            boolean isChatShowing = ChatMenu.getInstance().isShowingChatMenu();
            if (isShowOppProfile()) {
                if (OppProfileMenu.getInstance().pointerPressed(x, y)) {
                    return;
                }
                if (OppProfileMenu.getInstance().isShowingOppProfile()) {
                    return;
                }
            } else {
                if (ChatMenu.getInstance().pointerPressed(x, y)) {
                    return;
                }
                if (ChatMenu.getInstance().isShowingChatMenu()) {
                    return;
                }
            }
            if (isChatShowing) {
                return;
            }

        }

        int startX = 0, startY = 0;
        if ((gs.CurrentPlayer() == 0 && player1.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING;
        }

        if ((gs.CurrentPlayer() == 1 && player2.equals("interactive"))) {
            startX = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
            startY = (Constants.SCREEN_HEIGHT >> 1) - (Constants.MANCALA_CIRCLE_RADIUS << 1)
                    - Constants.MANCALA_FIRST_PADDING;
            if (Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST) {
                startX = startX + (Constants.MANCALA_CIRCLE_RADIUS << 1);
                startY = startY + (Constants.MANCALA_CIRCLE_RADIUS << 1);
            }
        }
        for (int index = 0; index < 6; index++) {

            // A press only records the pit and sets isPressed; the move is made on release.
            if (Util.isInRect(getFillped_X(startX), getFillped_Y(startY), Constants.MANCALA_CIRCLE_RADIUS << 1,
                    Constants.MANCALA_CIRCLE_RADIUS << 1, x, y)) {
                selectedIndex = index;
                isPressed = true;
                return;
            } else {
                startX = startX + Constants.MANCALA_CIRCLE_RADIUS * 2 + Constants.MANCALA_PADDING_X;
                continue;
            }

        }
    }

    public Boolean isGameOver(String configuration) {
        return false;
    }

    public Boolean isBoardFull(String configuration) {
        return false;
    }
}
