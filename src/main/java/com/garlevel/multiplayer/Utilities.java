package com.garlevel.multiplayer;

import com.garlevel.mancala.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Utilities {

	/**
	 * The shared state of a new online game: both seats, user one to move, no pit chosen yet
	 * (SELECTED -1) and no rematch or best-of-three request.
	 */
	public static JSONObject buildNewGameJSON(String userOne, String userTwo) {
		JSONObject game = new JSONObject();
		try {
			game.put("user_one", userOne);
			game.put("user_two", userTwo);
			game.put("next", userOne);
			game.put(Constants.SELECTED, -1);
			game.put("askRematch", false);
			game.put("askBestOf3", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return game;
	}
}
