/*
 * Checks under Robolectric that the rewarded video the game has ready after start-up can be shown,
 * pays 25 coins through the free chips listener, and leaves a video available afterwards. Setup
 * gives the package a signature, builds and resumes MancalaMidlet, then drains the main looper, so
 * each test reads the ad singleton only after start-up work posted there has run.
 */
package com.garlevel.adssdk.videoads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;

import com.garlevel.mancala.Coins;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.menu.freecoins.FreeCoin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Watching a rewarded video on the free chips screen, with the video MancalaMidlet loads when it
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    @Before
    public void start() {
        // A phone's package has its signing certificate; GameActivity.onCreate logs its hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.garlevel.mancalaclub").signatures = new Signature[] { new Signature("0a") };
        // setup() takes the activity through create, start and resume, so the signature above has
        // to be in place first; the looper is idled afterwards so that tasks those steps posted
        // have run before a test begins.
        Robolectric.buildActivity(MancalaMidlet.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchedVideoCreditsTheFreeChipsReward() {
        RewardedVideoAd video = RewardedVideoAd.getInstance();
        assertTrue(video.isRewardedVideoAdAvailable());
        // The count is read first because start-up may already have credited coins; the test
        // checks only the difference.
        int coins = Coins.getInstance().getCount();

        // The listener is set before showing, so the reward callback has a receiver when the video
        // completes.
        video.setListener(FreeCoin.getInstance());
        video.showRewardedAd();
        shadowOf(Looper.getMainLooper()).idle();

        // Example: with 100 coins before, the count must be 125 after the drained looper.
        assertEquals(coins + 25, Coins.getInstance().getCount());
        assertTrue(video.isRewardedVideoAdAvailable());
    }
}
