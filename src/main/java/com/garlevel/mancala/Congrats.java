/*
 * Draws a full game board scene: the centred background, both store ovals, two rows of seven count
 * plates and two rows of six pits. The move overlay and then the difficulty label are painted on
 * top. It registers itself as its own event listener, and its key, menu, item and soft-key
 * handlers take no action.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;

public class Congrats extends CustomCanvas implements CustomEventListener {
	String message;

	public Congrats(GFont gfont, String lsk, String rsk) {
		super(gfont, lsk, rsk);
		// Registering itself means soft-key presses routed through CustomCanvas.callKeyPress reach
		// the empty listenSoftKeys below.
		setListener(this);

	}

	public void updateCongrats() {

	}

	boolean oppIsComputer;

	@Override
	protected void paint(Canvas g, Paint PaintObject) {

		// Draw background
		GraphicsUtil.drawBitmap(g, MancalaCanvas.getInstance().mancalaEngine.getBG_IMG(),
				(Constants.SCREEN_WIDTH - MancalaCanvas.getInstance().mancalaEngine
						.getBG_IMG().getWidth()) >> 1,
				(Constants.SCREEN_HEIGHT - MancalaCanvas.getInstance().mancalaEngine
						.getBG_IMG().getHeight()) >> 1, 0);

		
		
		
		// Both store ovals use the same image and y, differing only in x.
		GraphicsUtil.drawBitmap(g, Constants.MANCALA_BIG.getImage(),  Constants.MANCALA_OVAL_ONE_X,
				Constants.MANCALA_OVAL_Y,0 );

		GraphicsUtil.drawBitmap(g, Constants.MANCALA_BIG.getImage(),  Constants.MANCALA_OVAL_TWO_X,
				Constants.MANCALA_OVAL_Y,0 );
		
		
		
		PaintObject.setColor(Color.GREEN);
		
		int x = Constants.MANCALA_COMP_NUMBER_X;
		int y = Constants.MANCALA_COMP_NUMBER_Y;
		// Seven plates across the computer's row; each step moves x by one plate width plus
		// padding.
		for (int counterX = 0; counterX < 7; counterX++) {
			if (counterX == 0) {

				GraphicsUtil.drawBitmap(g, Constants.MANCALA_NO_DISH.getImage(), x,
						y,80 );

			} else {

				GraphicsUtil.drawBitmap(g, Constants.MANCALA_NO_DISH.getImage(), x,
						y,80 );
			}

			x = x + Constants.MANCALA_NUMBER_RECT_WIDTH
					+ Constants.MANCALA_NUMBER_PADDING;
		}
		
		
		// The player's row starts from its own origin and uses the same seven-plate spacing.
		int endX = Constants.MANCALA_PLAYER_NUMBER_X;
		int endY = Constants.MANCALA_PLAYER_NUMBER_Y;
		for (int counterX = 0; counterX < 7; counterX++) {
			if (counterX == 6) {

				GraphicsUtil.drawBitmap(g, Constants.MANCALA_NO_DISH.getImage(), endX,
						endY,80 );

			} else {

				GraphicsUtil.drawBitmap(g, Constants.MANCALA_NO_DISH.getImage(), endX,
						endY,80 );
			}

			endX = endX + Constants.MANCALA_NUMBER_RECT_WIDTH
					+ Constants.MANCALA_NUMBER_PADDING;
		}
		
		
		// Pits start just right of the first oval plus a gap; this row's y puts each pit's lower
		// edge level with the oval's lower edge.
		x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING;
		 y = Constants.MANCALA_OVAL_Y + Constants.MANCALA_OVAL_HEIGHT - 2 * Constants.MANCALA_CIRCLE_RADIUS;
		for (int counterI = 0; counterI < 6; counterI++) {

			GraphicsUtil.drawScaledBitmap(Constants.MANCALA_DISH.getImage(), x, y,
					2 * Constants.MANCALA_CIRCLE_RADIUS,
					2 * Constants.MANCALA_CIRCLE_RADIUS, 0, g, PaintObject);
			// Each step is one pit diameter plus horizontal padding; with radius 20 and padding 8,
			// pit origins sit 48 apart.
			x = x + 2 * Constants.MANCALA_CIRCLE_RADIUS
					+ Constants.MANCALA_PADDING_X;

		}
		
		 // The second row reuses the same starting x but lines its top up with the oval's top.
		 x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING; 
		 y = Constants.MANCALA_OVAL_Y;

		
		 
		for (int counterI = 0; counterI < 6; counterI++) {

			GraphicsUtil.drawScaledBitmap(Constants.MANCALA_DISH.getImage(), x, y,
					2 * Constants.MANCALA_CIRCLE_RADIUS,
					2 * Constants.MANCALA_CIRCLE_RADIUS, 0, g, PaintObject);

			x = x + 2 * Constants.MANCALA_CIRCLE_RADIUS
					+ Constants.MANCALA_PADDING_X;

		}

			// The move overlay is painted only when none of the basics, rules or strategy modes is
			// active.
			if (!MancalaCanvas.getInstance().mancalaEngine.isplayingBasics
					&& !MancalaCanvas.getInstance().mancalaEngine.isplayingRules
					&& !MancalaCanvas.getInstance().mancalaEngine.isplayingSrategy) {
				MancalaCanvas.getInstance().mancalaEngine.uimove.paintUi(g, PaintObject);
			}

		// Drawn last so the difficulty label sits above the board.
		Coins.getInstance().paint(g, PaintObject);
	}

	@Override
	protected void keyPressed(int keyCode) {

	}

	@Override
	public void itemClicked(int itemIndex) {

	}

	@Override
	public void listenMenu(int index) {

	}

	@Override
	public void listenSoftKeys(int mode) {

	}

}
