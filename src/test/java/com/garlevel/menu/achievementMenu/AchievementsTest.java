/*
 * Checks achievement progress, claiming and saving against GlobalStorage. setUp clears storage,
 * grants 1000 coins and reloads, so each test starts with no wins, no streak and nothing claimed.
 * Winner is checked on its tenth win, on its single payout of coins and XP, and on its claimed
 * state after a reload. Hat Trick is checked on a streak broken by a loss.
 */
package com.garlevel.menu.achievementMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.util.GlobalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

    @Before
    public void setUp() {
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        // the game canvas, which the coin counter refreshes
        new MancalaCanvas(RuntimeEnvironment.getApplication());
        // Clearing after init removes progress saved by earlier tests, and the 1000 coins become
        // the base for the reward check.
        GlobalStorage.getInstance().clear();
        GlobalStorage.getInstance().addValue("Coins", Integer.valueOf(1000));
        // Loaded last so that the in-memory progress matches the cleared storage.
        Achievements.getInstance().loadRms();
    }

    private static int idOf(String title) {
        for (int id = 0; id < Achievements.getTotalAchievemnt(); id++) {
            if (Achievements.getTITLE(id).equals(title)) {
                return id;
            }
        }
        // fail throws, so this return only satisfies the compiler.
        fail("no achievement " + title);
        return -1;
    }

    @Test
    public void tenthWinMakesWinnerClaimableOnceForItsCoinsAndXp() {
        int id = idOf("Winner");
        for (int i = 0; i < 9; i++) {
            Achievements.addWin();
        }
        // Nine wins are one short.
        assertFalse(Achievements.isAvailabelforClaim(id));
        assertEquals(0, Achievements.getCountAvailabelforClaim());

        Achievements.addWin();
        assertTrue(Achievements.isAvailabelforClaim(id));
        assertEquals(1, Achievements.getCountAvailabelforClaim());

        int xpBefore = ProfileMenu.getInstacne().getCurrentXp();
        Achievements.setAchievementClaimed(id);
        assertTrue(Achievements.isClaimed(id));
        assertEquals(1, Achievements.getAchievementCountClaimed());
        assertEquals(0, Achievements.getCountAvailabelforClaim());
        assertEquals(1000 + Achievements.getReward(id), GlobalStorage.getInstance().getValue("Coins"));
        assertEquals(xpBefore + Achievements.getXp(id), ProfileMenu.getInstacne().getCurrentXp());

        // Claiming the same id a second time adds no more coins.
        Achievements.setAchievementClaimed(id);
        assertEquals(1000 + Achievements.getReward(id), GlobalStorage.getInstance().getValue("Coins"));

        // what was saved comes back on the next load
        Achievements.getInstance().loadRms();
        assertTrue(Achievements.isClaimed(id));
        assertEquals(0, Achievements.getCountAvailabelforClaim());
    }

    @Test
    public void lossBreaksTheWinningStreak() {
        int id = idOf("Hat Trick");
        Achievements.addWinInRow();
        Achievements.addWinInRow();
        Achievements.onLost();
        // Without the reset the count would now be 4; after it, two wins stay below the three that
        // Hat Trick needs.
        Achievements.addWinInRow();
        Achievements.addWinInRow();
        assertFalse(Achievements.isAvailabelforClaim(id));

        Achievements.addWinInRow();
        assertTrue(Achievements.isAvailabelforClaim(id));
    }
}
