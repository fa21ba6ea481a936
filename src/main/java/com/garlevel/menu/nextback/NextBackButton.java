/*
 * A tutorial-navigation button that draws itself and acts on release according to its id, which is
 * compared with the id constants declared on NextbackMenu. The back id returns to game state 2
 * when the basics tutorial is not running, and the next id steps the basics page index in
 * MancalaCanvas, starting the rules tutorial (state 15) once it passes the last page. The close id
 * unloads in-game resources, resets the move state and returns to state 2, leaving an online room
 * first when one is joined. Selection is cleared on drag and release, so the enlarged selected
 * look lasts only while the pointer is down.
 */
package com.garlevel.menu.nextback;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.Stone;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.mainMenu.SettingsLoginControl;
import com.garlevel.menu.tutorialcomplete.TutorialComplete;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.server.ServerConstant;

public class NextBackButton extends CustomControl {
	
	
	int customHeight=Util.getScaleValue(25, Constants.Y_SCALE);
	/**
	 * Two ARGB colours for the red gradient behind the close button.
	 */
	int GRADIENT_FOR_CLOSE[] = {  0xFFf00000,  0xFFa00909 };
	
@Override
	public void paint(Canvas canvas, Paint paint) {
		// Only a selected control whose id is 6 is drawn at 110% about its own centre; save and
		// restore keep that scale from reaching later controls.
		if (isSelected() && getId() == 6) {
			canvas.save();
			canvas.scale(1.1f, 1.1f, getPreferredWidth() >> 1,
					getPreferredHeight() >> 1);
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {

			paintCOntrolDetails(canvas, paint);
		}
	}

	void paintCOntrolDetails(Canvas canvas, Paint paint) {

		switch(getId()){
		case NextbackMenu.ID_BACK:
			// The close bitmap is drawn only outside the basics tutorial; during it the back
			// control paints nothing.
			if (!MancalaEngine.isplayingBasics) {
                GraphicsUtil.drawBitmap(canvas,
                        Constants.CLOSE_BTN.getImage(), 0, 0,
                        0, paint);
			
			 
			}
			break;
			
		case NextbackMenu.ID_NEXT:
			
			
			 GraphicsUtil.fillGradientRect(0, 0 , this.getPreferredWidth(), this .getPreferredHeight(), canvas, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE, false, true ,  GraphicsUtil.smallRoundRectDivider);     
			 GraphicsUtil.drawRegion(canvas,
	                    Constants.BACK_ICON.getImage(),
	                     (getPreferredWidth()>>1)-Constants.BACK_ICON.getWidth(),getPreferredHeight()>>1,
	                    8, 80, paint);     
			
			break;
		case NextbackMenu.ID_CLOSE:
			GraphicsUtil
			.fillGradientRect(0, 0, this.getPreferredWidth(), this
							.getPreferredHeight(), canvas, paint,
                    GRADIENT_FOR_CLOSE, false, true,
					GraphicsUtil.smallRoundRectDivider);
			
			 // The cross is scaled 130% about the button centre, and the restore below undoes it
			 // before the next control paints.
			 canvas.save();
				canvas.scale(1.3f, 1.3f, getPreferredWidth() >> 1,
						getPreferredHeight() >> 1);
			
			GraphicsUtil.drawBitmap(canvas,Constants.CROSS_IMAGE.getImage(),getPreferredWidth() >> 1,
					getPreferredHeight() >> 1,
					80, paint);
			canvas.restore();
			
			break;

	}
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerDragged(int x, int y) {
		// A drag cancels the pressed highlight so a scrolled-over button does not stay enlarged.
		this.setSelected(false);

	}

	@Override
	public void callpointerRealease(int x, int y) {
		this.setSelected(false);
		// A release that ends a container drag is treated as a scroll, not a click, so no action
		// runs.
		if (ScrollableContainer.fromPointerDrag)
			return;
		
		switch(getId()){
		case NextbackMenu.ID_BACK:
			if (!MancalaEngine.isplayingBasics) {
				
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				
				MancalaCanvas.getInstance().getBasics().setSelectedIndex(0);
				MancalaCanvas.getInstance().setGamestate(2);
				MancalaEngine.isplayingBasics = false;

			}
			break;
			
		case NextbackMenu.ID_NEXT:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			
				// The page index is advanced only while it is below the page count, so it can
				// reach BASICSTRING.length but not go past it.
				if (MancalaCanvas.getInstance().getBasics().getSelectedIndex() < Constants.BASICSTRING.length) {
					MancalaCanvas.getInstance().getBasics().setSelectedIndex(
							MancalaCanvas.getInstance().getBasics()
									.getSelectedIndex() + 1);
				}
				
				// On reaching the last page (index length-1), 20 stones are queued on the
				// tutorial's move state, cycling i % 4 through the values 0 to 3.
				if (MancalaCanvas.getInstance().getBasics().getSelectedIndex() == Constants.BASICSTRING.length-1) {
					for (int i = 0; i < 20; i++) {
						MancalaCanvas.getInstance().getBasics().getUimove().StonesToMove
								.addElement(new Stone(50, 50, -1, 
										-1, i % 4));
					}

				}
				// Stepping past the last page resets the index to 0, plays the congratulations
				// sound, clears the win effects, forces offline play with two interactive players
				// and enters game state 15 with the rules tutorial flagged.
				if (MancalaCanvas.getInstance().getBasics().getSelectedIndex() >= Constants.BASICSTRING.length) {
					MancalaCanvas.getInstance().getBasics().setSelectedIndex(0);
					SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
					TutorialComplete.getInstance().reset();
					MancalaCanvas.winEffect.reset();
					MancalaCanvas.getInstance().resetWinEffect();
					Constants.IS_PLAYIN_ONLINE = false;
					SoundManager.getInstance().stopSound();
					MancalaEngine.isplayingRules=true;
					MancalaEngine.isplayingBasics=false;
					MancalaEngine.setPlayer1("interactive");
					MancalaEngine.setPlayer2("interactive");
					MancalaCanvas.getInstance()
							.setGamestate(15);

				}
			break;
		case NextbackMenu.ID_CLOSE:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			
			// Resources are unloaded and the move state cleared before either branch below changes
			// state.
			MancalaCanvas.getInstance().unloadingameResources();
			MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
			// In any tutorial, closing clears the tutorial flags and the basics page index and
			// returns to state 2.
			if (MancalaEngine.isplayingSrategy || MancalaEngine.isplayingRules
					||MancalaEngine.isplayingBasics ) {
				
				MancalaCanvas.getInstance().setGamestate(2);
				MancalaEngine.isplayingSrategy = false;
				MancalaEngine.isplayingRules = false;
				MancalaCanvas.getInstance().getBasics().setSelectedIndex(0);
				MancalaEngine.isplayingBasics = false;
				

			} else {
				Constants.IS_MENU_SCREEN_FROM_BACK = false;
				MancalaCanvas.getInstance().setGamestate(2);
				// Online games leave the App42 room when that connection is in use, otherwise they
				// disconnect through MultiplayerHandler.
				if (Constants.IS_PLAYIN_ONLINE) {
					if (ServerConstant.isConnectWithApp42) {
						AsyncApp42ServiceApi
								.getMyWarpClient()
								.leaveRoom(
										MancalaCanvas.getInstance().roomIdToJoin);
					}
					else
					{
						MultiplayerHandler.getInstance().disconnectClient(20);
					}
				}

				UIMove.gameEnd = false;
				MancalaEngine.gameWin = false;
				MancalaEngine.isplayingSrategy = false;
				MancalaEngine.isplayingRules = false;
				MancalaEngine.isplayingBasics = false;
			}
			
			break;
			
				
		}
		

	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// The button is 30% larger than the close bitmap, e.g. a 40 px tall image gives 40*130/100
		// = 52 px; width below uses the same rule.
		return (Constants.CLOSE_BTN.getImage().getHeight()*130)/100;
	}

	@Override
	public int getPreferredWidth() {
		return (Constants.CLOSE_BTN.getImage().getWidth()*130)/100;
	}


}
