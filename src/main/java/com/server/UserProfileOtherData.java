package com.server;

import com.garlevel.util.Base64;
import com.garlevel.util.GlobalStorage;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The player's progress kept in GlobalStorage, as JSON for the cloud save: coins, profile, hall
 * of fame, clubs, avatars, stones and achievements. Records (byte[]) are under "records" as
 * Base64, plain values (Integer, Long, Boolean, String) under "values". Writing server data back
 * stores each entry again.
 */
public class UserProfileOtherData {

	/**
	 * Storage keys: Coins, Mancala's win coins, ProfileMenu's two records, HallOfFame, ClubDesigner
	 * (online and offline), AvtarDesigner, StoneDesigner and Achievements.
	 */
	private static final String[] KEYS = { "Coins", "WinCoins", "profile", "profilepart2", "RMS_HallofFame_macnala",
			"Mancalca_clubs_rms", "Mancalca_OFFLINE_clubs_rms", "avtarRms_mancala", "stoneRms_mancala",
			"RMS_Achievements_mancala" };

	public JSONObject get_Client_game_data() {
		JSONObject data = new JSONObject();
		JSONObject values = new JSONObject();
		JSONObject records = new JSONObject();
		try {
			for (int i = 0; i < KEYS.length; i++) {
				Object value = GlobalStorage.getInstance().getValue(KEYS[i]);
				if (value instanceof byte[]) {
					records.put(KEYS[i], Base64.encodeBytes((byte[]) value));
				} else if (value != null) {
					values.put(KEYS[i], value);
				}
			}
			data.put("values", values);
			data.put("records", records);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public void write_server_to_clien_game_data(JSONObject data) throws Exception {
		JSONObject values = data.getJSONObject("values");
		for (Iterator<String> it = values.keys(); it.hasNext();) {
			String key = it.next();
			GlobalStorage.getInstance().addValue(key, values.get(key));
		}
		JSONObject records = data.getJSONObject("records");
		for (Iterator<String> it = records.keys(); it.hasNext();) {
			String key = it.next();
			GlobalStorage.getInstance().addValue(key, Base64.decode(records.getString(key)));
		}
	}
}
