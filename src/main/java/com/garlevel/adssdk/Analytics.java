package com.garlevel.adssdk;

import android.util.Log;

import com.garlevel.mancala.MancalaCanvas;

/**
 * Event log of the game. The events of CustomAnalytics end here and are written to the device
 * log under the tag "Analytics"; nothing is logged while the player has disabled analytics in
 * the settings.
 */
public class Analytics extends CustomAnalytics {

    private static final String TAG = "Analytics";
    private static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public static void logEventWithData(String event, String[] keys, String[] values) {
        if (MancalaCanvas.isAnalyticsDisabled()) {
            return;
        }
        StringBuilder text = new StringBuilder(event);
        for (int i = 0; i < keys.length && i < values.length; i++) {
            text.append(i == 0 ? " {" : ", ").append(keys[i]).append('=').append(values[i]);
        }
        if (keys.length > 0 && values.length > 0) {
            text.append('}');
        }
        Log.i(TAG, text.toString());
    }

    public static void logEvent(String event) {
        if (MancalaCanvas.isAnalyticsDisabled()) {
            return;
        }
        Log.i(TAG, event);
    }

    public void houseAdShown() {
        logEvent("HouseAdShown");
    }

    public void logScreenSize(int w, int h) {
        logEventWithData("ScreenSize", new String[] { "Res" }, new String[] { w + "x" + h });
    }
}
