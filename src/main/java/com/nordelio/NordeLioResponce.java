package com.nordelio;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Callback of a RestHelper request. RestHelper stores the answer (or the error) on it and runs it
 * on a new thread, which hands both to handleResponce.
 */
public abstract class NordeLioResponce implements Runnable {

	private JSONObject object;
	private VolleyError error;

	public void setObject(JSONObject object) {
		this.object = object;
	}

	public void setError(VolleyError error) {
		this.error = error;
	}

	public abstract void handleResponce(JSONObject response, VolleyError error);

	public void run() {
		handleResponce(object, error);
	}
}
