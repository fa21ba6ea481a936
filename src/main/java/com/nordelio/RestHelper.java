/*
 * Wraps a game backend's HTTP API in a singleton that sends JSON requests through one Volley
 * queue. Profile, gift, leaderboard, config, social and storage calls pass a state constant to
 * json_object, which builds the body from the shared ServerConstant.USER_PROFILE at call time. The
 * real-time room calls build their bodies inline from WebSocketClientHelper state. Every request
 * goes through executeJson, which adds headers (with a PHPSESSID cookie once backend_sessionID is
 * set), merges the response headers into the parsed JSON, and hands the result or error to a
 * NordeLioResponce on a new thread. Instances come only from getInst, whose first call creates the
 * queue.
 */
package com.nordelio;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.multiplyer.WebSocketClientHelper;
import com.server.ServerConstant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestHelper {

	/**
	 * Read once when the class loads, so the system property must be set before the first use of
	 * the class. This base prefixes every endpoint that is not a realtime path.
	 */
	private static final String SERVER_URL = System.getProperty("mancala.serverUrl", "https://api.example");

	private static final String REAL_TIME_SERVER_URL = System.getProperty("mancala.realTimeServerUrl", "https://rt.example");

	/**
	 * Unlike the two HTTP bases above, no system property can override this one.
	 */
	public static final String REAL_TIME_SERVER_WS_URL = "ws://rt.example:8000";
	/**
	 * Set by SendGiftToBunch just before it sends its request.
	 */
	public static String REQUEST_FB_ID;
	public static byte BACKEND_TYPE = 1;

	public final static int NORDELIO_APP_ID = 23;
	public final static String NORDELIO_SECRET_KEY = "YOUR_SECRET_KEY";

	public final static String SET_ACCESS_TOKEN_API = "/com/garlevel/api/client/social/SetAccessToken.php";
	public final static String FETCH_FRIEND_PROFILE_API = "/com/garlevel/api/client/social/FetchFriendsProfile.php";

	public final static String CREATE_PROFILE_API = "/com/garlevel/api/client/profile/CreateProfile.php";
	public final static String GET_PROFILE_API = "/com/garlevel/api/client/profile/GetProfile.php";
	public final static String UPDATE_PROFILE_API = "/com/garlevel/api/client/profile/UpdateProfile.php";
	public final static String DELETE_PROFILE_API = "/com/garlevel/api/client/profile/DeleteProfile.php";
	public final static String SEND_GIFT_API= "/com/garlevel/api/client/profile/SendGift.php";
	public final static String REQUEST_GIFT_API = "/com/garlevel/api/client/profile/RequestGift.php";
	public final static String RECEIVE_GIFT_API= "/com/garlevel/api/client/profile/ReceiveGifts.php";
	public final static String CONSUME_GIFT_API = "/com/garlevel/api/client/profile/ConsumeGift.php";
	public final static String WELCOME_PROFILE_API = "/com/garlevel/api/client/profile/WelcomeAPI.php";

	public final static String GAME_CONFIG_API = "/com/garlevel/api/client/config/GetConfig.php";

	public final static String UPDATE_LEADERBOARED_API = "/com/garlevel/api/client/leaderboard/UpdateLeaderboard.php";
	public final static String GET_SOCIAL_LEADERBOARD_API = "/com/garlevel/api/client/leaderboard/GetSocialLeaderboard.php";
	public final static String UPDATE_AND_GET_LEADERBOARED_API = "/com/garlevel/api/client/leaderboard/UpdateAndGetLeaderboard.php";
	public final static String FETCH_DATA_API = "/com/garlevel/api/client/storage/FetchData.php";
	public final static String STOREATE_DATA_API = "/com/garlevel/api/client/storage/StoreData.php";

	public final static String TIME_API_URL = "/util/GetCountry.php";

	public final static String TIME_API_JOIN_OR_CREATE = "/com/garlevel/api/client/realtime/JoinOrCreateRoom.php";
	public final static String TIME_API_JOIN_CLOSEST = "/com/garlevel/api/client/realtime/JoinClosest.php";
	public final static String TIME_API_UPDATE_ROOM_DETAILS = "/com/garlevel/api/client/realtime/UpdateRoomDetails.php";
	public final static String TIME_API_FETCH_ROOM_DETAILS_FROM_ID = "/com/garlevel/api/client/realtime/FetchRoomsDetailsFromId.php";
	public final static String TIME_API_LEAVE_GAME = "/com/garlevel/api/client/realtime/LeaveGame.php";
	public final static String TIME_API_LEAVE_ROOM = "/com/garlevel/api/client/realtime/LeaveRoom.php";

	private static RestHelper inst;
	final Timer timer = new Timer();
	RequestQueue requestQueue;

	/**
	 * These values select a case in json_object, which adds its fields after appId and secretKey.
	 * A value with no case there yields only those two fields.
	 */
	public final static int WELCOME_STATE = 0;
	public final static int CREATE_PROFILE_STATE = 1;
	public final static int GET_PROFILE_STATE = 2;
	public final static int UPDATE_PROFILE_STATE = 3;
	public final static int DELETE_PROFILE_STATE = 4;
	public final static int GET_CONFIG_STATE = 5;
	public final static int UPDATE_LEADERBOARD_CONFIG_STATE = 6;
	public final static int UPDATE_LEADERBOARD_STATE = 7;
	public final static int UPDATE_AND_GET_LEADERBOARD_STATE = 8;
	public final static int GET_SOCIAL_LEADERBOARD_STATE = 9;
	public final static int GET_COUTNRY_TIME_STATE = 10;

	public final static int SET_ACCESS_TOKEN_STATE = 11;
	public final static int FETCH_FB_FRIEND_STATE = 12;

	public final static int FETCH_STORAGE_LATEST_STATE = 13;
	public final static int SAVE_STORAGE_DATA_STATE = 14;
	public final static int SEND_GIFT_STATE = 15;
	public final static int RECEIVE_GIFT_STATE = 16;
	public final static int CONSUME_GIFT_STATE = 17;
	public final static int REQUEST_GIFT_STATE = 18;
	/**
	 * When non-null, this value goes on every request as a PHPSESSID cookie. While it is null, no
	 * cookie is sent.
	 */
	public static String backend_sessionID = null;

	public static ArrayList<Integer> giftAutoID = new ArrayList<Integer>();

	private RestHelper() {
	}

	/**
	 * The first call builds the instance and its queue, and later calls return the same instance.
	 * The private constructor makes this the only way to get one.
	 */
	public static RestHelper getInst() {
		if (inst == null) {
			inst = new RestHelper();
			inst.initQueue();
		}
		return inst;
	}

	private void initQueue() {
		// The queue is tied to whatever AppOnAdActivity.getAdsActivity() returns at the first
		// getInst call.
		requestQueue = Volley.newRequestQueue(AppOnAdActivity.getAdsActivity());
	}

	// Copy of the request body with credentials masked, for logging only
	private static String toLogString(JSONObject obj) {
		try {
			// Round-tripping through toString gives an independent object, so masking never alters
			// the body that is actually sent.
			JSONObject copy = new JSONObject(obj.toString());
			if (copy.has("secretKey")) {
				copy.put("secretKey", "***");
			}
			if (copy.has("accessToken")) {
				copy.put("accessToken", "***");
			}
			return copy.toString();
		} catch (JSONException e) {
			// If the body cannot be re-parsed, the log shows "{}" rather than raw text, so no
			// credentials are printed.
			return "{}";
		}
	}

	public void getCountry(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		// Sent as a GET with a null body, so only the path goes out, with no appId or secretKey.
		executeJson(SERVER_URL, Request.Method.GET, null, TIME_API_URL, onSucess, onFailed, BACKEND_TYPE);

	}

	public void fetchRoomDetailsFromId(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		// Realtime calls build their bodies here rather than in json_object. Any exception is
		// printed by the catch, and then no request is queued and neither callback runs.
		try {
			JSONObject obj = new JSONObject("{}");
			obj.put("appId", NORDELIO_APP_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			obj.put("clientId", WebSocketClientHelper.REAL_TIME_CLIENT_ID);
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, obj, TIME_API_FETCH_ROOM_DETAILS_FROM_ID, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The caller chooses the auto and closed flags. The room is identified only by name, with no
	 * clientId.
	 */
	public void updateRoomDetails(NordeLioResponce onSucess, NordeLioResponce onFailed, boolean Auto, boolean Closed, String roomName) {

		System.out.println("Room name: " + roomName);

		try {

			JSONObject obj = new JSONObject("{}");
			obj.put("appId", NORDELIO_APP_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			obj.put("auto", Auto);
			obj.put("closed", Closed);
			obj.put("name", roomName);
			// Logged through toLogString so the secret key is masked.
			System.out.println("RealTime updateRoomDetails: " + toLogString(obj));
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, obj, TIME_API_UPDATE_ROOM_DETAILS, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void joinClosest(NordeLioResponce onSucess, NordeLioResponce onFailed, int score, int catagory) {

		try {

			JSONObject obj = new JSONObject("{}");
			obj.put("appId", NORDELIO_APP_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			obj.put("clientId", WebSocketClientHelper.REAL_TIME_CLIENT_ID);
			obj.put("score", score);
			obj.put("catagory", catagory);
			// Always true for this call, unlike updateRoomDetails, where the caller decides.
			obj.put("auto", true);
			// A non-numeric device id such as "abc" throws NumberFormatException here. The catch
			// swallows it, so nothing is sent and onFailed is never called.
			obj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
			System.out.println("RealTime JoinClosed: " + toLogString(obj));
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, obj, TIME_API_JOIN_CLOSEST, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void JoinOrCreateRoom(NordeLioResponce onSucess, NordeLioResponce onFailed, String name, int catagory, int score) {

		try {
			JSONObject obj = new JSONObject("{}");
			obj.put("appId", NORDELIO_APP_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			obj.put("clientId", WebSocketClientHelper.REAL_TIME_CLIENT_ID);
			obj.put("name", name);
			obj.put("catagory", catagory);
			obj.put("score", score);
			// Same parse rule as joinClosest: a non-numeric device id stops the request before it
			// is queued.
			obj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

			System.out.println("RealTime JoinOrCreateRoom: " + toLogString(obj));
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, obj, TIME_API_JOIN_OR_CREATE, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void LeaveGame(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		try {
			JSONObject obj = new JSONObject("{}");
			obj.put("appId", NORDELIO_APP_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			obj.put("clientId", WebSocketClientHelper.REAL_TIME_CLIENT_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, obj, TIME_API_LEAVE_GAME, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void LeaveRoom(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		try {
			JSONObject obj = new JSONObject("{}");
			obj.put("appId", NORDELIO_APP_ID);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			obj.put("clientId", WebSocketClientHelper.REAL_TIME_CLIENT_ID);
			// Uses the room name held in WebSocketClientHelper. With org.json, putting null
			// removes the key instead of sending a null value.
			obj.put("name", WebSocketClientHelper.currentPlayingRoomName);
			obj.put("secretKey", NORDELIO_SECRET_KEY);
			executeJson(REAL_TIME_SERVER_URL, Request.Method.POST, obj, TIME_API_LEAVE_ROOM, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Each wrapper below pairs a json_object selector with its endpoint on SERVER_URL. The body is
	 * built at call time, so it reflects the profile values at that moment.
	 */
	public void WelcomeProfile(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(WELCOME_STATE), WELCOME_PROFILE_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void createProfile(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(CREATE_PROFILE_STATE), CREATE_PROFILE_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void updateProfile(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(UPDATE_PROFILE_STATE), UPDATE_PROFILE_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void getProfile(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(GET_PROFILE_STATE), GET_PROFILE_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void deleteProfile(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(DELETE_PROFILE_STATE), DELETE_PROFILE_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void sendGift(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(SEND_GIFT_STATE), SEND_GIFT_API, onSucess, onFailed, BACKEND_TYPE);
	}
	public void requestGift(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(REQUEST_GIFT_STATE), REQUEST_GIFT_API, onSucess, onFailed, BACKEND_TYPE);
	}
	public void receiveGift(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(RECEIVE_GIFT_STATE), RECEIVE_GIFT_API, onSucess, onFailed, BACKEND_TYPE);
	}
	public void ConsumeGift(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(CONSUME_GIFT_STATE), CONSUME_GIFT_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void updateLeaderboard(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		try {
			executeJson(SERVER_URL, Request.Method.POST, json_object(UPDATE_LEADERBOARD_STATE), UPDATE_LEADERBOARED_API, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateAndGetLeaderboard(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(UPDATE_AND_GET_LEADERBOARD_STATE), UPDATE_AND_GET_LEADERBOARED_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void getSocialLeaderboard(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		try {
			executeJson(SERVER_URL, Request.Method.POST, json_object(GET_SOCIAL_LEADERBOARD_STATE), GET_SOCIAL_LEADERBOARD_API, onSucess, onFailed, BACKEND_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void gameConfig(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(GET_CONFIG_STATE), GAME_CONFIG_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void setAccessToken(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(SET_ACCESS_TOKEN_STATE), SET_ACCESS_TOKEN_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void fetchFriendsProfile(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(FETCH_FB_FRIEND_STATE), FETCH_FRIEND_PROFILE_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void saveStorageData(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(SAVE_STORAGE_DATA_STATE), STOREATE_DATA_API, onSucess, onFailed, BACKEND_TYPE);
	}

	public void fetchStroageData(NordeLioResponce onSucess, NordeLioResponce onFailed) {
		executeJson(SERVER_URL, Request.Method.POST, json_object(FETCH_STORAGE_LATEST_STATE), FETCH_DATA_API, onSucess, onFailed, BACKEND_TYPE);
	}

	/**
	 * Builds one JsonObjectRequest for baseUrl + url and queues it. Volley sends it
	 * asynchronously, so this method returns before any callback runs. obj becomes the JSON body
	 * and may be null, as getCountry passes.
	 */
	private void executeJson(String baseUrl, final int method, JSONObject obj, String url, final NordeLioResponce onSucess, final NordeLioResponce onFailled, byte type) {

		
		try {
			
			System.out.println("VOLLEY: baseUrl + url: " + baseUrl + url);

			JsonObjectRequest jsObjRequest = new JsonObjectRequest(method, baseUrl + url, obj, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject arg0) {
					// The handler gets its payload through setObject and then runs on a fresh
					// thread, so handleResponce does not block Volley's delivery thread. A null
					// handler means the result is dropped.
					if (onSucess != null) {
						onSucess.setObject(arg0);
						new Thread(onSucess).start();
					}

				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					// Mirrors the success path: setError, then a new thread. A ParseError from
					// parseNetworkResponse also arrives here.
					if (onFailled != null) {
						onFailled.setError(error);
						new Thread(onFailled).start();
					}
				}
			}) {

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError { 

					System.out.println("HEADER 5: getHeaders ===== ");
					
					// Rebuilt each time Volley asks for headers, so the cookie reflects
					// backend_sessionID at that moment, not when the request was created.
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Content-Type", "application/json; charset=UTF-8");
					/** Passing some request headers* */
					headers.put("Access-Control-Allow-Origin", "*");
					if (backend_sessionID != null) {
						headers.put("Cookie", "PHPSESSID=" + backend_sessionID);
					}
					headers.put("Access-Control-Allow-Methods", "POST");
					headers.put("Access-Control-Max-Age", "3600");
					headers.put("Access-Control-Allow-Headers", "Content-Type, Access-Control-Allow-Headers, Authorization, X-Requested-With");

					return headers;
				}

				@Override
				protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
					try {
						// Decodes using the charset from the response's Content-Type, falling back
						// to UTF-8 when none is given.
						String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
						
						System.out.println("VOLLEY HEADER: "+jsonString);
						
						JSONObject object = new JSONObject(jsonString);
						// Response headers are stored under "headers" in the parsed body,
						// replacing any key of that name the server sent. Success handlers can
						// then read them from the same object.
						object.put("headers", new JSONObject(response.headers));
						return Response.success(object, HttpHeaderParser.parseCacheHeaders(response));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return Response.error(new ParseError(e));
					} catch (JSONException je) {
						je.printStackTrace();
						return Response.error(new ParseError(je));
					} catch (Exception je) {
						je.printStackTrace();
						return Response.error(new ParseError(je));
					}
				}

			};

			// Exceptions raised while building or queuing the request are printed by the catch
			// below, and no callback fires.
			requestQueue.add(jsObjRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fire-and-forget gift request whose handlers only print the outcome.
	 */
	public void RequestGift() {
		RestHelper.getInst().requestGift(new NordeLioResponce() {
			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {
				System.out.println("VOLLEY: requestGift onSucess: " + obj.toString());
			}
		}, new NordeLioResponce() {
			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {
				System.out.println("VOLLEY: requestGift onError: " + error);
			}
		});
	}

	public void SendGiftToBunch(String Id) {

		// Only the static field keeps this id. The send body itself comes from
		// json_object(SEND_GIFT_STATE).
		REQUEST_FB_ID = Id;

		RestHelper.getInst().sendGift(new NordeLioResponce() {
			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {
				System.out.println("VOLLEY: sendGift onSucess: " + obj.toString());
			}
		}, new NordeLioResponce() {
			@Override
			public void handleResponce(JSONObject obj, VolleyError error) {
				System.out.println("VOLLEY: sendGift Error: " + error);
			}
		});
	}

	/**
	 * Starts every body with appId and secretKey, then adds the fields for the given state. Any
	 * exception inside is printed and the partly filled object is still returned and sent. For
	 * example, with device id "abc", UPDATE_LEADERBOARD_STATE fails at parseInt and the body holds
	 * only appId and secretKey. States with no case, such as the gift ones, also get only those
	 * two fields.
	 */
	public JSONObject json_object(int type) {

		JSONObject jsonobj = new JSONObject();

		try {
			jsonobj.put("appId", NORDELIO_APP_ID);
			jsonobj.put("secretKey", NORDELIO_SECRET_KEY);

			switch (type) {

				case WELCOME_STATE: {
					// Only the welcome request carries the guest user block; an unparsable device id is reset to "-1"
					try {
						// A non-empty device id that is not an integer, such as "abc" or " ",
						// throws here and is reset to "-1" by the catch.
						if (ServerConstant.USER_PROFILE.getDeviceid() != null && ServerConstant.USER_PROFILE.getDeviceid().length() > 0) {
							Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid());
						}
					} catch (Exception e) {
						e.printStackTrace();
						ServerConstant.USER_PROFILE.setDeviceid("-1");
					}
					jsonobj.put("mode", "Guest");
					// Any id that parsed or was reset takes this branch, so "abc" ends up as
					// userId -1 with an empty data object. Only a null or empty id reaches the
					// else branch with the full guest block.
					if (ServerConstant.USER_PROFILE.getDeviceid() != null && ServerConstant.USER_PROFILE.getDeviceid().trim().length() > 0 && !ServerConstant.USER_PROFILE.getDeviceid().equalsIgnoreCase("")) {
						jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
						jsonobj.put("data", new JSONObject());
					} else {
						jsonobj.put("userId", -1);

						JSONObject jData = new JSONObject();
						jData.put("fb_id", "");
						jData.put("g_id", "");
						jData.put("picture_url", "");
						if (ServerConstant.USER_PROFILE.getName() != null && ServerConstant.USER_PROFILE.getName().length() > 0) {
							jData.put("name", ServerConstant.USER_PROFILE.getName());
						} else {
							jData.put("name", "");
						}
						jData.put("country", "");
						jData.put("accessToken", "");

						// A stored level of 0 or less falls back to the level ProfileMenu reports.
						if (ServerConstant.USER_PROFILE.getXp_level() > 0) {
							jData.put("xp_level", ServerConstant.USER_PROFILE.getXp_level());
						} else {
							jData.put("xp_level", ProfileMenu.getInstacne().getXpLevel());
						}

						jData.put("adsId", "");
						jData.put("purchaseCount", "0");
						jData.put("purchaseWorth", "0");
						jsonobj.put("data", jData);
					}
					break;
				}

				case CREATE_PROFILE_STATE: {

					jsonobj.put("mode", "Guest");
					jsonobj.put("picture_url", "");
					jsonobj.put("name", "");
					jsonobj.put("country", "");
					break;
				}

				case GET_PROFILE_STATE: {
					jsonobj.put("mode", "Guest");

					// A found user id (anything other than -1) takes precedence. Otherwise the
					// device id is parsed, and fb_id is added only when it is non-empty.
					if (ServerConstant.user_id_found != -1) {
						jsonobj.put("userId", ServerConstant.user_id_found);
					} else {
						jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

						if (ServerConstant.USER_PROFILE.getFbid() != null && ServerConstant.USER_PROFILE.getFbid().length() > 0) {
							jsonobj.put("fb_id", ServerConstant.USER_PROFILE.getFbid());
						}
					}

					break;
				}
				case UPDATE_PROFILE_STATE: {
					jsonobj.put("mode", "Guest");

					if (ServerConstant.USER_PROFILE.getDeviceid() != null && ServerConstant.USER_PROFILE.getDeviceid().length() > 0) {
						jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					}

					// Both social ids skip empty values and the literal string "null".
					if (ServerConstant.USER_PROFILE.getFbid() != null && ServerConstant.USER_PROFILE.getFbid().length() > 0 && !ServerConstant.USER_PROFILE.getFbid().equalsIgnoreCase("null")) {
						jsonobj.put("fb_id", ServerConstant.USER_PROFILE.getFbid());
					}

					// getPicture_url and getName are not null-checked here. A null value throws,
					// and the method's catch returns the body built so far.
					if (ServerConstant.USER_PROFILE.getPicture_url().length() > 0) {
						jsonobj.put("picture_url", ServerConstant.USER_PROFILE.getPicture_url());
					}
					if (ServerConstant.USER_PROFILE.getName().length() > 0) {
						jsonobj.put("name", ServerConstant.USER_PROFILE.getName());
					}

					if (ServerConstant.USER_PROFILE.getGoogleid() != null && ServerConstant.USER_PROFILE.getGoogleid().length() > 0 && !ServerConstant.USER_PROFILE.getGoogleid().equalsIgnoreCase("null")) {
						jsonobj.put("g_id", ServerConstant.USER_PROFILE.getGoogleid());
					}

					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonobj.put("country", ServerConstant.USER_PROFILE.getCountry());
					jsonobj.put("accessToken", ServerConstant.USER_PROFILE.getAccessToken());
					jsonobj.put("xp_level", ProfileMenu.getInstacne().getXpLevel());
					jsonobj.put("popularity", ServerConstant.USER_PROFILE.getPopularity());
					System.out.println("VOLLEY updateProfile: gems: " + ServerConstant.USER_PROFILE.getGems());
					System.out.println("VOLLEY updateProfile coins: " + ServerConstant.USER_PROFILE.getCoins());
					System.out.println("VOLLEY updateProfile popuratily: " + ServerConstant.USER_PROFILE.getPopularity());
					jsonobj.put("gems", ServerConstant.USER_PROFILE.getGems());
					jsonobj.put("coins", ServerConstant.USER_PROFILE.getCoins());
					jsonobj.put("adsId", ServerConstant.USER_PROFILE.getAdsID());
					jsonobj.put("purchaseCount", ServerConstant.USER_PROFILE.getPurchaseCount());
					jsonobj.put("purchaseWorth", ServerConstant.USER_PROFILE.getPurchaseWorth());
					break;
				}

				case DELETE_PROFILE_STATE: {

					// Sent exactly as stored, including -1.
					jsonobj.put("userId", ServerConstant.user_id_found);
					break;
				}

				case UPDATE_LEADERBOARD_STATE: {

					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					jsonobj.put("leaderboardId", ServerConstant.USER_PROFILE.getLeaderboard_id());
					jsonobj.put("value", ServerConstant.USER_PROFILE.getScore());
					jsonobj.put("picture_url", ServerConstant.USER_PROFILE.getPicture_url());
					// The leaderboard cases read their ordering and range settings from static
					// ServerConstant fields, not from the profile.
					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);
					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());
					break;
				}

				case UPDATE_AND_GET_LEADERBOARD_STATE: {

					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					jsonobj.put("leaderboardId", ServerConstant.USER_PROFILE.getLeaderboard_id());
					jsonobj.put("value", ServerConstant.USER_PROFILE.getScore());
					// Unlike UPDATE_PROFILE_STATE, this case takes the XP level from
					// ServerConstant.XP_LEVEL, not from ProfileMenu.
					jsonobj.put("xp_level", ServerConstant.XP_LEVEL);
					jsonobj.put("flag_id", ProfileMenu.FLAG_ID);
					jsonobj.put("picture_url", ServerConstant.USER_PROFILE.getPicture_url());
					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);
					jsonobj.put("top", ServerConstant.TOP);
					jsonobj.put("ordering", ServerConstant.ORDER);
					jsonobj.put("higher", ServerConstant.HIGH);
					jsonobj.put("lower", ServerConstant.LOW);
					break;
				}
				case GET_SOCIAL_LEADERBOARD_STATE: {
					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					jsonobj.put("leaderboardId", ServerConstant.USER_PROFILE.getLeaderboard_id());

					jsonobj.put("picture_url", ServerConstant.USER_PROFILE.getPicture_url());
					jsonobj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonobj.put("xp_level", ServerConstant.XP_LEVEL);
					jsonobj.put("value", ServerConstant.USER_PROFILE.getScore());
					jsonobj.put("flag_id", ProfileMenu.FLAG_ID);
					jsonobj.put("saveOrdering", ServerConstant.LB_ORDER);
					jsonobj.put("ordering", ServerConstant.ORDER);
					break;
				}
				case GET_CONFIG_STATE: {

					// The config request needs only appId and secretKey.
					break;
				}

				case SET_ACCESS_TOKEN_STATE: {

					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					if (ServerConstant.USER_PROFILE.getFbid() != null && ServerConstant.USER_PROFILE.getFbid().length() > 0) {
						jsonobj.put("fb_id", ServerConstant.USER_PROFILE.getFbid());
					}

					jsonobj.put("accessToken", ServerConstant.USER_PROFILE.getAccessToken());
					break;
				}

				case FETCH_FB_FRIEND_STATE: {
					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					break;
				}

				// Storage reads and saves both use the single key KS_STORAGE_KEY, so each user has
				// one stored slot.
				case FETCH_STORAGE_LATEST_STATE: {
					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					jsonobj.put("key", "KS_STORAGE_KEY");
					break;
				}

				case SAVE_STORAGE_DATA_STATE: {
					jsonobj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));

					// Saves send an array of key/data/checksum entries, and this case builds
					// exactly one entry.
					JSONArray jData = new JSONArray();
					JSONObject jInfo = new JSONObject();

					jInfo.put("key", "KS_STORAGE_KEY");
					jInfo.put("data", ServerConstant.USER_PROFILE.getStorageData());
					jInfo.put("checksum", ServerConstant.USER_PROFILE.getCheckSum());

					jData.put(jInfo);

					jsonobj.put("data", jData);
					break;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the log copy is masked. The returned object keeps the real secretKey and
		// accessToken.
		System.out.println("VOLLEY: jsonStr: " + toLogString(jsonobj));

		return jsonobj;
	}

}
