/*
 * Keeps one shared OkHttp WebSocket to the game server, opened on a background thread by start and
 * closed by disconnect. The listener passes each incoming text or binary frame to msg. There, a
 * "clientId" frame completes the handshake: it marks the connection live, stores the numeric id,
 * runs the success callback and starts a loop thread that polls MultiplayerHandler. Other frames
 * change MultiplayerHandler state or are passed to the game. Close and failure events clear the
 * flags, run the matching callback and report a ConnectionError code.
 */
package com.garlevel.multiplyer;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.util.GameActivity;
import com.nordelio.NordeLioResponce;
import com.nordelio.RestHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

public class WebSocketClientHelper {

    /**
     * 1000 is the standard WebSocket status for a normal closure, sent both when answering a
     * server close and in disconnect.
     */
    private final static int NORMAL_CLOSURE_STATUS = 1000;

    OkHttpClient client;

    /**
     * Volatile because listener callbacks and disconnect write it while the polling thread started
     * in msg reads it, and clearing it is what ends that loop.
     */
    volatile boolean isConnected = false;

    /**
     * Set in onOpen and cleared on closing or failure; start reads it to close an already open
     * socket before opening another.
     */
    boolean isSocketOpen = false;

    WebSocket ws;
    
    static WebSocketClientHelper inst;

    /**
     * Creates the shared instance on first call; later calls return that same object and its
     * client.
     */
    public static WebSocketClientHelper getInst() {
        if (inst == null) {
            inst = new WebSocketClientHelper();
        }
        return inst;
    }
    
    {
        // The client is built once per instance and reused for every socket that start opens.
        client       = createClient(GameActivity.getInstance());
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    /**
     * Clears the connection flag so the polling loop exits, runs the error callback if one was
     * given, then reports code 4.
     */
    private void errorSock(Runnable success, Runnable error, Runnable disconnected) {
        isConnected = false;

        if (error != null) {
            error.run();
        }

        MultiplayerHandler.getInstance().ConnectionError(4);

    }

    /**
     * Same shape as errorSock, but runs the disconnected callback and reports code 5.
     */
    private void closeSock(Runnable success, Runnable error, Runnable disconnected) {

        isConnected = false;

        if (disconnected != null) {
            disconnected.run();
        }

        MultiplayerHandler.getInstance().ConnectionError(5);

    }

    /**
     * Holds the three callbacks of one start call, so each connection reports to the callbacks it
     * was opened with.
     */
    private final class EchoWebSocketListener extends WebSocketListener {

        Runnable success;
        Runnable error;
        Runnable disconnected;

        public EchoWebSocketListener(Runnable success, Runnable error, Runnable disconnected) {
            this.success = success;
            this.error = error;
            this.disconnected = disconnected;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.e("nordelio", "Opened");
            // Opening the socket alone does not set isConnected; that waits for the server's
            // clientId frame.
            isSocketOpen = true;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            msg(text, success, error, disconnected);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are decoded as UTF-8 and handled exactly like text frames.
            msg(bytes.utf8(), success, error, disconnected);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with a normal-closure status before reporting the
            // disconnect.
            webSocket.close(NORMAL_CLOSURE_STATUS, null);
            closeSock(success, error, disconnected);
            isConnected = false;
            isSocketOpen = false;
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            errorSock(success, error, disconnected);
            isConnected = false;
            isSocketOpen = false;
        }

    }

    // Server messages: "clientId", "error", "left" and "joined" are handled here, anything else goes to the game.
    private void msg(String text, Runnable success, Runnable error, Runnable disconnected) {
        
        // Expected form is "clientId <n>"; for "clientId 42", split gives ["clientId", "42"] and
        // id becomes 42.
        if (text != null && text.startsWith("clientId ")) {
        	isConnected = true;
        	
        	// Polls updateMultiplayer about once per millisecond until isConnected goes false;
        	// exceptions are printed and the loop continues.
        	new Thread(new Runnable() {
    			
    			@Override
    			public void run() {
    				Log.v("nordelio","thread started");
    				while(true && isConnected) {
    					try {
    						MultiplayerHandler.getInstance().updateMultiplayer();
    						Thread.yield();
    				        Thread.sleep(1);
    					} catch (Exception e) {
    						e.printStackTrace();
    					}
    					
    				}
    				Log.v("nordelio","lastthreadwas closed");
    			}
    		}).start();

            // The token after the space must be an integer, or parseInt throws here, after
            // isConnected is already true and the polling thread already running.
            int id = Integer.parseInt(text.split(" ")[1]);
            // With a null success callback the id is parsed but REAL_TIME_CLIENT_ID keeps its
            // previous value.
            if (success != null) {
                REAL_TIME_CLIENT_ID = id;
                Log.e("nordelio", "id received " + id);
                System.out.println("onlineGame: id received: " + id);
                success.run();
            }
            return;

        }if (text != null && text.startsWith("error")) {
            
            GameActivity.DisplayMsg("Server sent Error!");
            System.out.println("onlineGame: Server send error! ");
            MultiplayerHandler.getInstance().ConnectionError(6);
            return;

        }else
        if (text != null && text.startsWith("left")) {
            MultiplayerHandler.getInstance().HostLeft();
            return;
        }else
		if (text != null && text.startsWith("joined")) {
			Log.v("RECONNECT", "listning joined");
			System.out.println("onlineGame: listning joined");
            // A "joined" while the game state is 37 counts as a reconnection, unless the replay
            // flag is set; then it takes the fresh-join path below.
            if (MancalaCanvas.getGamestate() == 37 && !MultiplayerHandler.isReplayButtonClick) {
                Log.v("nordelio","reconnected called");
                System.out.println("onlineGame: reconnected called");
                MultiplayerHandler.getInstance().reconnected();
            }  else {
                // Resetting the flag means only the first "joined" after a replay click skips the
                // reconnection path.
                MultiplayerHandler.isReplayButtonClick = false;
                        // The room lookup is asynchronous, so currentPlayingRoomName is filled in
                        // later by the callback while the join steps below run at once.
                        RestHelper.getInst().fetchRoomDetailsFromId(new NordeLioResponce() {
                            @Override
                            public void handleResponce(JSONObject responce, VolleyError error) {
                                try {
                                    Log.v("nordelio", "fetchRoomDetailsFromId onSuccess: " + responce.toString());
                                    if (responce.has("Data")) {
                                        currentPlayingRoomName = responce.getJSONObject("Data").getString("name");
                                        Log.v("nordelio", "received room name#####: " + currentPlayingRoomName);
                                    }
                                    Log.v("nordelio", "received room name=====: " + currentPlayingRoomName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.v("nordelio", "error while fetching room name: " + e.toString());
                                }
                            }
                        }, new NordeLioResponce() {
                            @Override
                            public void handleResponce(JSONObject responce, VolleyError error) {
                                Log.v("nordelio", "fetchRoomDetailsFromId onError : " + error);
                                if (error != null)
                                    Log.v("nordelio", "fetchRoomDetailsFromId onError : " + error.getMessage());

                            }
                        });

						System.out.println("onlineGame: setmultiplayer state : state_joined: "+text);
						MultiplayerHandler.setState(MultiplayerHandler.STATE_JOINED);
					
						// Expects "joined <x> <flag>"; for "joined 7 true", isHost is true and
						// IS_NOT_HOST becomes false. Any flag other than "true", case ignored,
						// parses as false, and a missing third token throws.
						boolean isHost = Boolean.parseBoolean(text.split(" ")[2]);
						System.out.println("onlineGame: isHost: "+isHost);
						System.out.println("onlineGame: before IS_NOT_HOST: "+Constants.IS_NOT_HOST);
						Constants.IS_NOT_HOST = !isHost;
						System.out.println("onlineGame: after IS_NOT_HOST: "+Constants.IS_NOT_HOST);
						MultiplayerHandler.getInstance().setHost(isHost);
						
						BetMenu.getInstance().changeBottomText("Finding Room...");
						MultiplayerHandler.getInstance().sendPlayerProfileData(isHost);
                        Log.v("nordelio","connected called");
            }
			
            return;
        }else {
            // Every other frame is passed to the game unchanged.
            MultiplayerHandler.getInstance().recieveMethod(text);
            return;

        }
        
    }

    /**
     * Returns before the socket exists: the connection is made on a new thread, and the callbacks
     * fire later from the listener. The URL comes from the mancala.webSocketUrl system property,
     * with a default.
     */
    public void start(Runnable success, Runnable error, Runnable disconnected) {

        try {
            // Only a socket that has reached onOpen is closed here; one still connecting is not.
            if (this.isSocketOpen) {
                disconnect();
            }
            new Thread(new Runnable() {
				
				@Override
				public void run() {
					 String url = System.getProperty("mancala.webSocketUrl", "ws://game-server.example:8000");
		            System.out.println("SOCKET: connect: "+url);

		            Request.Builder builder = new Request.Builder()
		                        .url(url);

		            Request request = builder.build();

		            EchoWebSocketListener listener = new EchoWebSocketListener(success, error, disconnected);
		            // ws is assigned on this background thread, so sendMessage must not run until
		            // after this point.
		            ws = client.newWebSocket(request, listener);					
				}
			}).start();
        } catch (Throwable t) {
        }

    }

    /**
     * Needs ws to have been assigned by a start call; the text goes to whichever socket was opened
     * last.
     */
    public void sendMessage(String text) {

        ws.send(text);
    }

    public void disconnect() {

        try {
            // The flag is cleared before closing, so the polling loop stops even when ws is null
            // or close throws.
            this.isConnected = false;
            if (this.ws != null) {
                ws.close(NORMAL_CLOSURE_STATUS, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Object syncObj = new Object();

    /**
     * Written by msg when a clientId frame arrives and a success callback was supplied.
     */
    public static int REAL_TIME_CLIENT_ID;

	/**
	 * Filled in asynchronously by the room-details response after a fresh join.
	 */
	public static String currentPlayingRoomName;

    /**
     * Builds an OkHttp client with default settings; if building throws, a plain default client is
     * returned instead.
     */
    public static OkHttpClient createClient(Context context) {
        try {
            // Default certificate and hostname checks apply.
            OkHttpClient client = new OkHttpClient.Builder()
                    .build();
            System.out.println("CLIENT: "+client);
            return client;
        } catch (Exception e) {

        }

        return new OkHttpClient();
    }

}
