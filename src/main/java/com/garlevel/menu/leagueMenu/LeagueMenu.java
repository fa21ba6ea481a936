/*
 * Runs the league screen as one shared menu. load builds the screen from a layout file and fonts,
 * paint and the pointer handlers forward to the resulting container, and unLoad releases the card
 * art and league bitmaps. Every LeagueCustomControl reads its size, rectangles and frames from the
 * static cardBg, so load must run before cards are made or painted. reset and addLeagues empty the
 * scrollable list and realign the layout.
 */
package com.garlevel.menu.leagueMenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;

public class LeagueMenu implements MenuImplementor {
	public static final int IDENTIFIER_CARD_CONTROL = 5001;

	static LeagueMenu instance;
	static GTantra cardBg = new GTantra();
	private ScrollableContainer leagueContainer;

	public static LeagueMenu getInstance() {
		if (instance == null) {
			instance = new LeagueMenu();
		}
		return instance;
	}

	@Override
	public void update() {

	}
	
	public void prepareDisplay() {
		
	}

	@Override
	public void reset() {
		addLeagues();
		Util.reallignContainer(leagueContainer);
	}

	public static GTantra getCardBg() {
		return cardBg;
	}

	@Override
	public void load() {
		// Any exception is printed and swallowed. If that happens before loadContainer returns,
		// leagueContainer stays null, and a later addLeagues will try load again.
		try {
			loadLeagueImages();
			// The card art is loaded only when it is not already loaded, so repeated load calls
			// reuse it.
			if (!cardBg.isLoaded()) {
				cardBg.Load(GTantra.getFileByteData("/cardbg.GT", GameActivity.getInstance()), true);
			}
			// Both resource directories map font slots 0 and 1 to GFONT_NOTO_SNSUI.
			if (Resources.getResDirectory().equals("hres")) {
				ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
				ResourceManager.getInstance().setFontResource(1, MancalaCanvas.GFONT_NOTO_SNSUI);
			} else {
				ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
				ResourceManager.getInstance().setFontResource(1, MancalaCanvas.GFONT_NOTO_SNSUI);
			}

			CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(),
					Constants.CORNER_2.getImage(),
					Constants.CORNER_3.getImage(),
					-1, Constants.CORNER_4.getImage());

			ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);

			// The layout is authored at 1280 by 800 and scaled to the screen size. Controls are
			// then looked up in it by id: 1 gets a shadow and 6 becomes the heading.
			leagueContainer = Util.loadContainer(GTantra.getFileByteData("/leagueMenu.menuex", MancalaMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			Util.findControl(leagueContainer, 1).setPaintShaddow(true);
			TextControl headingTextControl = (TextControl) Util.findControl(leagueContainer, 6);
			headingTextControl.setPallate(5);
			headingTextControl.setSelectionPallate(5);
			headingTextControl.setText("Leagues");
			
			// This runs after the container is set, so addLeagues takes its normal path instead of
			// calling load again.
			addLeagues();

			leagueContainer.setEventManager(new EventManager() {

				@Override
				public void event(Event event) {
					if (event.getEventId() == 4) {
						event.getSource().getId();
					}

				}

			});
		} catch (Exception ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {

		paint.setColor(Color.BLACK);
		GraphicsUtil.fillRect(0.0f, 0.0f, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint, 150);

		leagueContainer.paintUI(canvas, paint);
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		return leagueContainer.pointerPressed(x, y);
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return leagueContainer.pointerReleased(x, y);
	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return leagueContainer.pointerDragged(x, y);
	}
	
	public void addLeagues() {
		// Without a container this runs load, which calls addLeagues itself once the container
		// exists, so the list still gets cleared on that pass.
		if(leagueContainer == null) {
			load();
			return;
		}
		
		// Control 4 is the scrollable list; removeAll leaves it empty before the realign.
		ScrollableContainer leagueScrollableContainer = (ScrollableContainer) Util.findControl(leagueContainer, 4);
		leagueScrollableContainer.removeAll();

		// realign the container and its children
		Util.reallignContainer(leagueContainer);
	}
	
	public boolean isLeagueActivated(long holdTime, long duration) {
		long totalLeagueDuration = duration;
		// Same rule as LeagueCustomControl.isActivated. With holdTime 10,000 ms ago and a duration
		// of 60,000, the difference is 50,000 and the result is true. With a duration of 10,000,
		// the difference is 0 and the result is false.
		long difference = totalLeagueDuration - (System.currentTimeMillis() - holdTime);

		if (difference > 0) {
			return true;
		}

		return false;
	}

	public void unLoad() {
		// After this, load must run again before any card is built or painted; it reloads cardBg
		// when isLoaded reports false.
		cardBg.unload();
		unLoadLeagueImages();
	}

	private void loadLeagueImages() {
		Constants.LEAGUE_BG_IMAGE_1.loadImage();
		Constants.LEAGUE_BG_IMAGE_2.loadImage();
		Constants.LEAGUE_BG_IMAGE_3.loadImage();
		Constants.LEAGUE_BG_IMAGE_4.loadImage();
		Constants.LEAGUE_BG_IMAGE_5.loadImage();
		Constants.LEAGUE_BG_IMAGE_6.loadImage();
		Constants.LEAGUE_BG_IMAGE_7.loadImage();
		Constants.LEAGUE_BG_IMAGE_8.loadImage();
		Constants.LEAGUE_BG_IMAGE_9.loadImage();
		Constants.LEAGUE_BG_IMAGE_10.loadImage();

	}

	private void unLoadLeagueImages() {
		Constants.LEAGUE_BG_IMAGE_1.clear();
		Constants.LEAGUE_BG_IMAGE_2.clear();
		Constants.LEAGUE_BG_IMAGE_3.clear();
		Constants.LEAGUE_BG_IMAGE_4.clear();
		Constants.LEAGUE_BG_IMAGE_5.clear();
		Constants.LEAGUE_BG_IMAGE_6.clear();
		Constants.LEAGUE_BG_IMAGE_7.clear();
		Constants.LEAGUE_BG_IMAGE_8.clear();
		Constants.LEAGUE_BG_IMAGE_9.clear();
		Constants.LEAGUE_BG_IMAGE_10.clear();
	}

}
