/*
 * A selectable club card for the club selection menu: it draws the club image, then overlays lock,
 * price, timer or stats depending on the unlock status and on whether the game is in online or
 * offline mode. Each paint first runs unlockTimerCard, which can move the card to an unlockable
 * status or trigger an unlock, so the overlay chosen below reflects the latest XP level and timer.
 * When status becomes 1, setStatus plays a sound, arms a star animation and, online, changes the
 * stored stone choice. A tap that is not the end of a drag is forwarded to ClubSelectionMenu with
 * this card's clubId.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.stone.StoneDesigner;
import com.garlevel.menu.profile.stone.StoneSelection;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.timerrewards.TimerRewardsEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class ClubSeletionCustomControl extends CustomControl {

	/**
	 * Stays -1 until setClubData or setClubId runs, and every ClubDesigner, ProfileMenu and
	 * HallOfFame lookup below is keyed by it.
	 */
	int clubId=-1;
	String clubName=null;
	Bitmap club=null;
	/**
	 * Unlock state; this class tests for 0 (locked by level or timer), 1 (unlocked) and 3
	 * (unlockable for a price). It can also be changed from outside through setStatus or
	 * setClubData.
	 */
	int status=0;
	/**
	 * True from the moment the card becomes unlocked until the star animation finishes in paint.
	 */
	boolean palyUnlockEffect=false;
	public boolean isControlSelected;
	int padding=Util.getScaleValue(2, Constants.Y_SCALE);

	/**
	 * Size of the bar holding the unlock label and price. Both are computed in setClubData, and
	 * both stay 0 until it is called.
	 */
	int lockGradientWidth=0;
	int lockGradientHeight=0;

	ENAnimation unlockEffect;
	public int identifier;
	
	
	
	
	/**
	 * Takes the star effect animation from MancalaCanvas and resets it, so the first unlock plays
	 * from the beginning.
	 */
	public ClubSeletionCustomControl(int identifier) {
		super();
		this.identifier=identifier;
		unlockEffect = MancalaCanvas.getStarEffect();
		unlockEffect.reset();
	}

	public Bitmap getClub() {
		return club;
	}

	public void setClub(Bitmap club) {
		this.club = club;
	}

	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	
	/**
	 * Only a change from any other value to 1 starts the effect, stone switch and sound, so
	 * setting 1 twice does not replay them. clubId must already be set, because the stone choice
	 * is looked up by it.
	 */
	public void setStatus(int status) {
		
		if(this.status!=1 && status==1) {
			palyUnlockEffect=true;
			setStoneSelection(clubId);
			SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
		}
		
		this.status = status;
	}
	
	// When playing online, switch the selected stones to match the club's board.
	private void setStoneSelection(int id) {
		if (Constants.IS_PLAYIN_ONLINE) {

			switch (ClubDesigner.getOnline_Club_Board_Seleted_Id(id)) {
			case 0:
				StoneDesigner.setStoneSelcted(0);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 1:
				StoneDesigner.setStoneSelcted(1);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 2:
				StoneDesigner.setStoneSelcted(2);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 3:
				StoneDesigner.setStoneSelcted(3);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 4:
				StoneDesigner.setStoneSelcted(4);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;

			case 5:
				StoneDesigner.setStoneSelcted(5);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 6:
				StoneDesigner.setStoneSelcted(6);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 7:
				StoneDesigner.setStoneSelcted(7);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 8:
				StoneDesigner.setStoneSelcted(8);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 9:
				StoneDesigner.setStoneSelcted(9);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			case 10:
				StoneDesigner.setStoneSelcted(0);
				StoneSelection.getInstance().reset();
				StoneDesigner.saveStoneRms();
				break;
			default:
				break;
			}
		}
	}
	
	
	
	
	public void setClubId(int clubId) {
		this.clubId=clubId;
	}
	
	public int getClubId() {
		return clubId;
	}
	
	public String getClubName() {
		return clubName;
	}
	
	public int getStatus() {
		return status;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		// Runs before drawing so that a status change made here shows in this same frame.
		unlockTimerCard();
		if(isSelected()) {			
			g.save();
			// Enlarges the selected card by 5% around its centre. For example, a 200-wide card
			// scales about x = 100, so it grows 5 pixels on each side. save and restore keep the
			// scale off the rest of the frame.
			g.scale(1.05f, 1.05f, getPreferredWidth()>>1, getPreferredHeight()>>1);			
			if (!Constants.IS_PLAYIN_ONLINE) {
			    paintOfflineClubInfo(g, paint);
			} else {
			    paintClubInfo(g, paint);
			}
			g.restore();
		} else {
			if (!Constants.IS_PLAYIN_ONLINE) {
			    paintOfflineClubInfo(g, paint);
			} else {
			    paintClubInfo(g, paint);
			}
		}
		
		
		// The star effect is drawn over the card at its centre. Once it reports itself over, the
		// flag is cleared and the animation is reset so a later unlock starts fresh.
		if(palyUnlockEffect) {
			if (!unlockEffect.isAnimOver()) {
				unlockEffect.render(g,
						(getPreferredWidth() >> 1),
						(getPreferredHeight() >> 1),
						MancalaCanvas.StarsGroup, paint, false);

			}

			if (unlockEffect.isAnimOver()) {
				palyUnlockEffect = false;
				unlockEffect.reset();
				
			}			
		}
	}

	/**
	 * In offline mode only status 3 gets an overlay: a dimmed background and a bar whose left part
	 * shows the unlock label and whose right 3/8 shows a coin above the offline price.
	 */
	private void paintOfflineClubInfo(Canvas g, Paint paint) {
		GraphicsUtil.drawBitmap(g, getClub(), 0, 0, 0, paint);
		if(status == 3) {
			GraphicsUtil.drawBitmap(g, Constants.CLUB_LOCK_BG.getImage(), 0, 0, 0, paint);
			// Centres the bar horizontally and places it at the card bottom, raised by a quarter
			// of the lock icon's height.
			int x = ((getPreferredWidth() - lockGradientWidth) >> 1);
			int y =  (getPreferredHeight() - lockGradientHeight) - (Constants.CLUB_LOCK.getHeight() >> 2);

			GraphicsUtil.fillGradientRect(x , y , lockGradientWidth, lockGradientHeight, g, paint,
					Constants.GRADIENT_FOR_CLAIM, false, true, GraphicsUtil.smallest);
			
			// The right section is 3/8 of the bar width, built from a quarter plus an eighth. For
			// a 160-wide bar that is 40 + 20 = 60, so imgX = x + 100 and the label gets the first
			// 100 pixels.
			int imgX = x + lockGradientWidth - (((lockGradientWidth >> 2) + (lockGradientWidth >> 2 >> 1)));
			int imgY = y ;
			int roundRectWidth = ((lockGradientWidth >> 2) + (lockGradientWidth >> 2 >> 1));
			int roundRectHeight = lockGradientHeight;

			GraphicsUtil.fillRoundRectWithType(5, 0x25000000,
					imgX, imgY, roundRectWidth, roundRectHeight, g, paint, lockGradientHeight
					/ GraphicsUtil.smallest, lockGradientHeight
					/ GraphicsUtil.smallest);
			// Restores full opacity so the label, coin and price draw opaque, even if the
			// translucent fill just before left a different alpha on the shared Paint.
			paint.setAlpha(255);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.UNLOCK, x, y,
					(lockGradientWidth - (((lockGradientWidth >> 2) + (lockGradientWidth >> 2 >> 1)))),
					lockGradientHeight, 272, paint);

			// Because + binds tighter than >>, the coin is centred vertically in the upper half of
			// the bar, then offset down by padding.
			GraphicsUtil.drawBitmap(g, Constants.CHIP_COIN.getImage(),
					imgX + ((roundRectWidth - Constants.CHIP_COIN.getWidth()) >> 1), y + padding
							+ ((lockGradientHeight >> 1) - Constants.CHIP_COIN.getHeight() >> 1), 0, paint);

			String priceStr = ClubDesigner.getOfflineClubPrice(clubId) + "";
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
			// The price is centred in the right section at three quarters of the bar height, below
			// the coin.
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, priceStr, imgX + (roundRectWidth >> 1),
					y + (lockGradientHeight - (lockGradientHeight >> 2)), 272,
					paint);
		} 
	}
	
	/**
	 * In online mode the stats are always drawn first, then a lock overlay on top of them when
	 * needed. Each rectangle array from AnimGroupHandler is read as x, y, width, height, and the
	 * text is centred in it.
	 */
	private void paintClubInfo(Canvas g, Paint paint) {
	    GraphicsUtil.drawBitmap(g, getClub(), 0, 0, 0, paint);
	    // Trophies
	    int x=AnimGroupHandler.CARD_COLLISION_TROPHIES[0];
	    int y=AnimGroupHandler.CARD_COLLISION_TROPHIES[1];
	    int width=AnimGroupHandler.CARD_COLLISION_TROPHIES[2];
	    int height=AnimGroupHandler.CARD_COLLISION_TROPHIES[3];
	    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
	    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g,"" + ProfileMenu.getInstacne().getCURRENT_TROPHIES(clubId)
	    		,x + (width>>1),y + (height>>1),272,paint);
	    
	    // Wins Text
	    x=AnimGroupHandler.CARD_COLLISION_CLUB_WINS_TEXT[0];
	    y=AnimGroupHandler.CARD_COLLISION_CLUB_WINS_TEXT[1];
	    width=AnimGroupHandler.CARD_COLLISION_CLUB_WINS_TEXT[2];
	    height=AnimGroupHandler.CARD_COLLISION_CLUB_WINS_TEXT[3];
	    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(9);
	    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g,StringConstants.Wins,x + (width>>1),y + (height>>1),272,paint);
	    // Wins
	    x=AnimGroupHandler.CARD_COLLISION_CLUB_WINS[0];
	    y=AnimGroupHandler.CARD_COLLISION_CLUB_WINS[1];
	    width=AnimGroupHandler.CARD_COLLISION_CLUB_WINS[2];
	    height=AnimGroupHandler.CARD_COLLISION_CLUB_WINS[3];
	    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
	    // Shows the current crowns over the maximum, for example "3/10".
	    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g,"" + (HallOfFame.getInstance().getCurrentClubCrowns(clubId)+"/"
	    +HallOfFame.getInstance().getMaxClubCrowns(clubId)),x + (width>>1),y + (height>>1),272,paint);	    
	    
	    // Clubs with unlock type 1 are timer-locked. While the timer text is anything other than
	    // "Available", they show the lock, the reward banner and a countdown, and they show
	    // nothing once the timer is available.
	    if (ClubDesigner.getClubUnlockType(clubId) == 1) {
		if (!GameActivity.getInstance().getSupplyEngine()
			.getCurrentTimeText(TimerRewardsEngine.CLUB1_TIME).equals("Available")) {
		    GraphicsUtil.drawBitmap(g, Constants.CLUB_LOCK_BG.getImage(), 0, 0, 0, paint);
		    GraphicsUtil.drawBitmap(g, Constants.CLUB_LOCK.getImage(),
			    ((getPreferredWidth() - Constants.CLUB_LOCK.getWidth()) >> 1),
			    ((getPreferredHeight() - Constants.CLUB_LOCK.getHeight()) >> 1), 0, paint);
		    GraphicsUtil.drawBitmap(g, Constants.HIGHER_REWARD.getImage(), 0, 0, 0, paint);
		    x = ((getPreferredWidth() - lockGradientWidth) >> 1);
		    y = (getPreferredHeight() - lockGradientHeight) - (Constants.CLUB_LOCK.getHeight() >> 2);
		    GraphicsUtil.fillGradientRect(x, y, lockGradientWidth, lockGradientHeight, g, paint,
			    Constants.GRADIENT_FOR_CLAIM, false, true, GraphicsUtil.smallest);
		    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(29);
		    // The timer block is measured with the fixed template " 00:00:00" plus the icon width
		    // rather than the live text. This keeps the icon in one place as the digits change.
		    int timerTextWidth = MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" 00:00:00")
			    + Constants.TIMER_ICON_IMAGE.getWidth();
		    int timerX = x + ((lockGradientWidth - timerTextWidth) >> 1);
		    String timerText = " " + GameActivity.getInstance().getSupplyEngine().getCurrentTimeText(TimerRewardsEngine.CLUB1_TIME);
		    GraphicsUtil.drawBitmap(g, Constants.TIMER_ICON_IMAGE.getImage(), timerX,
			    y + ((lockGradientHeight - Constants.TIMER_ICON_IMAGE.getHeight()) >> 1), 0, paint);
		    timerX += Constants.TIMER_ICON_IMAGE.getWidth();
		    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, timerText,
			    timerX + ((timerTextWidth - Constants.TIMER_ICON_IMAGE.getWidth()) >> 1), y + (lockGradientHeight >> 1),
			    272, paint);

		}
	    } else {
		// For other unlock types, status 0 shows the new-lock icon with the required XP level
		// written inside lockLevelTextRect. That rectangle is offset from the icon's top-left
		// corner.
		if(status==0) {
		    GraphicsUtil.drawBitmap(g, Constants.CLUB_LOCK_BG.getImage(), 0, 0, 0, paint);
		    GraphicsUtil.drawBitmap(g, Constants.CLUB_NEW_LOCK.getImage(), ((getPreferredWidth() - Constants.CLUB_NEW_LOCK.getWidth()) >> 1),
		    		((getPreferredHeight() - Constants.CLUB_NEW_LOCK.getHeight()) >> 1), 0, paint);
		    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(11);
		    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g,
			    "" + ClubDesigner.getClubUnlockLevel(clubId), 
			    ((getPreferredWidth() - Constants.CLUB_NEW_LOCK.getWidth()) >> 1) + ClubSelectionMenu.lockLevelTextRect[0] + (ClubSelectionMenu.lockLevelTextRect[2] >> 1),
			    ((getPreferredHeight() - Constants.CLUB_NEW_LOCK.getHeight()) >> 1) + ClubSelectionMenu.lockLevelTextRect[1] + (ClubSelectionMenu.lockLevelTextRect[3] >> 1),
			    272, paint);		    
		}else if(status==3 && ClubDesigner.getClubUnlockType(clubId) != 1) {
			  GraphicsUtil.drawBitmap(g, Constants.CLUB_LOCK_BG.getImage(), 0, 0, 0, paint);
			    x = ((getPreferredWidth() - lockGradientWidth) >> 1);
			    y =  (getPreferredHeight() - lockGradientHeight) - (Constants.CLUB_LOCK.getHeight() >> 2);

			    GraphicsUtil.fillGradientRect(x , y , lockGradientWidth, lockGradientHeight, g, paint,
			    		Constants.GRADIENT_FOR_CLAIM, false, true, GraphicsUtil.smallest);
			    
			    int imgX = x + lockGradientWidth - (((lockGradientWidth >> 2) + (lockGradientWidth >> 2 >> 1)));
			    int imgY = y ;
			    int roundRectWidth = ((lockGradientWidth >> 2) + (lockGradientWidth >> 2 >> 1));
			    int roundRectHeight = lockGradientHeight;

			    GraphicsUtil.fillRoundRectWithType(5, 0x25000000,
			    		imgX, imgY, roundRectWidth, roundRectHeight, g, paint, lockGradientHeight
			    				/ GraphicsUtil.smallest, lockGradientHeight
			    				/ GraphicsUtil.smallest);
			    paint.setAlpha(255);
			    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
			    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.UNLOCK, x, y,
			    		(lockGradientWidth - (((lockGradientWidth >> 2) + (lockGradientWidth >> 2 >> 1)))),
			    		lockGradientHeight, 272, paint);

			    GraphicsUtil.drawBitmap(g, Constants.CHIP_COIN.getImage(),
			    		imgX + ((roundRectWidth - Constants.CHIP_COIN.getWidth()) >> 1), y + padding
			    		+ ((lockGradientHeight >> 1) - Constants.CHIP_COIN.getHeight() >> 1), 0, paint);

			    // Online mode shows getClubPrice where offline mode shows getOfflineClubPrice. The
			    // layout is otherwise the same as the offline overlay.
			    String priceStr = ClubDesigner.getClubPrice(clubId) + "";
			    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
			    MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, priceStr, imgX + (roundRectWidth >> 1),
			    		y + (lockGradientHeight - (lockGradientHeight >> 2)), 272,
			    		paint);
			    
			    
			    
			    
		}
	    } 
	}
	
	
	
	
		
	
	
	@Override
	public void callpointerPressed(int slideX, int slideY) {

	}

	/**
	 * Timer clubs still at status 0 are handed to ClubDesigner.unlockClub once their timer reads
	 * "Available". XP clubs move from 0 to 3 once the player's level reaches the unlock level.
	 * This assignment bypasses setStatus, so it never plays the unlock effect.
	 */
	void unlockTimerCard() {
		if (ClubDesigner.getClubUnlockType(clubId) == 1) {
		    if(status==0) {
			if (GameActivity.getInstance().getSupplyEngine()
				.getCurrentTimeText(TimerRewardsEngine.CLUB1_TIME).equals("Available")) {
			    ClubDesigner.unlockClub(clubId);  
			}
		    }
		} else if(ClubDesigner.getClubUnlockType(clubId) == 0) {
		    if(status==0 && ProfileMenu.getInstacne().getXpLevel()>= ClubDesigner.getClubUnlockLevel(clubId)) {
			status=3;
		    }
			    
		}
	}
	
	@Override
	public int getPreferredHeight() {
		return Constants.CLUB_CARD_HEIGHT;
	}

	@Override
	public int getPreferredWidth() {
		return Constants.CLUB_CARD_WIDTH;
	}

	@Override
	public void callpointerRealease(int slideX, int slideY) {
		// Deselecting first makes the card return to normal size even when the tap is ignored.
		setSelected(false);
		// A release that ends a scroll drag is not treated as a tap on this card.
		if(ScrollableContainer.fromPointerDrag) {			
			return ;
		}
		if (!Constants.IS_PLAYIN_ONLINE) {
			ClubSelectionMenu.getInstance().pressedCurrentSelectedOfflineClub(clubId);
		} else {
			ClubSelectionMenu.getInstance().pressedCurrentSelectedClub(clubId);
		}
	}

	@Override
	public void callpointerDragged(int slideX, int slideY) {
		
	}

	/**
	 * clubImg must be non-null because its width is read here. The bar width is the image width
	 * minus 3/8 of it; for example, 256 - (64 + 32) = 160. The status is assigned directly, so
	 * this call never triggers the unlock effect.
	 */
	public void setClubData(String clubName, Bitmap clubImg,int ClubId,int UnlockStatus) {
		this.club = clubImg;
		this.clubName = clubName;
		this.clubId=ClubId;
		this.status=UnlockStatus;
		lockGradientWidth = clubImg.getWidth()-((clubImg.getWidth() >> 2) + (clubImg.getWidth() >> 2 >> 1));
		// The bar height is 25 units scaled by the vertical screen scale, which keeps it
		// proportional across screen sizes.
		lockGradientHeight = com.garlevel.miniframework.Util.getScaleValue(25, Constants.Y_SCALE);
	}

}
