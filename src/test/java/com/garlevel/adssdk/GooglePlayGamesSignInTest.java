package com.garlevel.adssdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.menu.mainMenu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main menu's leaderboard button when the player is not signed in to Google Play Games:
 * AppOnAdActivity's sign-in runs first, and MancalaMidlet then opens the leaderboard.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesSignInTest {

    @Test
    public void leaderboardButtonSignsInThenOpensTheLeaderboard() {
        // A phone's package has its signing certificate; GameActivity.onCreate logs its hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.garlevel.mancalaclub").signatures = new Signature[] { new Signature("0a") };
        MancalaMidlet midlet = Robolectric.buildActivity(MancalaMidlet.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(midlet.isSignedIn());

        MainMenu.getInstance().OnGooglePlayServiceLeaderBoardPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(midlet.isSignedIn());
        assertFalse(MancalaCanvas.showLeaderBoard);
        assertNotNull(shadowOf(midlet).getNextStartedActivityForResult());
    }
}
