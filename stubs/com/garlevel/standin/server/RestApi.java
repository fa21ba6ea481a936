/*
 * Reads each request body as JSON (an empty body counts as {}), lets answer choose a reply by the
 * request path, and writes it back as JSON with status 200, 404 for a path it does not know, or
 * 400 when the body or a required field will not parse. Profiles and leaderboard entries are held
 * only in memory, under this object's lock, so they are lost when the server stops.
 */
package com.garlevel.standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Stand-in for the game's REST back end: the endpoints com.nordelio.RestHelper calls, answered
 * from the request and what the server keeps in memory (profiles, leaderboard values, the
 * relay's clients and rooms). The config always says APP42_SERVER false, so the game plays
 * online over the WebSocket relay, and gives the multiplayer version of the client (setting
 * standin.multiplayerVersion, default 1 as ServerConstant.CURRENT_MULTIPLAYER_VERSION), so no
 * update is asked for. House-ad files are answered with none (404).
 */
public class RestApi implements HttpHandler {

    private final RelayServer relay;
    private final int multiplayerVersion = Integer.getInteger("standin.multiplayerVersion", 1);

    private final Map<Long, JSONObject> profiles = new HashMap<Long, JSONObject>();
    /** leaderboardId -> userId -> entry {userId, value, name, picture_url, flag_id, xp_level}. */
    private final Map<Integer, Map<Long, JSONObject>> boards = new HashMap<Integer, Map<Long, JSONObject>>();
    private long nextUserId = 1001;

    public RestApi(RelayServer relay) {
        this.relay = relay;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JSONObject answer;
        try {
            JSONObject req = readBody(ex.getRequestBody());
            answer = answer(path, req);
            if (answer == null) {
                status = 404;
                answer = new JSONObject().put("Result", "Error").put("Message", "no such service: " + path);
            }
        } catch (JSONException e) {
            status = 400;
            answer = new JSONObject();
            try {
                answer.put("Result", "Error").put("Message", e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static JSONObject readBody(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        String s = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        return s.length() == 0 ? new JSONObject() : new JSONObject(s);
    }

    private JSONObject answer(String path, JSONObject req) throws JSONException {
        if (path.equals("/util/GetCountry.php")) {
            return ok().put("Country", Locale.getDefault().getDisplayCountry(Locale.ENGLISH))
                    .put("Code", Locale.getDefault().getCountry()).put("Time", System.currentTimeMillis());
        }
        if (path.endsWith("/profile/WelcomeAPI.php")) {
            JSONObject profile = welcome(req);
            // No session cookie: this server keeps no sessions (and its HTTP library sends header
            // names as "Set-cookie", which the game doesn't look for).
            JSONObject data = new JSONObject().put("Profile", ok().put("Data", profile)).put("Config", ok().put("Data", config()));
            return ok().put("Data", data);
        }
        if (path.endsWith("/profile/UpdateProfile.php")) {
            JSONObject profile = profileOf(req.optLong("userId", -1));
            if (profile == null) {
                return error("unknown userId");
            }
            String[] keys = { "fb_id", "g_id", "picture_url", "name", "country", "accessToken", "xp_level", "popularity",
                    "gems", "coins", "adsId", "purchaseCount", "purchaseWorth" };
            for (String k : keys) {
                if (req.has(k)) {
                    profile.put(k, req.get(k));
                }
            }
            return ok();
        }
        if (path.endsWith("/config/GetConfig.php")) {
            return ok().put("Data", config());
        }
        if (path.endsWith("/social/SetAccessToken.php")) {
            JSONObject profile = profileOf(req.optLong("userId", -1));
            if (profile == null) {
                return error("unknown userId");
            }
            profile.put("accessToken", req.optString("accessToken", ""));
            if (req.has("fb_id")) {
                profile.put("fb_id", req.getString("fb_id"));
            }
            return ok();
        }
        if (path.endsWith("/leaderboard/UpdateAndGetLeaderboard.php")) {
            List<JSONObject> ranked = submit(req);
            int mine = indexOf(ranked, req.getLong("userId"));
            JSONArray higher = new JSONArray();
            for (int i = Math.max(0, mine - req.optInt("higher", 2)); i < mine; i++) {
                higher.put(ranked.get(i));
            }
            JSONArray lower = new JSONArray();
            for (int i = mine + 1; i < ranked.size() && i <= mine + req.optInt("lower", 2); i++) {
                lower.put(ranked.get(i));
            }
            return ok().put("mine", ranked.get(mine)).put("higher", higher).put("lower", lower);
        }
        if (path.endsWith("/leaderboard/GetSocialLeaderboard.php")) {
            List<JSONObject> ranked = submit(req);
            // Friends come from the sign-in service, which knows nobody here: only the player.
            return ok().put("mine", ranked.get(indexOf(ranked, req.getLong("userId")))).put("friends", new JSONArray());
        }
        if (path.endsWith("/realtime/JoinClosest.php")) {
            boolean joined = relay.join(req.getInt("clientId"), "closest " + req.optInt("catagory"), null);
            return joined ? ok() : error("unknown clientId");
        }
        if (path.endsWith("/realtime/JoinOrCreateRoom.php")) {
            String name = req.getString("name");
            boolean joined = relay.join(req.getInt("clientId"), "named " + name, name);
            return joined ? ok() : error("unknown clientId");
        }
        if (path.endsWith("/realtime/FetchRoomsDetailsFromId.php")) {
            String room = relay.roomOf(req.getInt("clientId"));
            return room == null ? error("no room") : ok().put("Data", new JSONObject().put("name", room));
        }
        if (path.endsWith("/realtime/UpdateRoomDetails.php")) {
            // Answers OK at once and keeps nothing from the request.
            return ok();
        }
        if (path.endsWith("/realtime/LeaveGame.php")) {
            relay.leave(req.optInt("clientId"));
            return ok();
        }
        return null;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("Result", "OK");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("Result", "Error").put("Message", message);
    }

    private JSONObject config() throws JSONException {
        return new JSONObject().put("SERVER_MAINTAINCE", false)
                .put("MULTIPLAYER_VERSION", multiplayerVersion).put("APP42_SERVER", false);
    }

    private synchronized JSONObject profileOf(long userId) {
        return profiles.get(userId);
    }

    /** The stored profile of a known userId; a new one for -1 (or an id this server never saw). */
    private synchronized JSONObject welcome(JSONObject req) throws JSONException {
        long userId = req.optLong("userId", -1);
        JSONObject profile = profiles.get(userId);
        if (profile == null) {
            if (userId <= 0) {
                userId = nextUserId++;
            }
            JSONObject data = req.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            profile = new JSONObject().put("userId", userId).put("fb_id", data.optString("fb_id", ""))
                    .put("g_id", data.optString("g_id", "")).put("name", data.optString("name", ""))
                    .put("picture_url", data.optString("picture_url", "")).put("accessToken", data.optString("accessToken", ""))
                    .put("xp_level", data.optInt("xp_level", 1));
            profiles.put(userId, profile);
        }
        return profile;
    }

    /** Stores the player's value on the board and returns the board ranked, best (highest) first. */
    private synchronized List<JSONObject> submit(JSONObject req) throws JSONException {
        int boardId = req.getInt("leaderboardId");
        long userId = req.getLong("userId");
        Map<Long, JSONObject> board = boards.get(boardId);
        if (board == null) {
            board = new HashMap<Long, JSONObject>();
            boards.put(boardId, board);
        }
        JSONObject entry = new JSONObject().put("userId", userId).put("value", req.optInt("value"))
                .put("name", req.optString("name", "")).put("picture_url", req.optString("picture_url", ""))
                .put("flag_id", req.optInt("flag_id")).put("xp_level", req.optInt("xp_level"));
        board.put(userId, entry);
        List<JSONObject> ranked = new ArrayList<JSONObject>(board.values());
        Collections.sort(ranked, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byValue = Integer.compare(b.optInt("value"), a.optInt("value"));
                return byValue != 0 ? byValue : Long.compare(a.optLong("userId"), b.optLong("userId"));
            }
        });
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).put("rank", i + 1);
        }
        return ranked;
    }

    private static int indexOf(List<JSONObject> ranked, long userId) {
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).optLong("userId") == userId) {
                return i;
            }
        }
        return -1;
    }
}
