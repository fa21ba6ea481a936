/*
 * Robolectric tests that check player records survive their stored and sent forms. The profile's
 * leagues-won count and XP level are saved with saveProfile and read back with loadProfile. The
 * hall of fame's Base64 text of compressed bytes is decoded, decompressed and loaded into the
 * opponent's hall of fame with the same trophies. A compressed stream cut in half is refused.
 * setUp binds GlobalStorage to the test application and clears it, so values written by one test
 * are not read back by the next.
 */
package com.garlevel.menu.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garlevel.menu.profile.oppprofile.OppHallOfFame;
import com.garlevel.menu.profile.oppprofile.Trophy;
import com.garlevel.util.Base64;
import com.garlevel.util.CompressionUtils;
import com.garlevel.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;

@RunWith(RobolectricTestRunner.class)
public class ProfileRecordTest {

    @Before
    public void setUp() {
        // Storage is bound to the Robolectric application before it is cleared, so profile values
        // saved by an earlier test are gone.
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        GlobalStorage.getInstance().clear();
    }

    @Test
    public void savedProfileReadsBackItsLeaguesWon() {
        ProfileMenu profile = ProfileMenu.getInstacne();
        // The profile is a shared singleton, so the count is zeroed first; then addLeaguesWon(3)
        // gives exactly 3 whatever an earlier test left.
        profile.leaguesWon = 0;
        profile.addLeaguesWon(3);
        int level = profile.getXpLevel();
        profile.saveProfile();

        // Zeroing the field after saving means the assertion on 3 can only pass if loadProfile
        // reads the value back from storage.
        profile.leaguesWon = 0;
        profile.loadProfile();
        assertEquals(3, profile.getLeaguesWon());
        assertEquals(level, profile.getXpLevel());
    }

    @Test
    public void hallOfFameSentToTheOpponentArrivesWhole() throws Exception {
        HallOfFame hallOfFame = HallOfFame.getInstance();
        hallOfFame.init();
        // Giving trophy 2 a nonzero count makes the final check prove that counts, not only ids
        // and names, travel through the bytes.
        hallOfFame.getList().get(2).setWonCount(4);

        // The receiving side reverses the sender's steps: Base64 decoding first, then
        // decompression, and only then loadFromByteData.
        byte[] received = CompressionUtils.decompress(Base64.decode(hallOfFame.getByteData()));
        OppHallOfFame.getInstance().loadFromByteData(received);

        Vector<Trophy> mine = hallOfFame.getList();
        Vector<Trophy> theirs = OppHallOfFame.getInstance().getList();
        assertEquals(mine.size(), theirs.size());
        for (int i = 0; i < mine.size(); i++) {
            assertEquals(mine.get(i).getTrophyID(), theirs.get(i).getTrophyID());
            assertEquals(mine.get(i).getTrophyName(), theirs.get(i).getTrophyName());
            assertEquals(mine.get(i).getWonCount(), theirs.get(i).getWonCount());
        }
        assertEquals(4, theirs.get(2).getWonCount());
    }

    @Test
    public void aHallOfFameCutShortIsRefused() throws Exception {
        HallOfFame.getInstance().init();
        final byte[] sent = Base64.decode(HallOfFame.getInstance().getByteData());
        // Decompression runs on a FutureTask in a daemon thread, so a decompressor that never
        // returns on truncated input fails through the 10-second timeout instead of hanging the
        // run. The daemon flag lets the JVM exit while that thread is still stuck.
        FutureTask<byte[]> received = new FutureTask<byte[]>(() -> CompressionUtils.decompress(Arrays.copyOf(sent, sent.length / 2)));
        Thread thread = new Thread(received);
        thread.setDaemon(true);
        thread.start();

        try {
            // A returned value means the truncated data was accepted and the test fails. A
            // DataFormatException thrown inside the task arrives as the cause of the
            // ExecutionException.
            received.get(10, TimeUnit.SECONDS);
            fail("decompressed");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof DataFormatException);
        }
    }
}
