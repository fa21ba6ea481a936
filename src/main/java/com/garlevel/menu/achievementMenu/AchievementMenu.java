/*
 * Runs the achievements screen as a lazily created singleton. load reads saved achievement state,
 * registers font and box resources, builds the container from the achievementMenu.menuex layout,
 * sets the title and fills the scrollable list with one AchievementCustomControl per achievement.
 * reset rebuilds the rows and selects the first claimable one. Paint and pointer calls go straight
 * to the container, so load must run first. Rows call resetAchievements after a claim to update
 * the counter.
 */
package com.garlevel.menu.achievementMenu;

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
import com.garlevel.util.Resources;

public class AchievementMenu implements MenuImplementor {
	
	static AchievementMenu instance;
	
	static public AchievementMenu getInstance() {
		if (instance == null) {
			instance = new AchievementMenu();
		}
		return instance;
	}

	private ScrollableContainer achievementContainer;

	@Override
	public void load() {
		try {

			// Saved state is loaded first so that the rows built below read current claimed flags.
			Achievements.getInstance().loadRms();
			
			if (Resources.getResDirectory().equals("hres")) {
				
				// Both branches register the same font at slots 0 and 1, and this happens before
				// the layout is loaded.
				ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
				ResourceManager.getInstance().setFontResource(1, MancalaCanvas.GFONT_NOTO_SNSUI);
				
			} else {
				
				ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
				ResourceManager.getInstance().setFontResource(1, MancalaCanvas.GFONT_NOTO_SNSUI);

			}
			
			CornersPNGBox boxPngResource = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(),
					Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setPNGBoxResource(0, boxPngResource);
			
			byte data[] = GTantra.getFileByteData("/achievementMenu.menuex",MancalaMidlet.getInstance());

			// Passes the 1280x800 reference size along with the real screen size.
			achievementContainer = Util.loadContainer(data, 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			
			// The control ids 1, 6, 20 and 4 are ids inside the loaded layout data.
			Util.findControl(achievementContainer, 1).setPaintShaddow(true);
			
			TextControl menuTitle=(TextControl)Util.findControl(achievementContainer, 6);
			
			menuTitle.setPallate(5);
			menuTitle.setSelectionPallate(5);
			menuTitle.setText("Achievements");
			
			
			// Rows are added before reallignContainer so that the realignment includes them.
			addAchievementControls();
			
			Util.reallignContainer(achievementContainer);
			achievementContainer.setEventManager(new EventManager() {
				
				@Override
				public void event(Event event) {
					if(event.getEventId() == 4){
						event.getSource().getId();
					}
				}
			});
		} catch (Exception e) {
			// Any failure is printed and load returns without rethrowing.
			e.printStackTrace();
		}
	}

	@Override
	public void paint(Canvas c, Paint p) {

		p.setColor(Color.BLACK);
		// A black fill at alpha 150 dims whatever lies behind the menu.
		GraphicsUtil.fillRect(0f, 0f, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, c, p, 150);
		achievementContainer.paintUI(c, p);
	}

	public void prepareDisplay() {

	}

	@Override
	public void reset() {
		// Rebuilds every row from the current Achievements state, realigns, and then selects the
		// first claimable row.
		addAchievementControls();
		Util.reallignContainer(achievementContainer);
		showClaimAchievements();
	}

	@Override
	public void update() {
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		return achievementContainer.pointerPressed(x, y);
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return achievementContainer.pointerReleased(x, y);
	}

	@Override
	public boolean pointerDragged(int x, int y) {

		return achievementContainer.pointerDragged(x, y);
	
	}

	private void addAchievementControls() {
		
		TextControl achievementCountTitle = (TextControl) Util.findControl(achievementContainer, 20);
		
		achievementCountTitle.setPallate(0);
		achievementCountTitle.setSelectionPallate(0);
		// Counter text is claimed/total, for example "3/12".
		achievementCountTitle.setText(Achievements.getAchievementCountClaimed()+"/"+Achievements.getTotalAchievemnt());	
		
		ScrollableContainer achievementContainerPart = (ScrollableContainer) Util.findControl(achievementContainer, 4);
		// Clearing first keeps repeated reset calls from stacking duplicate rows.
		achievementContainerPart.removeAll();
		
		// Gap is passed as each row's padding; rows are 5 scaled units narrower than the list and
		// 45 scaled units tall.
		int Gap = Util.getScaleValue(8, Constants.Y_SCALE), width = achievementContainerPart.getWidth()
				- Util.getScaleValue(5, Constants.X_SCALE) ,  height =  Util.getScaleValue(45, Constants.Y_SCALE);
				
		for (int i = 0; i < Achievements.getTotalAchievemnt(); i++) {
			
			// The loop index is the achievement id, so child i holds achievement i.
			achievementContainerPart.addChildren(new AchievementCustomControl(i , Gap, width , height));
		}
		
	}
	/**
	 * Updates only the counter text; the row has already switched itself to claimed.
	 */
	public void resetAchievements(){
		TextControl achievementCountTitle = (TextControl) Util.findControl(achievementContainer, 20);
		
		achievementCountTitle.setPallate(0);
		achievementCountTitle.setSelectionPallate(0);
		achievementCountTitle.setText(Achievements.getAchievementCountClaimed()+"/"+Achievements.getTotalAchievemnt());	
		
	}
	
	/**
	 * Relies on child index matching achievement id, as addAchievementControls adds rows in id
	 * order after removeAll. It stops at the first available, unclaimed achievement; if there is
	 * none, no row is selected.
	 */
	private void showClaimAchievements(){
		ScrollableContainer achievementContainerPart = (ScrollableContainer) Util.findControl(achievementContainer, 4);

		for(int i = 0 ; i < Achievements.getTotalAchievemnt(); i++){
			if(Achievements.isAvailabelforClaim(i) && !Achievements.isClaimed(i)){
				achievementContainerPart.selectChild(i, false);
				
				return;
			}
			
		}
		
	}

}
