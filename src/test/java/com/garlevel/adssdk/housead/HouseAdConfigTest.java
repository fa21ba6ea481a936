/*
 * Checks that the house-ad loader applies its configuration. Each test fills CONFIG's two slots
 * and runs the text through load, whose HouseAd returns the same bytes for any URL, so no network
 * is used. The @Before step starts MancalaMidlet and drains the main looper before any test uses
 * AppOnAdActivity.adsActivity. Reminders are read from Robolectric's shadow AlarmManager, and
 * rewarded videos from the static RewardedVideoAd.showVideoAds.
 */
package com.garlevel.adssdk.housead;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.RemindersAlerts;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.mancala.MancalaMidlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The house-ad configuration that the ads layer loads when the game starts: its switches for
 * rewarded videos ("svd") and for the come-back reminders ("rem").
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdConfigTest {

    /**
     * The first %s fills the rem switch and the second the svd switch, so String.format(CONFIG,
     * rem, svd) is the call order.
     */
    private static final String CONFIG = "<a><h>false</h><pack>p</pack><f>3</f><vd>10</vd><rem>%s</rem>"
            + "<snd1>true</snd1><sndx>false</sndx><svd>%s</svd></a>";

    @Before
    public void start() {
        // A phone's package has its signing certificate; GameActivity.onCreate logs its hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.garlevel.mancalaclub").signatures = new Signature[] { new Signature("0a") };
        Robolectric.buildActivity(MancalaMidlet.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the configuration loader on the given file, handed over as every download's answer */
    private static void load(final String config) {
        HouseAd houseAd = new HouseAd() {
            @Override
            public byte[] download(String url) {
                return config.getBytes();
            }
        };
        // doInBackground runs on the test thread, so the configuration is applied before the next
        // assertion.
        houseAd.new AdLoader().doInBackground();
    }

    private static Object nextReminder() {
        // getNextScheduledAlarm gives null when no alarm is pending.
        AlarmManager alarms = (AlarmManager) AppOnAdActivity.adsActivity.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    @Test
    public void remindersStayOffUntilTheConfigurationTurnsThemOn() {
        // A reminder is asked for before any configuration has turned reminders on, so none may be
        // scheduled yet.
        RemindersAlerts.resetAlarm(true, AppOnAdActivity.adsActivity, "1st");
        assertNull(nextReminder());

        // Here rem is true and svd is false.
        load(String.format(CONFIG, "true", "false"));
        assertNotNull(nextReminder());
    }

    @Test
    public void theConfigurationSwitchesRewardedVideos() {
        load(String.format(CONFIG, "false", "true"));
        assertTrue(RewardedVideoAd.showVideoAds);

        // A second load with svd false must clear the flag again, so each load replaces the last
        // value.
        load(String.format(CONFIG, "false", "false"));
        assertFalse(RewardedVideoAd.showVideoAds);
    }
}
