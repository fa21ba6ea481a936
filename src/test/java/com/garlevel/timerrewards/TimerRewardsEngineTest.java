package com.garlevel.timerrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TimerRewardsEngineTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        GlobalStorage.getInstance().init(context, false);
        GlobalStorage.getInstance().clear();
    }

    @Test
    public void claimedChipsWaitForTheirCountdownAcrossARestart() {
        TimerRewardsEngine engine = new TimerRewardsEngine();
        engine.initRewardTimer(context, TimerRewardsEngine.CHIPS_TIME);
        assertEquals("Available", engine.getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME));

        engine.rewardClaimed(TimerRewardsEngine.CHIPS_TIME, context);
        String text = engine.getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME);
        assertTrue(text, text.matches("0[34]:[0-5][0-9]:[0-5][0-9]"));

        TimerRewardsEngine restarted = new TimerRewardsEngine();
        restarted.initRewardTimer(context, TimerRewardsEngine.CHIPS_TIME);
        assertTrue(restarted.getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME).matches("0[34]:[0-5][0-9]:[0-5][0-9]"));
        assertEquals("Available", restarted.getCurrentTimeText(TimerRewardsEngine.CLUB1_TIME));
    }

    @Test
    public void rewardBecomesAvailableAndListenerIsToldWhenCountdownEnds() throws Exception {
        // a countdown saved earlier, with 1.5 s left
        GlobalStorage.getInstance().addValue(TimerRewardsEngine.STORAGE_KEY + TimerRewardsEngine.CHIPS_TIME,
                Long.valueOf(System.currentTimeMillis() + 1500));
        TimerRewardsEngine engine = new TimerRewardsEngine();
        engine.initRewardTimer(context, TimerRewardsEngine.CHIPS_TIME);
        assertEquals("00:00:02", engine.getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME));

        final int[] told = { -1 };
        final CountDownLatch done = new CountDownLatch(1);
        engine.setTimerRewardListener(new TimerRewardListener() {
            public void timerCompleted(int rewardId) {
                told[0] = rewardId;
                done.countDown();
            }
        });
        engine.startTimerRewardEngine(context);

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(TimerRewardsEngine.CHIPS_TIME, told[0]);
        assertEquals("Available", engine.getCurrentTimeText(TimerRewardsEngine.CHIPS_TIME));
    }
}
