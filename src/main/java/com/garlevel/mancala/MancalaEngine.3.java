package com.garlevel.mancala;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;

/**
 * This canvas paints the in-game overlays: the online move timers and badges, and the offline turn
 * arrows and highlights. It also receives chat and notification callbacks.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener, ChatRequestListener {
    public static boolean processingGame = false;
    public static BoardState gs;
    public static boolean isplayingRules = false;
    public static boolean isplayingBasics = false;
    public static boolean isplayingSrategy = false;
    AlertDialog alertDialogForUserLeft;

    static String player2 = "";
    /**
     * This is the per-move countdown in seconds. It is public and mutable, so other code can
     * change the limit.
     */
    public static int MAX_TIME_OUT = 40;

    Bitmap bg_bitmap;
    
    ScrollableContainer offlinePlayerMenu;

    int arrowX;
    int arrowDelayCounter = 0;
    /**
     * This is how many frames the turn arrow rests at the profile picture before it restarts.
     */
    int maxArrowDealyCounter = 200;

    long moveStartTime;
    long currentTime;

    boolean timeOut = false;
    private void paintOnlineTimerDetails(Canvas g, Paint paint) {
                paint.setAlpha(255);
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                // No timer, badge or countdown is drawn while the user-left dialog exists or the
                // opponent's profile is showing.
                if (alertDialogForUserLeft == null && !isShowOppProfile()) {

                    // Whole seconds since the move started, truncated, so 12,900 ms counts as 12
                    // and a 40 second limit shows "00:28". The countdown is MAX_TIME_OUT minus
                    // this value.
                    int elapsedTime = (int) ((currentTime - moveStartTime) / 1000);
                    // When IS_NOT_HOST is false this device is player 0, so CurrentPlayer() == 0
                    // means the local turn. The else branch mirrors this with player 1 for the
                    // joining device.
                    if (!Constants.IS_NOT_HOST) {
                        // The opponent's "Processing" badge is checked before whose turn it is. It
                        // shows only when all three processing flags are set and this device is
                        // not processing a move itself.
                        if (processingGame == false && Constants.isOpponentProcesing
                                && Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                            paint.setColor(-16777216);
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;
                            GraphicsUtil.fillGradientRect(startX, startY
                                    ,Constants.TIMER_WIDTH  , Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false,
                                    true, GraphicsUtil.smallRoundRectDivider);

                            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

                            // The text is centered on the middle of the timer box, half the timer
                            // image height down from its top.
                            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Processing", startX +(Constants.TIMER_WIDTH>>1) , startY+ (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                            paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                            GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);

                        } else if (gs.CurrentPlayer() == 0) {
                            // The local timer is drawn only while the remaining count is zero or
                            // more. At exactly 0 it still reads "00:00", and past the limit
                            // nothing is drawn.
                            if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                                // The local timer sits at the left edge, just above the user's
                                // chat menu, and is offset by 2 scaled units.
                                int startX= com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                                int startY=ChatMenu.getInstance().getUserChatMenuActualY() - Constants.TIMER_IMAGE.getHeight() - com.garlevel.miniframework.Util.getScaleValue(2, Constants.Y_SCALE);

                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

                                // The label has no minutes field, so it reads correctly only while
                                // the remaining count is below 60. Under 10 an extra "0" keeps two
                                // digits, for example 7 shows as "00:07".
                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY,Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16,256);

                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY , Constants.TIMER_WIDTH
                                            , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }

                        } else if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                            // The opponent's timer or badge is right-aligned and placed directly
                            // below the opponent's chat menu.
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;
                            // Against an opponent on an older version, "Old Version" replaces the
                            // opponent's countdown.
                            if (Constants.OPPONENT_PREV_VERSION) {
                                paint.setColor(-16777216);
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                // The background is centered on startX: with text width 80 and
                                // padding 5 it starts at startX - 45 and is 90 wide. The outline
                                // below still uses startX and TIMER_WIDTH.
                                GraphicsUtil.fillGradientRect(startX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") >> (1)) - Util.getScaleValue(5, Constants.X_SCALE), startY, MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") + (Util.getScaleValue(5, Constants.X_SCALE) << (1)), Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Old Version", startX, startY + (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            } else {
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }
                        }
                    } else {
                        if (processingGame == false && Constants.isOpponentProcesing
                                && Constants.isOpponentProcessingSupported && Constants.supportProcessing) {
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;

                            paint.setColor(-16777216);
                            MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                            GraphicsUtil.fillGradientRect(startX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Processing") >> (1)) - Util.getScaleValue(5, Constants.X_SCALE), startY, MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") + (Util.getScaleValue(5, Constants.X_SCALE) << (1)), Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Processing", startX, startY + (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                            paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                            GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                        } else if (gs.CurrentPlayer() == 1) {
                            if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                                int startX= com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                                int startY=ChatMenu.getInstance().getUserChatMenuActualY() - Constants.TIMER_IMAGE.getHeight() - com.garlevel.miniframework.Util.getScaleValue(2, Constants.Y_SCALE);

                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY,Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16,256);

                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY , Constants.TIMER_WIDTH
                                            , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }

                        } else if (processingGame == false && timeOut == false && (MAX_TIME_OUT - elapsedTime) >= 0) {
                            int startX=  Constants.SCREEN_WIDTH - Constants.TIMER_WIDTH - com.garlevel.miniframework.Util.getScaleValue(2, Constants.X_SCALE);
                            int startY=(ChatMenu.getInstance().getOppChatMenuActualY() + ChatMenu.getInstance().getOppChatMenuActualHeight()) ;
                            if (Constants.OPPONENT_PREV_VERSION) {
                                paint.setColor(-16777216);
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                GraphicsUtil.fillGradientRect(startX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") >> (1)) - Util.getScaleValue(5, Constants.X_SCALE), startY, MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("Old Version") + (Util.getScaleValue(5, Constants.X_SCALE) << (1)), Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.TURN_SHOW_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                                MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, "Old Version", startX, startY + (Constants.TIMER_IMAGE.getHeight() >> (1)), 272, paint);
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            } else {
                                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
                                if (MAX_TIME_OUT - elapsedTime >= 10) {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                } else {
                                    GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(startX, startY, Constants.TIMER_WIDTH , g, paint, Constants.TURN_SHOW_GREDIENTS, Constants.TIMER_IMAGE.getImage(), true, "00:0" + (MAX_TIME_OUT - elapsedTime), MancalaCanvas.GFONT_NOTO_SNSUI, true, 0, 16
                                            ,256);
                                }
                                paint.setStrokeWidth(Util.getScaleValue(1, Constants.Y_SCALE));
                                GraphicsUtil.drawGradientRect(startX, startY, Constants.TIMER_WIDTH, Constants.TIMER_IMAGE.getHeight(), g, paint, Constants.RED_GREDIENTS, false, true, GraphicsUtil.smallRoundRectDivider);
                            }
                        }
                    }
                }

        
    }

    private void paintOfflineTurnShowWithOfflinePlayerMenu(Canvas g, Paint paint) {
        // The arrows are painted before the menu, so the menu draws over them. They are not gated
        // by the tutorial flags below.
        if (MancalaCanvas.getGamestate() != 12) {
            if (MancalaCanvas.turnShow == 0) {
                ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 2);
                if (profilePicControl != null) {
                    // arrowX and arrowDelayCounter are shared by both turns. After a turn switch
                    // the arrow may first finish a rest of up to maxArrowDealyCounter frames
                    // before it restarts from the other edge.
                    if (arrowX <= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
                        arrowDelayCounter++;
                        if (arrowDelayCounter > maxArrowDealyCounter) {
                            arrowDelayCounter = 0;
                            // Once the arrow reaches the profile picture it waits
                            // maxArrowDealyCounter frames, then jumps back to the right edge and
                            // slides in again.
                            arrowX = Constants.SCREEN_WIDTH;
                        }
                    } else {
                        // The arrow moves 5 scaled units per frame toward the picture. It is drawn
                        // only while moving, so it is hidden during the rest.
                        arrowX -= Util.getScaleValue(5, Constants.X_SCALE);
                        paint.setAlpha(255);
                        // Three copies fade out at 255, 150 and 100 alpha, spaced one arrow width
                        // apart, and trail behind the direction of travel.
                        GraphicsUtil.drawRegion(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, paint);
                        paint.setAlpha(150);
                        GraphicsUtil.drawRegion(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX + Constants.ARROW_FOR_TURN_SHOW.getWidth(), Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, paint);
                        paint.setAlpha(100);
                        GraphicsUtil.drawRegion(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX + (Constants.ARROW_FOR_TURN_SHOW.getWidth() << (1)), Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, paint);
                        // The alpha goes back to 255 so later drawing with this shared Paint is
                        // not faded.
                        paint.setAlpha(255);
                    }
                }
            }

            if (MancalaCanvas.turnShow == 1) {
                ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 26);
                if (profilePicControl != null) {
                    if (arrowX >= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
                        arrowDelayCounter++;
                        if (arrowDelayCounter > maxArrowDealyCounter) {
                            arrowDelayCounter = 0;
                            // For player 1 the arrow starts at the left edge along the top and
                            // moves right until it reaches that player's picture.
                            arrowX = 0;
                        }
                    } else {
                        arrowX += Util.getScaleValue(5, Constants.X_SCALE);
                        paint.setAlpha(255);
                        GraphicsUtil.drawBitmap(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, 0, 0, paint);
                        paint.setAlpha(150);
                        GraphicsUtil.drawBitmap(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX - Constants.ARROW_FOR_TURN_SHOW.getWidth(), 0, 0, paint);
                        paint.setAlpha(100);
                        GraphicsUtil.drawBitmap(g, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX - (Constants.ARROW_FOR_TURN_SHOW.getWidth() << (1)), 0, 0, paint);
                        paint.setAlpha(255);
                    }
                }
            }
        }

        // The menu, turn highlight and coins are hidden while the rules, basics or strategy
        // tutorial is playing.
        if (isplayingBasics == false && isplayingRules == false && isplayingSrategy == false) {
            offlinePlayerMenu.paintUI(g, paint);

            if (MancalaCanvas.getGamestate() != 12) {
                if (MancalaCanvas.turnShow == 0) {
                    ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 2);
                    if (profilePicControl != null) {
                        // The glow is drawn after paintUI so the menu does not cover it. The color
                        // is then reset to opaque black for later drawing.
                        paint.setColor(0xFFffd700);
                        GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(), profilePicControl.getHeight(), g, paint);
                        paint.setColor(-16777216);
                    }
                }

                if (MancalaCanvas.turnShow == 1) {
                    ProfilePicControl profilePicControl = (ProfilePicControl) com.garlevel.miniframework.Util.findControl(offlinePlayerMenu, 26);
                    if (profilePicControl != null) {
                        paint.setColor(0xFFffd700);
                        GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(), profilePicControl.getHeight(), g, paint);
                        paint.setColor(-16777216);
                    }
                }

                // Coins are shown only against the computer, when player2 equals "computer".
                if (isplayingBasics == false && isplayingRules == false && isplayingSrategy == false && player2.equals("computer")) {
                    
                    Coins.getInstance().paint(g, paint);
                }

            }
        }
    }

    public Bitmap getBG_IMG() {
        return bg_bitmap;
    }



}
