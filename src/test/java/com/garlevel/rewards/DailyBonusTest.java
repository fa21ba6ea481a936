/*
 * Checks which daily bonus day RewardEngine.checkReward picks. Each test writes a previous reward
 * time, its day of month and a day counter into GlobalStorage. It then runs checkReward against
 * the servers started in setUp and waits on a latch for either callback. A reward one day earlier,
 * or one month earlier, advances the counter from 3 to 4, while a reward one second earlier gives
 * none and leaves the counter at 3.
 */
package com.garlevel.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garlevel.standin.server.GameServers;
import com.garlevel.util.GlobalStorage;

/** The daily-bonus day RewardEngine works out from the time the (stand-in) NTP server gives. */
@RunWith(RobolectricTestRunner.class)
public class DailyBonusTest {

    /**
     * These keys are where RewardEngine reads and writes the last reward time, its day of month
     * and the reward day counter.
     */
    private static final String LAST_TIME = "REWARD_TIME_SERVER";
    private static final String LAST_DAY = "ENTRY_FOR_STORING_DAY_SERVER";
    private static final String DAY_COUNTER = "ENTRY_FOR_STORING_DAY_COUNTER";

    private GameServers servers;
    private GlobalStorage storage;

    static class Answer implements RewardCallBack {
        /**
         * A count of 1 lets either callback release the waiting test. day stays −1 when
         * nothingRetured is the callback that fires.
         */
        final CountDownLatch done = new CountDownLatch(1);
        int day = -1;

        public void showReward(int rewardDay) {
            day = rewardDay;
            done.countDown();
        }

        public void nothingRetured() {
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        servers = GameServers.startFromSettings();
        storage = GlobalStorage.getInstance();
        storage.init(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The reward day checkReward answers, -1 for none. */
    private int checkReward() throws InterruptedException {
        Answer answer = new Answer();
        new RewardEngine().checkReward(answer, RuntimeEnvironment.getApplication(), true);
        // If neither callback comes within 10 seconds, await returns false and the assertion
        // fails.
        assertTrue(answer.done.await(10, TimeUnit.SECONDS));
        return answer.day;
    }

    private void lastRewardAt(long time, int dayCounter) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        storage.addValue(LAST_TIME, time + "");
        // The day of month is stored alongside the time. A reward one month back usually has the
        // same day number as today, and the third test expects only the time to separate the two.
        storage.addValue(LAST_DAY, cal.get(Calendar.DAY_OF_MONTH) + "");
        storage.addValue(DAY_COUNTER, dayCounter + "");
    }

    @Test
    public void aNewDayGivesTheNextRewardDay() throws Exception {
        // 24 hours earlier falls on the previous calendar day, so the counter advances to 4 and is
        // stored as the string "4".
        lastRewardAt(System.currentTimeMillis() - 24L * 60 * 60 * 1000, 3);

        assertEquals(4, checkReward());
        assertEquals("4", storage.getValue(DAY_COUNTER));
    }

    @Test
    public void theSameDayGivesNoReward() throws Exception {
        // One second earlier counts as the same day, so no reward is given and the stored counter
        // stays "3".
        lastRewardAt(System.currentTimeMillis() - 1000, 3);

        assertEquals(-1, checkReward());
        assertEquals("3", storage.getValue(DAY_COUNTER));
    }

    @Test
    public void theSameDayOfAnotherMonthGivesTheNextRewardDay() throws Exception {
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        lastRewardAt(monthAgo.getTimeInMillis(), 3);

        assertEquals(4, checkReward());
    }
}
