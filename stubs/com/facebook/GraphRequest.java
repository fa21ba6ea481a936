/*
 * Stand-in for the Facebook SDK's GraphRequest: answers GET "me" for the local account
 * (localaccount.LocalAccount) the token belongs to, with the fields asked for in "fields" (id,
 * name, first_name, last_name, picture; fields the login did not grant, like email, are left
 * out). Without a valid token, or for any other path, the answer carries no JSON. The callback
 * runs on the main thread, as the SDK's does.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import localaccount.LocalAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	private final AccessToken accessToken;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private Bundle parameters;
	private final Callback callback;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				if (callback != null) {
					callback.onCompleted(response.getJSONObject(), response);
				}
			}
		});
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		final GraphResponse response = new GraphResponse(answer());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private JSONObject answer() {
		if (accessToken == null || accessToken.isExpired() || httpMethod != HttpMethod.GET || !"me".equals(graphPath)
				|| !LocalAccount.id().equals(accessToken.getUserId())) {
			return null;
		}
		String fields = parameters != null ? parameters.getString("fields") : null;
		if (fields == null) {
			fields = "id,name";
		}
		JSONObject me = new JSONObject();
		try {
			for (String field : fields.split(",")) {
				// "picture.type(large)" asks for the field "picture" with a modifier.
				String name = field.trim().split("[.{(]")[0];
				if (name.equals("id")) {
					me.put("id", LocalAccount.id());
				} else if (name.equals("name")) {
					me.put("name", LocalAccount.name());
				} else if (name.equals("first_name")) {
					me.put("first_name", LocalAccount.firstName());
				} else if (name.equals("last_name")) {
					me.put("last_name", LocalAccount.lastName());
				} else if (name.equals("picture")) {
					me.put("picture", new JSONObject().put("data", new JSONObject().put("url", LocalAccount.pictureUrl())));
				}
			}
		} catch (JSONException e) {
			return null;
		}
		return me;
	}

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}
}
