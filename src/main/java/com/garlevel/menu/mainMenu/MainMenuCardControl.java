/*
 * Draws and handles the large main-menu cards, one per card id (3, 4, 5, 9, 7, 8), each mapped to
 * a fixed slot 0 to 5 in the main menu UI group's animations, images and shapes. paint draws the
 * card's own animation, then, when the card's slot is the one the shared MainMenu.Active_Counter
 * points at, a per-card clone of a highlight animation scaled onto that card's effect shape. When
 * that highlight finishes, the counter advances, so the effect moves from card to card in the
 * order MainMenu.ACTVE_EFFECT_SEQ_ID gives. A release that did not come from a drag sets the game
 * mode, players and online flags, then switches the menu mode or game state.
 */
package com.garlevel.menu.mainMenu;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.basicelements.APShapeElement;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class MainMenuCardControl extends CustomControl {

	public static int[] GRADIENT_FOR_PLAY_OFFLNE = { 0xFFFE9900, 0xFF000000 };
	public static int[] GRADIENT_FOR_HTP = { 0xFFED7D31, 0xFF000000 };
	public static int[] GRADIENT_FOR_STRATERGY = { 0xFF0070C0, 0xFF000000 };
	public static int[] GRADIENT_FOR_1_ON_1 = { 0xFF0CEF00, 0xFF000000 };
	public static int[] GRADIENT_FOR_LEAGUES = { 0xFF9966FF, 0xFF000000 };
	public static int[] GRADIENT_FOR_PLAY_WITH_FRIENDS = { 0xFFFECE00, 0xFF000000 };

	/**
	 * Fills tittle and subTittle from the UI group's collision rects for this card's slot; the
	 * card ids map to slots as 3 to 0, 4 to 1, 5 to 2, 9 to 3, 7 to 4 and 8 to 5. The field
	 * initializers run before this body, so both arrays already exist when they are passed in. Any
	 * other id leaves them untouched.
	 */
	public MainMenuCardControl(int id) {
 
		switch (id) {
		case 5:
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(2, tittle, 36);
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(2, subTittle, 37);
			break;
		case 4:
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(1, tittle, 34);
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(1, subTittle, 35);
			break;
		case 3:
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(0, tittle, 12);
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(0, subTittle, 13);
			break;
		case 9:
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(3, tittle, 38);
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(3, subTittle, 39);
			break;
		case 8:
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(5, tittle, 42);
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(5, subTittle, 43);
			break;
		
		case 7:
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(4, tittle, 40);
			MainMenu.getInstance().getMainMenuUiGroup().getCollisionRect(4, subTittle, 41);
			break;
		default:
			break;
		}

	}

	/**
	 * Each card clones animation 6, so each one keeps its own frame position and reset state
	 * instead of sharing one instance.
	 */
	ENAnimation animation = MainMenu.getInstance().getMainMenuUiGroup().getAnimation(6).clone();

	/**
	 * A selected card is drawn 10% larger about its centre; for a 200 by 100 card the pivot is
	 * (100, 50). The highlight is then drawn inside that same save, so its scale stacks on top of
	 * the 1.1 and one restore undoes both. An unselected card saves and restores only when it
	 * draws the highlight.
	 */
	@Override
	public void paint(Canvas g, Paint p) {
		if (isSelected()) {
			g.save();
			g.scale(1.1f, 1.1f, this.getPreferredWidth() >> 1, this.getPreferredHeight() >> 1);
			paintCOntrolDetails(g, p);
			if (ispaintEffectEnable()) {
				g.scale(getScaleFactorOfWidth(), getScaleFactorOfHeight());

				APShapeElement shapeElement = getEffectShape();
				animation.render(g, shapeElement.getX(), shapeElement.getY(),
						(MainMenu.getInstance().getMainMenuUiGroup()), p, false);
				// Only the card whose highlight has just finished moves the shared counter on,
				// which hands the effect to the next card in the sequence. The counter wraps after
				// 5, so 5 goes to 6 and is reset to 0, and it never goes past the last index read
				// from ACTVE_EFFECT_SEQ_ID.
				if (animation.isAnimOver()) {
					animation.reset();
					MainMenu.Active_Counter++;
					if (MainMenu.Active_Counter > 5) {
						MainMenu.Active_Counter = 0;
					}
				}
			}
			g.restore();
		} else {
			paintCOntrolDetails(g, p);
			if (ispaintEffectEnable()) {
				g.save();
				g.scale(getScaleFactorOfWidth(), getScaleFactorOfHeight());
				APShapeElement shapeElement = getEffectShape();
				animation.render(g, shapeElement.getX(), shapeElement.getY(),
						(MainMenu.getInstance().getMainMenuUiGroup()), p, false);
				if (animation.isAnimOver()) {
					animation.reset();
					MainMenu.Active_Counter++;
					if (MainMenu.Active_Counter > 5) {
						MainMenu.Active_Counter = 0;
					}

				}
				g.restore();
			}

		}

	}
	
	
	/**
	 * Returns true only when the sequence entry at the current counter equals this card's slot
	 * number. Because exactly one slot matches each entry, only one card shows the highlight at a
	 * time; ids outside the six cards never show it.
	 */
	private boolean ispaintEffectEnable(){
		boolean paintEffect = false;
		switch (this.getId()) {
			case 3:
				paintEffect = MainMenu.ACTVE_EFFECT_SEQ_ID[MainMenu.Active_Counter] == 0 ;
				break;
			case 4:
				paintEffect = MainMenu.ACTVE_EFFECT_SEQ_ID[MainMenu.Active_Counter] == 1 ;
				break;
			case 5:
				paintEffect = MainMenu.ACTVE_EFFECT_SEQ_ID[MainMenu.Active_Counter] == 2 ;
				break;
			case 9:
				paintEffect = MainMenu.ACTVE_EFFECT_SEQ_ID[MainMenu.Active_Counter] == 3 ;
				break;
			case 7:
				paintEffect = MainMenu.ACTVE_EFFECT_SEQ_ID[MainMenu.Active_Counter] == 4 ;
				break;
			case 8:
				paintEffect = MainMenu.ACTVE_EFFECT_SEQ_ID[MainMenu.Active_Counter] == 5 ;
				break;

			default:
				break;
			}
		return paintEffect;
	}
	
	/**
	 * Returns the UI-group shape that marks where this card's highlight goes; its X and Y are the
	 * render origin in paint. Ids outside the six cards get null.
	 */
	private APShapeElement getEffectShape(){
		APShapeElement shapeElement = null;
		switch (this.getId()) {
			case 3:
				
				shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(0, 29);
				
				break;
			case 4:
				
				shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(1, 28);
				
				break;
			case 5:
				
				shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(2, 30);
				
				break;
			case 9:
				
				shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(3, 31);
				
				break;
			case 7:
				
				shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(4, 32);
				
				break;
			case 8:
				if (Constants.old_data_sync) {
					shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(5, 33);
				} else {
					shapeElement = MainMenu.getInstance().getMainMenuUiGroup().findShapeById(5, 33);
				}
				
				break;

			default:
				
				break;
			}
		
		return shapeElement;
	}
	
	
	/**
	 * Returns the width of this card's effect shape divided by the width of reference shape 27 in
	 * group 6. This stretches the shared highlight to fit each card; for example 150 over 100
	 * gives 1.5. The float casts keep the fraction, and any other id keeps 1.0.
	 */
	private float getScaleFactorOfWidth(){
		float scaleFactorWidth = 1.0f;
		switch (this.getId()) {
			case 3:
				scaleFactorWidth = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(0, 29).getWidth()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getWidth();
				break;
			case 4:
				scaleFactorWidth = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(1, 28).getWidth()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getWidth();
				break;
			case 5:
				scaleFactorWidth = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(2, 30).getWidth()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getWidth();
				break;
			case 9:
				scaleFactorWidth = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(3, 31).getWidth()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getWidth();
				break;
			case 7:
				scaleFactorWidth = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(4, 32).getWidth()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getWidth();
				break;
			case 8:
				scaleFactorWidth = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(5, 33).getWidth()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getWidth();
				break;

			default:
				break;
			}
		return scaleFactorWidth;
		
	}
	
	
	/**
	 * Height counterpart of getScaleFactorOfWidth: this card's effect-shape height over the
	 * reference shape's height, or 1.0 for ids outside the six cards.
	 */
	private float getScaleFactorOfHeight(){
		float scaleFactorHeight = 1.0f;
		switch (this.getId()) {
			case 3:
				scaleFactorHeight = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(0, 29).getHeight()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getHeight();
				break;
			case 4:
				scaleFactorHeight = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(1, 28).getHeight()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getHeight();
				break;
			case 5:
				scaleFactorHeight = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(2, 30).getHeight()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getHeight();
				break;
			case 9:
				scaleFactorHeight = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(3, 31).getHeight()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getHeight();
				break;
			case 7:
				scaleFactorHeight = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(4, 32).getHeight()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getHeight();
				break;
			case 8:
				scaleFactorHeight = (float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(5, 33).getHeight()/(float)MainMenu.getInstance().getMainMenuUiGroup().findShapeById(6, 27).getHeight();
				break;

			default:
				break;
			}
		return scaleFactorHeight;
	}
	
	
	/**
	 * Collision rects for the title and subtitle, filled in by the constructor.
	 */
	int[] tittle = new int[4];
	int[] subTittle = new int[4];

	/**
	 * Renders the card's own animation at the control origin, using the same id-to-slot mapping as
	 * the constructor. Card 8 draws animation 7 instead of 5 when Constants.old_data_sync is set.
	 */
	private void paintCOntrolDetails(Canvas g, Paint p) {

		switch (this.getId()) {
		case 3:/*0*/
			MainMenu.getInstance().getMainMenuUiGroup().getAnimation(0).render(g, 0, 0, MainMenu.getInstance().getMainMenuUiGroup(), p, true);
			break;
		case 4:/*1*/
			MainMenu.getInstance().getMainMenuUiGroup().getAnimation(1).render(g, 0, 0, MainMenu.getInstance().getMainMenuUiGroup(), p, true);
			break;
		case 5:/*2*/
			MainMenu.getInstance().getMainMenuUiGroup().getAnimation(2).render(g, 0, 0, MainMenu.getInstance().getMainMenuUiGroup(), p, true);
			break;

		case 9:/*3*/
			MainMenu.getInstance().getMainMenuUiGroup().getAnimation(3).render(g, 0, 0, MainMenu.getInstance().getMainMenuUiGroup(), p, true);
			break;
			
		case 7:/*4*/
			MainMenu.getInstance().getMainMenuUiGroup().getAnimation(4).render(g, 0, 0, MainMenu.getInstance().getMainMenuUiGroup(), p, true);
			break;
	
		case 8:/*5*/
            if(Constants.old_data_sync){
            	
            	MainMenu.getInstance().getMainMenuUiGroup().getAnimation(7).render(g, 0, 0, (MainMenu.getInstance().getMainMenuUiGroup()), p, true);
            }else{
            	
            	MainMenu.getInstance().getMainMenuUiGroup().getAnimation(5).render(g, 0, 0, (MainMenu.getInstance().getMainMenuUiGroup()), p, true);
            }

			break;

		default:
			break;
		}

	}

	/**
	 * Card size comes from the image in the card's slot of the image pack, so layout matches the
	 * artwork. Unknown ids fall back to 50 units scaled by Y_SCALE.
	 */
	@Override
	public int getPreferredHeight() {
		switch (this.getId()) {
		case 3:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(0).getHeight();
		case 4:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(1).getHeight() ;
		case 5:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(2).getHeight() ;

		case 7:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(4).getHeight() ;
		case 8:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(5).getHeight() ;

		case 9:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(3).getHeight() ;

		default:
			break;
		}
		return (Util.getScaleValue(50, Constants.Y_SCALE));
	}

	/**
	 * Same slot-to-image mapping as getPreferredHeight; unknown ids fall back to 80 units scaled
	 * by X_SCALE.
	 */
	@Override
	public int getPreferredWidth() {
		switch (this.getId()) {
		case 3:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(0).getWidth();
		case 4:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(1).getWidth();
		case 5:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(2).getWidth();

		case 7:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(4).getWidth();

		case 8:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(5).getWidth();

		case 9:
			return MainMenu.getInstance().getMainMenuUiGroup().getImagePack().getImage(3).getWidth();

		default:
			break;
		}
		return (Util.getScaleValue(80, Constants.X_SCALE));
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	/**
	 * Selection is cleared first, so the card always returns to normal size. A release that ends a
	 * scroll drag then returns without acting.
	 */
	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch (this.getId()) {
		// Computer play clears both online flags before the engine gets an interactive player 1
		// and a computer player 2. The flow then goes to level select, not straight into a game.
		case 3:
			
			// play with computer
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			MancalaCanvas.OnlineWithRadom = false ;
			MancalaCanvas.OnlineWithFriend = false;
			Constants.IS_PLAYIN_ONLINE = false;
			MancalaEngine.setPlayer1("interactive");
			MancalaEngine.setPlayer2("computer");
			MainMenu.getInstance().setInternalMode(MainMenu.MODE_LEVEL_SELECT);
			break;
		// The tutorial flows load in-game resources before changing state and seat two interactive
		// players; this one sets isplayingBasics and state 11.
		case 4:/*PlaYING BAISCS*/
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			MancalaCanvas.getInstance().loadInGameResources();
			Constants.IS_PLAYIN_ONLINE = false;
			MancalaCanvas.getInstance().setGamestate(11);
			SoundManager.getInstance().stopSound();
			MancalaEngine.isplayingBasics = true;
			MancalaEngine.setPlayer1("interactive");
			MancalaEngine.setPlayer2("interactive");
			break;
			// Same pattern as case 4, but sets isplayingSrategy and state 17.
			case 5:/*Playing strategy*/
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MancalaCanvas.getInstance().loadInGameResources();
				Constants.IS_PLAYIN_ONLINE = false;
				MancalaCanvas.getInstance().setGamestate(17);
				SoundManager.getInstance().stopSound();
				MancalaEngine.isplayingSrategy = true;
				MancalaEngine.setPlayer1("interactive");
				MancalaEngine.setPlayer2("interactive");
				break;

		case 9:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

			MainMenu.getInstance().setInternalMode(MainMenu.MODE_PLAY_WITH_FRIEND_POP_UP);
			break;
		// Random online matchmaking clears any friend room name and the friend-play flags left
		// from an earlier friends game before setting the online flag and moving to state 27.
		case 7:
			
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

				/** Multiplayer Work */
				MancalaCanvas.OnlineWithRadom = true ;
				MancalaCanvas.OnlineWithFriend = false;
				MultiplayerHandler.getInstance().setFriendsRoomName("");
				Constants.UserInputRoomName = "";
				MultiplayerHandler.isPlayWithFirend =  false;
				MultiplayerHandler.isAtuallyInPlayWithFriends = false;
				Constants.IS_PLAYIN_ONLINE = true;
				MancalaCanvas.getInstance().setGamestate(27);
			
			break;
		case 8:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			// When old_data_sync is set, the card opens a store page through an ACTION_VIEW
			// intent. Any exception from startActivity, such as no app to handle the link, is
			// printed and the menu stays where it is.
			if(Constants.old_data_sync){

				try {
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.othergame");

					Intent goToWeb = new Intent(Intent.ACTION_VIEW, uri);
					GameActivity.getInstance().startActivity(goToWeb);

				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}else{
				MancalaCanvas.getInstance().setGamestate(36);
				
			}
			break;
		}

	}

	/**
	 * Dragging across a card cancels its enlarged pressed look.
	 */
	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

}
