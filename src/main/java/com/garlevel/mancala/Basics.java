/*
 * Shows the tutorial screen for the board game. Each frame draws a static board: a centred
 * background, two large store ovals, two rows of seven number plates and two rows of six dishes.
 * On top of that it draws the lesson step chosen by selectedIndex, which can be stones with live
 * counts, a coloured outline with shading around it, an image or moving stones. It then shows the
 * matching text from Constants.BASICSTRING in a ScrollableBox. The input callbacks are empty, so
 * the step only changes through setSelectedIndex, and stones come from the shared UIMove that
 * getUimove exposes.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ScrollableBox;

public class Basics extends CustomCanvas implements CustomEventListener{
	
	/**
	 * Supplies the stones to draw: StonesVector in the middle steps and StonesToMove in step 7.
	 */
	UIMove uIMove;
	
	/**
	 * uiReset runs before the listener is registered, so the first paint sees whatever state
	 * uiReset leaves in the vectors.
	 */
	public Basics( GFont gFont,  String aTopString, String bSoftKey ){
		super( gFont, aTopString, bSoftKey );
		uIMove = new UIMove();
		uIMove.uiReset();
		setListener(this);
	}

	/**
	 * Key presses are ignored here, so no key moves between lesson steps on this screen.
	 */
	@Override
	protected void keyPressed(int keyCode) {
		
	}

	@Override
	public void itemClicked(int itemIndex) {
		
	}
	
	@Override
	public void listenSoftKeys(int aKeyCode) {
		
	}
	
	@Override
	public void listenMenu(int aMenuItemCode) {
		
	}

	/**
	 * paint declares locals with the same names, so these fields are never read or written by it.
	 */
	int x;
	int y;
	/**
	 * Selects both the overlay branch in paint and the entry of Constants.BASICSTRING, so it must
	 * stay a valid index into that array; branches exist for 0 to 7.
	 */
	int selectedIndex = 0;
	
	@Override
	protected void paint(Canvas canvas, Paint paint) {
		// Centres the background by halving the leftover space: a 480-wide screen and a 400-wide
		// image give x = (480 - 400) >> 1 = 40.
		GraphicsUtil.drawBitmap(canvas, MancalaCanvas.getInstance().mancalaEngine.getBG_IMG(),
				(Constants.SCREEN_WIDTH - MancalaCanvas.getInstance().mancalaEngine.getBG_IMG().getWidth()) >> 1,
				(Constants.SCREEN_HEIGHT - MancalaCanvas.getInstance().mancalaEngine.getBG_IMG().getHeight()) >> 1,
				0);
		
		GraphicsUtil.drawBitmap(canvas, Constants.MANCALA_BIG.getImage(), Constants.MANCALA_OVAL_ONE_X, Constants.MANCALA_OVAL_Y, 0);
		GraphicsUtil.drawBitmap(canvas, Constants.MANCALA_BIG.getImage(), Constants.MANCALA_OVAL_TWO_X, Constants.MANCALA_OVAL_Y, 0);
		
		/** draw "Learning Basics" label */
		paint.setColor(Color.BLACK);
		// The black box is as wide as the label padded with one space on each side and two font
		// heights tall, anchored to the bottom edge. The text is drawn one font height above the
		// bottom, roughly in the middle of the box.
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
		GraphicsUtil.fillRect((Constants.SCREEN_WIDTH  >> 1) - ( MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth( " Learning Basics " ) >> 1 ),
				Constants.SCREEN_HEIGHT - ( MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1 ),
				MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth( " Learning Basics "), 
				( MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() << 1 ),
				canvas, paint );
		
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "Learning Basics", Constants.SCREEN_WIDTH >> 1, Constants.SCREEN_HEIGHT - MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight(),272,paint);
		
		// Both branches draw the same empty plate. Each plate is RECT_WIDTH + PADDING to the right
		// of the previous one, and the counts drawn later reuse these positions.
		int x = Constants.MANCALA_COMP_NUMBER_X;
	 	int y = Constants.MANCALA_COMP_NUMBER_Y;
		
		for (int i = 0; i < 7; i += 1) {
			
			if(i == 0 ){
				GraphicsUtil.drawBitmap(canvas, Constants.MANCALA_NO_DISH.getImage(), x, y, 80);
			}else {
				GraphicsUtil.drawBitmap(canvas, Constants.MANCALA_NO_DISH.getImage(), x, y, 80);
			}
			x += Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;
		}
		x = Constants.MANCALA_PLAYER_NUMBER_X;
	 	y = Constants.MANCALA_PLAYER_NUMBER_Y;
		
		for (int i = 0; i < 7; i += 1) {
			
			if (i == 6) {
				GraphicsUtil.drawBitmap(canvas, Constants.MANCALA_NO_DISH.getImage(),x, y, 80);
				
			} else {
				GraphicsUtil.drawBitmap(canvas, Constants.MANCALA_NO_DISH.getImage(),x, y, 80);
			}
			x += Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;
		}
		
		// Lower dish row, starting just right of the first oval and one padding below mid-screen.
		// If the dish bitmap is missing or recycled, the draw is skipped but x still advances.
		x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
		y = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING;
		
		
		for (int i = 0; i < 6; i++) {
			if(Constants.MANCALA_DISH != null && Constants.MANCALA_DISH.getImage() != null && !Constants.MANCALA_DISH.getImage().isRecycled()){
				GraphicsUtil.drawScaledBitmap(Constants.MANCALA_DISH.getImage(), x, y,
						(Constants.MANCALA_CIRCLE_RADIUS << 1), (Constants.MANCALA_CIRCLE_RADIUS << 1), 0,
						canvas, paint); 
			}
				
			x += ((Constants.MANCALA_CIRCLE_RADIUS << 1) + Constants.MANCALA_PADDING_X);
		}
		
		
		
		// Upper dish row, mirrored: its top sits one dish diameter plus padding above mid-screen.
		x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
		y = (Constants.SCREEN_HEIGHT >> 1) - (Constants.MANCALA_CIRCLE_RADIUS << 1)
				- Constants.MANCALA_FIRST_PADDING;
		
		for (int i = 0; i < 6; i++) {
			if(Constants.MANCALA_DISH != null && Constants.MANCALA_DISH.getImage() != null && !Constants.MANCALA_DISH.getImage().isRecycled())
				GraphicsUtil.drawScaledBitmap(Constants.MANCALA_DISH.getImage(), x, y,
					(Constants.MANCALA_CIRCLE_RADIUS << 1), (Constants.MANCALA_CIRCLE_RADIUS << 1), 0,
					canvas, paint); 
			x += ((Constants.MANCALA_CIRCLE_RADIUS << 1) + Constants.MANCALA_PADDING_X);
		}
		
		

		
		// Board stones and counts appear in every step except 0 and 7. In the upper plates, plate
		// 0 shows player 1's score and plates 1 to 6 show that player's pits 0 to 5. In the lower
		// plates, plates 0 to 5 show player 0's pits and plate 6 shows player 0's score, so each
		// score sits at the opposite end.
		if (selectedIndex != 0 && selectedIndex != 7) {

			for (int i = 0; i < uIMove.StonesVector.size(); i++) {
				((Stone) uIMove.StonesVector.elementAt(i))
						.paintStone(canvas, paint);
			}

			

			// paint boardState number
			x = Constants.MANCALA_COMP_NUMBER_X;
			y =  Constants.MANCALA_COMP_NUMBER_Y;
			
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
			for (int i = 0; i < 7; i += 1) {
				
				if(i == 0 ){
					MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + MancalaEngine.gs.getDisplayScore(1), x, y,272,paint);
				}else {
					MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + MancalaEngine.gs.getDisplayStonesAt(1, i-1), x, y,272,paint);
				}
				x += Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;
			}
			x = Constants.MANCALA_PLAYER_NUMBER_X;
			y =  Constants.MANCALA_PLAYER_NUMBER_Y;
			
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);		
			for (int i = 0; i < 7; i += 1) {
				
				if (i == 6) {
					MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + MancalaEngine.gs.getDisplayScore(0), x, y,272,paint);
					
				} else {
					MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + MancalaEngine.gs.getDisplayStonesAt(0, i), x, y,272,paint);
				}
				x += Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;
			}
		}
		
		// Every branch sets x and y to 0 because the text box is painted at (x, y). Without this,
		// the box would start at the last number plate position left by the loops above.
		if (selectedIndex == 0) {
			x = 0;
			y = 0;
		}
		
		if (selectedIndex == 1) {
			x = 0;
			y = 0;
		}
		
		if (selectedIndex == 2) {

			// get the X, Y of first ContainerDish
			x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH+ Constants.MANCALA_FIRST_PADDING;
			y = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING;
			paint.setColor(Color.GREEN);

			// The outer loop runs once with an inset of 1 pixel. The inner loop repeats the same
			// outline six times, and each reverseClipRect call adds another translucent layer, so
			// the area outside the lower row gets six layers of shade.
			for (int rectBorderReduceFactor = 1; rectBorderReduceFactor < 2; rectBorderReduceFactor++) {

				for (int selectedDishCounter = 0; selectedDishCounter <= 5; selectedDishCounter++) {
					GraphicsUtil.drawRect(x + rectBorderReduceFactor, y
							+ rectBorderReduceFactor, Constants.MY_SIDE_WIDTH
							- (2 * rectBorderReduceFactor),
							Constants.MY_SIDE_HEIGHT
									- (2 * rectBorderReduceFactor), canvas,
							paint);
					reverseClipRect(
							canvas,
							x + rectBorderReduceFactor,
							y + rectBorderReduceFactor,
							Constants.MY_SIDE_WIDTH
									- (2 * rectBorderReduceFactor),
							Constants.MY_SIDE_HEIGHT
									- (2 * rectBorderReduceFactor));
				}
			}
			x = 0;
			y = 0;
		}
		
		if (selectedIndex == 3) {
			// get the X, Y of first ContainerDish
			x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH
					+ Constants.MANCALA_FIRST_PADDING;
			y = (Constants.SCREEN_HEIGHT >> 1)
					- (Constants.MANCALA_CIRCLE_RADIUS << 1)
					- Constants.MANCALA_FIRST_PADDING;
			// Same outline and shading as step 2, but in red, starting at the upper dish row and
			// sized with the OPP_SIDE constants.
			paint.setColor(Color.RED);

			for (int rectBorderReduceFactor = 1; rectBorderReduceFactor < 2; rectBorderReduceFactor++) {

				for (int selectedDishCounter = 0; selectedDishCounter <= 5; selectedDishCounter++) {
					GraphicsUtil.drawRect(x + rectBorderReduceFactor, y
							+ rectBorderReduceFactor, Constants.OPP_SIDE_WIDTH
							- (2 * rectBorderReduceFactor),
							Constants.OPP_SIDE_HEIGHT
									- (2 * rectBorderReduceFactor), canvas,
							paint);
					reverseClipRect(
							canvas,
							x + rectBorderReduceFactor,
							y + rectBorderReduceFactor,
							Constants.OPP_SIDE_WIDTH
									- (2 * rectBorderReduceFactor),
							Constants.OPP_SIDE_HEIGHT
									- (2 * rectBorderReduceFactor));
				}
			}
			x = 0;
			y = 0;
		}

		// Step 4 outlines and shades around the player's store, using the same six passes as the
		// dish rows.
		if (selectedIndex == 4) {

			paint.setColor(Color.GREEN);

			for (int rectBorderReduceFactor = 1; rectBorderReduceFactor < 2; rectBorderReduceFactor++) {
				for (int i = 0; i <= 5; i++) {
					GraphicsUtil
							.drawRect(Constants.MY_MANCALA_X + rectBorderReduceFactor,
									Constants.MY_MANCALA_Y + rectBorderReduceFactor,
									Constants.MY_MANCALA_WIDTH
											- (2 * rectBorderReduceFactor),
									Constants.MY_MANCALA_HEIGHT
											- (2 * rectBorderReduceFactor),
									canvas, paint);
					reverseClipRect(canvas, Constants.MY_MANCALA_X
							+ rectBorderReduceFactor,
							Constants.MY_MANCALA_Y + rectBorderReduceFactor,
							Constants.MY_MANCALA_WIDTH
									- (2 * rectBorderReduceFactor),
							Constants.MY_MANCALA_HEIGHT
									- (2 * rectBorderReduceFactor));
				}
			}
			x = 0;
			y = 0;
		}

		// Step 5 does the same for the opponent's store in red.
		if (selectedIndex == 5) {

			paint.setColor(Color.RED);

			for (int rectBorderReduceFactor = 1; rectBorderReduceFactor < 2; rectBorderReduceFactor++) {
				for (int i = 0; i <= 5; i++) {
					GraphicsUtil
							.drawRect(Constants.OPP_MANCALA_X + rectBorderReduceFactor,
									Constants.OPP_MANCALA_Y + rectBorderReduceFactor,
									Constants.OPP_MANCALA_WIDTH
											- (2 * rectBorderReduceFactor),
									Constants.OPP_MANCALA_HEIGHT
											- (2 * rectBorderReduceFactor),
									canvas, paint);
					reverseClipRect(canvas, Constants.OPP_MANCALA_X
							+ rectBorderReduceFactor, Constants.OPP_MANCALA_Y
							+ rectBorderReduceFactor, Constants.OPP_MANCALA_WIDTH
							- (2 * rectBorderReduceFactor),
							Constants.OPP_MANCALA_HEIGHT
									- (2 * rectBorderReduceFactor));
				}
			}
			x = 0;
			y = 0;
		}
		
		// Step 6 draws the move illustration at screen centre with anchor 80, without board stones
		// or counts.
		if(selectedIndex == 6){
			GraphicsUtil.drawBitmap(canvas, Constants.BEANS_MOVE_IMAGE.getImage(), Constants.SCREEN_WIDTH >> 1, Constants.SCREEN_HEIGHT >> 1,
					80);
			x = 0;
			y = 0;
		}
		
		// Step 7 paints only the stones in flight; the branch at the top that draws board stones
		// and counts is skipped for this step.
		if (selectedIndex == 7) {

			for (int i = 0; i < uIMove.StonesToMove.size(); i++) {
				((Stone) uIMove.StonesToMove.elementAt(i)).paintStone(canvas,
						paint);
			}

			 x = 0;
			 y =  0;
		}
		
		// A new ScrollableBox is built every frame, using the full screen width and a fixed height
		// with the down-arrow image. Its text follows selectedIndex.
		gfont.setColor(0);
		ScrollableBox scb = new ScrollableBox(
				Constants.BASICSTRING[selectedIndex], gfont, Constants.SCREEN_WIDTH,
				Constants.BASIC_SCROLABLEBOX_HEIGHT,
				Constants.DOWN_ARRO_IMG.getImage(), 272);
		scb.paint(canvas, x, y, paint);
	}
	
	// shades everything on screen outside the given rectangle
	private void reverseClipRect(Canvas canvas, int x, int y, int width, int height){
		Paint paint = new Paint();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x11000000);
	

		canvas.drawRect(0, 0, x, Constants.SCREEN_HEIGHT, paint);
		canvas.drawRect(x, 0, x+width, y, paint);
		canvas.drawRect(x, y+height, x+width, Constants.SCREEN_HEIGHT, paint);
		canvas.drawRect(x+width, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, paint);
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * No range check is made; a value outside BASICSTRING's bounds fails at the next paint.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	/**
	 * Returns the live instance, so callers change the stones this screen paints.
	 */
	public UIMove getUimove() {
		return uIMove;
	}
}
