/*
 * Animates rewards flying from a point on the win screen to their counter, and credits the reward
 * when the flight ends. addBlastEffect asks WinMenu for the target position of the reward type and
 * queues a BlastEffect, which splits into one or more RewardItems spread around the start point.
 * Each paint call draws only the oldest queued effect. Its items first hop outward on a short arc,
 * then arc to the target, and once every item has landed the effect grants XP, coins or trophies
 * and marks itself completed. The completed list is subtracted from the queue at the end of each
 * paint call, so queued effects play one after another in the order they were added.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Util;
import com.garlevel.util.ParabolicPath;
import com.garlevel.util.Utility;

import java.util.Vector;

public class AddRewardWithEffect {
    static AddRewardWithEffect instance;
    public static final int XP_REWARD = 0;
    public static final int COIN_REWARD = 1;
    public static final int TROPHY_REWARD = 2;

    public static int MIN_SPEED = Util.getScaleValue(10, Constants.Y_SCALE);

    public static int PATH_RADIUS = Util.getScaleValue(5, Constants.Y_SCALE);

    public static int MIN_BLAST_COUNT = 1;
    public static int MAX_BLAST_COUNT = 5;

    public static int PATH_HEIHT = Util.getScaleValue(5, Constants.Y_SCALE);

    /**
     * Start directions in degrees, one per burst item, taken from the front in order;
     * getBalstCount sets how many are used, so a count above ten would run past the array.
     */
    public static int angles[] = { 36, 72, 108, 144, 180, 216, 252, 288, 324,
            360 };

    /**
     * Effects waiting to play; only element 0 is painted at a time.
     */
    public Vector blastEffects = new Vector();
    /**
     * Effects that have already granted their reward, subtracted from blastEffects after each
     * paint.
     */
    public Vector completedEffects = new Vector();

    public static AddRewardWithEffect getInstance() {
        if (instance == null) {
            instance = new AddRewardWithEffect();
        }
        return instance;
    }

    public void paintRewardAdEffect(Canvas canvas, Paint paint) {
        if (blastEffects.isEmpty() == false) {
            BlastEffect blastEffect = ((BlastEffect) blastEffects.get(0));
            blastEffect.paintBlastEffect(canvas, paint);
        }
        // Done after painting so an effect whose items all landed this frame leaves the queue
        // before the next frame; otherwise the first effect would keep reporting isOver and grant
        // its reward again on every paint.
        blastEffects.removeAll(completedEffects);
    }

    public void addBlastEffect(int initialX, int initialY, int rewardType,
            int totalreward, int id) {
        // The target is read once here, so the items fly to where WinMenu places that reward's
        // counter at the moment the effect is queued.
        int finalX = WinMenu.getInstance().getActualCoinX(rewardType);
        int finalY = WinMenu.getInstance().getActualCoinY(rewardType);
        blastEffects.add(new BlastEffect(initialX, initialY, finalX, finalY,
                rewardType, totalreward, id));
    }

    /**
     * Coins burst into MAX_BLAST_COUNT items (5), while every other type, including unknown ones,
     * gets a single item; the result bounds the index into angles.
     */
    public static int getBalstCount(int rewardType) {
        switch (rewardType) {
        case XP_REWARD:
            return MIN_BLAST_COUNT;
        case COIN_REWARD:
            return MAX_BLAST_COUNT;
        case TROPHY_REWARD:
            return MIN_BLAST_COUNT;
        default:
            return MIN_BLAST_COUNT;
        }
    }

    class BlastEffect {
        int initialX;
        int initialY;
        int finalX;
        int finalY;
        int blastCount = MIN_BLAST_COUNT;
        int rewardType;
        Vector rewardItems = new Vector();
        int totalreward;

        public BlastEffect(int initialX, int initialY, int finalX, int finalY,
                int rewardType, int totalreward, int id) {
            this.initialX = initialX;
            this.initialY = initialY;
            this.finalX = finalX;
            this.finalY = finalY;
            // For coins the five items start at 36, 72, 108, 144 and 180 degrees; every item
            // carries the full totalreward for its label, but the reward itself is granted once,
            // by giveReaward.
            this.blastCount = getBalstCount(rewardType);
            this.rewardType = rewardType;
            this.totalreward = totalreward;
            for (int i = 0; i < blastCount; i++) {
                rewardItems.add(new RewardItem(rewardType, initialX, initialY,
                        finalX, finalY, angles[i], this.totalreward, id));
            }
        }

        public void paintBlastEffect(Canvas canvas, Paint paint) {
            for (int i = 0; i < rewardItems.size(); i++) {
                ((RewardItem) rewardItems.elementAt(i)).paintItems(canvas,
                        paint);
            }
            // Checked after the items have moved this frame, so the reward is granted in the same
            // paint call in which the last item lands.
            if (isOver()) {
                giveReaward();
            }
        }

        private void giveReaward() {
            switch (rewardType) {
            case XP_REWARD:
                ProfileMenu.getInstacne().addXP(totalreward);             
                break;
            case COIN_REWARD:
                Coins.getInstance().addToCount(totalreward);
                break;
            case TROPHY_REWARD:
            	// Trophies go to the selected league only when a league is played online; every
            	// other case, including offline league play, credits the selected online club.
            	if(Constants.IS_PLAYIN_LEAGUE && Constants.IS_PLAYIN_ONLINE)
            	{
            		 ProfileMenu.getInstacne().addTrophies(LeagueDeseigner.getLeagueSelected(), totalreward);            		
            	}
            	else{
            		ProfileMenu.getInstacne().addTrophies(ClubDesigner.getOnlineClubSelected(), totalreward);
            	}
                break;
            }
            // Registering here is what lets paintRewardAdEffect drop this effect from the queue.
            completedEffects.add(this);
        }

        public boolean isOver() {
            for (int i = 0; i < rewardItems.size(); i++) {
                if (((RewardItem) rewardItems.elementAt(i)).isOver() == false) {
                    return false;
                }
            }
            return true;
        }
    }

    class RewardItem {
        ParabolicPath path = new ParabolicPath();
        /**
         * Second leg of the flight, toward the counter; null until the first path has landed.
         */
        ParabolicPath finalpath;
        int rewardType;

        int initialX;
        int initialY;
        int finalX;
        int finalY;
        int x;
        int y;
        int reward;
        int id = 0;

        public RewardItem(int rewardType, int initialX, int initialY,
                int finalX, int finalY, int angle, int reward, int id) {
            this.id = id;
            this.rewardType = rewardType;
            this.initialX = initialX;
            this.initialY = initialY;
            this.finalX = finalX;
            this.finalY = finalY;
            // Offset of PATH_RADIUS along the item's angle: the product is shifted right by 14
            // bits, which divides it by 16384 and rounds down.
            int pathInitX = initialX + ((PATH_RADIUS * Utility.cos(angle)) >> 14);
            int pathInitY = initialY
                    + ((PATH_RADIUS * Utility.sin(angle)) >> 14);

            // First leg: a short arc of height PATH_HEIHT from the start to that nearby point, so
            // the items appear to burst apart.
            path.ballInit(initialX, initialY, pathInitX, pathInitY, PATH_HEIHT);
            this.reward = reward;
        }

        public boolean isOver() {
            // An item whose second leg has not been created cannot be finished, even if its first
            // path has landed.
            if (finalpath == null) {
                return false;
            } else {
                return finalpath.hasFall();
            }

        }

        public void paintItems(Canvas canvas, Paint paint) {
            if (path.hasFall()) {
                // On the first frame after landing the second leg is only created, and x and y
                // keep their last values, so the item holds still for one frame.
                if (finalpath == null) {
                    finalpath = new ParabolicPath();
                    finalpath.ballInit(path.getX(), path.getY(), finalX, finalY,
                            30);
                } else {
                    if (!finalpath.hasFall()) {
                        // The shadow position is read before update, so the drawn point trails the
                        // path by one step; this leg moves at twice MIN_SPEED.
                        x = finalpath.getShadowX();
                        y = finalpath.getShadowY();
                        finalpath.update(MIN_SPEED << 1, id);
                    }
                }
            } else {
                // Here the position is read after update, unlike on the second leg.
                path.update(MIN_SPEED, id);
                x = path.getX();
                y = path.getY();
            }
            paintItemWithType(canvas, paint);
        }

        private void paintItemWithType(Canvas canvas, Paint paint) {
            // A landed item is no longer drawn, so it vanishes at the counter.
            if (finalpath != null && finalpath.hasFall()) {
                return;
            }
            switch (rewardType) {
            case XP_REWARD:
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
                // The number is offset left of x by half its width, and the " XP" suffix right of
                // x by half of its own width.
                int vX = x
                        - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(""
                                + reward) >> 1);

                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, ""
                        + reward, vX, y, 272,
                        paint);

                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(5);

                vX = x
                        + (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" XP") >> 1);

                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, " XP", vX, y,
                        272, paint);
                break;
            case COIN_REWARD:
                GraphicsUtil.drawBitmap(canvas, Constants.CHIP_COIN.getImage(),
                        x, y, 80, paint);
                break;
            case TROPHY_REWARD:
                // Clears the shared paint before the trophy count is drawn.
                paint.reset();
            	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + reward + "#", x, y, 272, paint);
                break;
            default:
            	GraphicsUtil.drawBitmap(canvas, Constants.CHIP_COIN.getImage(),
                        x, y, 80, paint);
                break;
            }
        }

    }
}
