package com.garlevel.mancala;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.util.ScrollableBox;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;

/**
 * Game screen that paints the offline rules and strategy tutorial overlays and, online, the turn
 * indicator and chat menu.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener,ChatRequestListener {

	public static boolean isplayingRules = false;
	public static boolean processingGame = false;
	public static boolean isplayingSrategy = false;
	public static boolean paintTickRight = false;
	public static boolean paintTickWrong = false;
	public static BoardState gs;
	int arrowX;
	int arrowDelayCounter = 0;
	/**
	 * The arrow pauses once it reaches its target until arrowDelayCounter exceeds this, so with
	 * 200 it waits 201 paint calls before restarting.
	 */
	int maxArrowDealyCounter = 200;

	private void paintOfflineDetails(Canvas c, Paint p) {
		if (MancalaCanvas.getGamestate() == 14 && !processingGame) {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			ScrollableBox scrollableBox = new ScrollableBox(Constants.RULES
					[ getRuleId()], MancalaCanvas.GFONT_NOTO_SNSUI, Constants.SCREEN_WIDTH, Constants.BASIC_SCROLABLEBOX_HEIGHT,
					Constants.DOWN_ARRO_IMG.getImage(),
					272);
			scrollableBox.paint(c, 0, 0, p);


		}
		if (MancalaCanvas.getGamestate() == 16) {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			// Strategy text shows only while no tick result is being shown and score[0] is still
			// 0.
			if (!paintTickRight && !paintTickWrong && gs.score[0] == 0) {
				ScrollableBox scrollableBox = new ScrollableBox(Constants.STRATEGY[getStrategyId()],
						MancalaCanvas.GFONT_NOTO_SNSUI, Constants.SCREEN_WIDTH, Constants.BASIC_SCROLABLEBOX_HEIGHT,
						Constants.DOWN_ARRO_IMG.getImage(), 272);

				scrollableBox.paint(c, 0, 0, p);
			}
			// Android throws when a recycled bitmap is drawn, so every level from holder to bitmap
			// is checked before drawing.
			if (Constants.TICK_RIGHT_IMAGE != null && Constants.TICK_RIGHT_IMAGE.getImage() != null &&
					!Constants.TICK_RIGHT_IMAGE.getImage().isRecycled() && paintTickRight) {

				GraphicsUtil.drawBitmap(c, Constants.TICK_RIGHT_IMAGE.getImage(), (Constants.SCREEN_WIDTH >> 1),
						Constants.SCREEN_HEIGHT >> 1, 80);
			}
			if (Constants.TICK_WRONG_IMAGE != null && Constants.TICK_WRONG_IMAGE.getImage() != null &&
					!Constants.TICK_WRONG_IMAGE.getImage().isRecycled() && paintTickWrong) {
				GraphicsUtil.drawBitmap(c, Constants.TICK_WRONG_IMAGE.getImage(), (Constants.SCREEN_WIDTH >> 1),
						(Constants.SCREEN_HEIGHT >> 1), 80);

			}

		}
		// This is an else-if chain, so if both flags are set only the rules label is painted.
		if (isplayingRules) {
			p.setColor(Color.BLACK);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			// The box is measured with the space-padded label, so it is wider than the drawn text.
			// It is two font heights tall, and the text sits one font height above the bottom
			// edge.
			GraphicsUtil.fillRect((Constants.SCREEN_WIDTH >> 1) - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Rules ") >> 1),
					Constants.SCREEN_HEIGHT - (MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1),
					MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Rules "), MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1, c,
					p);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(c, "Learning Rules", (Constants.SCREEN_WIDTH >> 1),
					Constants.SCREEN_HEIGHT - MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight(),
					272, p);

		} else if (isplayingSrategy) {
			p.setColor(Color.BLACK);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
			GraphicsUtil.fillRect((Constants.SCREEN_WIDTH >> 1) - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Strategy ") >> 1),
					Constants.SCREEN_HEIGHT - (MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1),
					MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Learning Strategy "), MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1, c,
					p);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(c, "Learning Strategy", (Constants.SCREEN_WIDTH >> 1),
					Constants.SCREEN_HEIGHT - MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight(),
					272, p);

		}

	}

	

	private void paintOnlineTurnShowWithChatMenu(Canvas c, Paint p) {
		// The turn indicator is hidden in state 12 and while the opponent profile is open.
		if (MancalaCanvas.getGamestate() != 12 && !isShowOppProfile()) {
			// Host and non-host map turnShow to the opposite controls: host highlights control 2
			// for 0 and 26 for 1, non-host the reverse.
			if (Constants.IS_NOT_HOST) {
				if (MancalaCanvas.turnShow == 1 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl profilePicControl=(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 2);
					p.setColor(-10496);
					GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(), profilePicControl.getHeight(), c, p);
					p.setColor(Color.BLACK);

					// arrowX and arrowDelayCounter are shared by both sweep directions. After a
					// turn change, the new sweep starts from wherever the last one stopped and may
					// begin with a pause.
					if (arrowX <= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
						arrowDelayCounter++;
						if (arrowDelayCounter > maxArrowDealyCounter) {
							arrowDelayCounter = 0;
							arrowX = Constants.SCREEN_WIDTH;
						}
					} else {
						// The step is scaled by X_SCALE, so the sweep takes the same share of the
						// screen width on every device.
						arrowX -= Util.getScaleValue(5, Constants.X_SCALE);
						p.setAlpha(255);
						GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX,
								Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
						// Two fainter copies (alpha 150, then 100) trail behind the arrow, to the
						// right here because it moves left along the bottom edge.
						p.setAlpha(150);
						GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX + Constants.ARROW_FOR_TURN_SHOW.getWidth(),
								Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
						p.setAlpha(100);
						GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX + (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1),
								Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
						// p is shared with later drawing, so alpha goes back to fully opaque.
						p.setAlpha(255);

					}

				}
				if (MancalaCanvas.turnShow == 0 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl  profilePicControl =(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 26);
					p.setColor(-10496);
					GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl), profilePicControl.getWidth(),profilePicControl.getHeight(), c, p);
					p.setColor(Color.BLACK);

					if (arrowX >= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
						arrowDelayCounter++;
						if (arrowDelayCounter > maxArrowDealyCounter) {
							arrowDelayCounter = 0;
							arrowX = 0;
						}
					} else {
						arrowX += Util.getScaleValue(5, Constants.X_SCALE);
						p.setAlpha(255);
						// The rightward sweep runs along the top edge with its fading copies
						// trailing to the left.
						GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, 0, 0, p);
						p.setAlpha(150);
						GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX - Constants.ARROW_FOR_TURN_SHOW.getWidth(), 0, 0, p);
						p.setAlpha(100);
						GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
								arrowX - (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1), 0, 0, p);
						p.setAlpha(255);

					}

				}

			} else {
				if (MancalaCanvas.turnShow == 0 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl profilePicControl =(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 2);
					// In the host branch nothing is drawn when the control is not found.
					if (profilePicControl != null) {
						p.setColor(-10496);
						GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl),
								profilePicControl.getWidth(), profilePicControl.getHeight(), c, p);
						p.setColor(Color.BLACK);

						if (arrowX <= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
							arrowDelayCounter++;
							if (arrowDelayCounter > maxArrowDealyCounter) {
								arrowDelayCounter = 0;
								arrowX = Constants.SCREEN_WIDTH;
							}
						} else {
							arrowX -= Util.getScaleValue(5, Constants.X_SCALE);
							p.setAlpha(255);
							GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX,
									Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
							p.setAlpha(150);
							GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX + Constants.ARROW_FOR_TURN_SHOW.getWidth(),
									Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
							p.setAlpha(100);
							GraphicsUtil.drawRegion(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX + (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1),
									Constants.SCREEN_HEIGHT - Constants.ARROW_FOR_TURN_SHOW.getHeight(), 8, 0, p);
							p.setAlpha(255);

						}
					}

				}
				if (MancalaCanvas.turnShow == 1 && ChatMenu.getInstance().getChatMenu() != null) {
					ProfilePicControl  profilePicControl =(ProfilePicControl)	com.garlevel.miniframework.Util.findControl(ChatMenu.getInstance().getChatMenu(), 26);
					if (profilePicControl != null) {
						p.setColor(-10496);
						GraphicsUtil.drawRoundRectGlowing(com.garlevel.miniframework.Util.getActualX(profilePicControl), com.garlevel.miniframework.Util.getActualY(profilePicControl),
								profilePicControl.getWidth(), profilePicControl.getHeight(), c, p);
						p.setColor(Color.BLACK);

						if (arrowX >= com.garlevel.miniframework.Util.getActualX(profilePicControl)) {
							arrowDelayCounter++;
							if (arrowDelayCounter > maxArrowDealyCounter) {
								arrowDelayCounter = 0;
								arrowX = 0;
							}
						} else {
							arrowX += Util.getScaleValue(5, Constants.X_SCALE);
							p.setAlpha(255);
							GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(), arrowX, 0, 0, p);
							p.setAlpha(150);
							GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX - Constants.ARROW_FOR_TURN_SHOW.getWidth(), 0, 0, p);
							p.setAlpha(100);
							GraphicsUtil.drawBitmap(c, Constants.ARROW_FOR_TURN_SHOW.getImage(),
									arrowX - (Constants.ARROW_FOR_TURN_SHOW.getWidth() << 1), 0, 0, p);
							p.setAlpha(255);

						}
					}

				}

			}
		}

		// Outside state 12 the timer, chat menu and any open opponent profile are painted, in that
		// order, so the profile sits on top.
		if (MancalaCanvas.getGamestate() != 12) {
			paintOnlineTimerDetails(c, p);
			ChatMenu.getInstance().getChatMenu().paint(c, p);
			if (isShowOppProfile()) {
				OppProfileMenu.getInstance().paint(c, p);
			}

		} else if (MancalaCanvas.getGamestate() == 12){
		    // Entering state 12 clears the profile flag, so the profile does not reopen when the
		    // state changes back.
		    if(isShowOppProfile()) {
                setShowOppProfile(false);
            }

        }
	}

   }
