/*
 * Builds and runs the opponent profile screen as a single MenuImplementor instance. load reads the
 * oppProfileMenu.menuex layout, scaled from a 1280x800 design to the screen size, styles the
 * background and title, fills the trophy strip from OppHallOfFame, then calls reset. reset writes
 * the rank, games won, win percentage, leagues won and total winnings values from the opponent
 * fields in Constants, then realigns the layout. Pointer events and painting go to the loaded
 * container, and paint adds a mirrored divider and a gradient line along one control's top edge.
 * unload cleans up and drops the container, so load must run again before any further input or
 * painting.
 */
package com.garlevel.menu.profile.oppprofile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.profile.ProfileTrophyControl;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class OppProfileMenu implements MenuImplementor {
    static OppProfileMenu instance;
    ScrollableContainer mainContainer;
    int[] reverseLineGredients = { 0x11ffffff, 0x66ffffff, 0xffffffff };

    public static final int IDENTIFIER_OPP_PROFILE_DETAIL = 4401;
    public static final int IDENTIFIER_OPP_PROFILE_BUTTON = 4402;

    /**
     * Read and written only through the two accessors below; nothing else in this class uses it.
     */
    boolean isShowingOppProfile;

    public boolean isShowingOppProfile() {
        return isShowingOppProfile;
    }

    public void setShowingOppProfile(boolean isShowingOppProfile) {
        this.isShowingOppProfile = isShowingOppProfile;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static OppProfileMenu getInstance() {

        if (instance == null) {
            instance = new OppProfileMenu();
        }
    return instance;
    }

    @Override
    public void reset() {
        // Realigning runs after the texts change, so control positions reflect the new content.
        setTexts();
        Util.reallignContainer(mainContainer);
    }

    /**
     * Each control is found by its numeric ID in the loaded layout. Labels use palette 6 and
     * values use palette 2, each set for both the normal and the selected state. mainContainer
     * must already be loaded.
     */
    private void setTexts() {
        TextControl textControl = null;

        // Rank Label
        textControl = (TextControl) Util.findControl(mainContainer, 8);
        textControl.setText(StringConstants.RANK + " :");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(6);
        textControl.setSelectionPallate(6);
        
        
        textControl = (TextControl) Util.findControl(mainContainer, 9);
        textControl.setText( OppHallOfFame.getInstance().getTextForRank());
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(2);
        textControl.setSelectionPallate(2);
        

        // Matche Label

        textControl = (TextControl) Util.findControl(mainContainer, 11);
        textControl.setText(StringConstants.GAMES_WON + " :");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(6);
        textControl.setSelectionPallate(6);

        
        
        textControl = (TextControl) Util.findControl(mainContainer, 12);
        // Shows won Of played, for example 7 Of 10.
        textControl.setText(Constants.oppProfileMathes_Won + " Of " + Constants.oppProfileMathes_Played );
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(2);
        textControl.setSelectionPallate(2);
        

        // Percentage
        textControl = (TextControl) Util.findControl(mainContainer, 14);
        textControl.setText(StringConstants.WINNING_PERCENTAGE + " :");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(6);
        textControl.setSelectionPallate(6);

        

        textControl = (TextControl) Util.findControl(mainContainer, 15);
        // Zero matches played is handled on its own so the division below never divides by zero.
        if (Constants.oppProfileMathes_Played == 0)
            textControl.setText("0" + " %");
        else {
            // Multiplying before dividing keeps the integer result meaningful: 7 won of 9 played
            // gives 700 / 9 = 77 %, while dividing first would give 0.
            textControl.setText((Constants.oppProfileMathes_Won * 100 / Constants.oppProfileMathes_Played) + " %");
        }
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(2);
        textControl.setSelectionPallate(2);
        

        // Leagues Won
        textControl = (TextControl) Util.findControl(mainContainer, 17);
        textControl.setText(StringConstants.LEAGUES_WON + " :");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(6);
        textControl.setSelectionPallate(6);

        

        textControl = (TextControl) Util.findControl(mainContainer, 18);
        textControl.setText(Constants.oppLeaguesWon + "");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(2);
        textControl.setSelectionPallate(2);
        

        // Total Winings
        textControl = (TextControl) Util.findControl(mainContainer, 20);
        textControl.setText(StringConstants.TOTAL_WINNINGS + " :");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(6);
        textControl.setSelectionPallate(6);

        

        textControl = (TextControl) Util.findControl(mainContainer, 21);
        textControl.setText(Constants.oppTotalWinnings + "`");
        textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
        textControl.setPallate(2);
        textControl.setSelectionPallate(2);
        

    }

    /**
     * After this call, load must run again before any pointer or paint call, because those use
     * mainContainer directly.
     */
    public void unload() {
        if (mainContainer != null) {
            mainContainer.cleanup();
        }
        mainContainer = null;
    }

    @Override
    public void update() {

    }

    @Override
    public void load() {
        loadMainContainer();
    }

    private void loadMainContainer() {
        // Resource slot 0 is set before loadContainer runs, so the layout loads with this font and
        // no image in that slot.
        ResourceManager.getInstance().setFontResource(0,
                MancalaCanvas.GFONT_NOTO_SNSUI);
        ResourceManager.getInstance().setImageResource(0, null);

        try {
            // The layout's coordinates are given for 1280x800 and scaled to the actual screen
            // width and height.
            mainContainer = Util
                    .loadContainer(
                            GTantra.getFileByteData("/oppProfileMenu.menuex",
                                    GameActivity.getInstance()),
                            1280, 800,
                            Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT,
                            true);
            CornersPNGBox scrollBg = new CornersPNGBox(Constants.CORNER_1.getImage(),
                    Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
                    Constants.CORNER_4.getImage());

            // The same corner box is registered as PNG-box resource 0 and also set as the corner
            // background of control 2.
            ResourceManager.getInstance().setPNGBoxResource(0, scrollBg);
            Control cr = Util.findControl(mainContainer, 2);
            cr.setCornerPngBg(scrollBg);
            Control control = Util.findControl(mainContainer, 1);
            control.setPaintShaddow(true);
            control.setBgColor(0xFF373644);

            TextControl textControl = (TextControl) Util.findControl(mainContainer, 29);
            textControl.setText(StringConstants.OPPONENETS_PROFILE);
            textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
            textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
            textControl.setPallate(5);
            textControl.setSelectionPallate(5);
            
			// Trophies are loaded before reset. Any exception in this whole sequence is logged
			// under the ONLINE tag, and mainContainer stays as far as it got.
			loadTrophies();
			 reset();
        } catch (Exception e) {
            Log.v("ONLINE", "Exception in loading opp file "+e.getMessage());
            e.printStackTrace();
        }
    }

    private void loadTrophies() {
		// Control 30 is the scrollable trophy strip. It is emptied first, so calling load again
		// does not duplicate its entries.
		ScrollableContainer container = (ScrollableContainer) Util.findControl(mainContainer, 30);
		container.removeAll();
		
		// One trophy control is added for each club in ClubDesigner.ALL_CLUBS, so the hall-of-fame
		// list must hold at least that many entries; OppHallOfFame.reset creates one for each
		// CLUB_NAMES entry.
		int divideTrophyInto = ClubDesigner.ALL_CLUBS.length;
		for (int trophyCounter = 0; trophyCounter < divideTrophyInto; trophyCounter++) {
			container.addChildren(new ProfileTrophyControl(OppHallOfFame.getInstance().getList().get(trophyCounter).getTrophyID(), OppHallOfFame.getInstance().getList().get(trophyCounter).getWonCount()));
		}
		// Realigned after all children are added, so the strip lays out the full set at once.
		Util.reallignContainer(container);
	}

    @Override
    public boolean pointerPressed(int x, int y) {
        return mainContainer.pointerPressed(x, y);
    }

    @Override
    public boolean pointerReleased(int x, int y) {
        return mainContainer.pointerReleased(x, y);
    }

    @Override
    public boolean pointerDragged(int x, int y) {
        return mainContainer.pointerDragged(x, y);
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
    	 // The container is painted first, so the divider and line are drawn over it.
    	 mainContainer.paintUI(canvas, paint);
 		paintBarAndTRophyTitle(canvas, paint);
    }

	private void paintBarAndTRophyTitle(Canvas canvas, Paint paint) {
        // Control 22 marks the region for this extra drawing. All of it is clipped to the
        // control's on-screen rectangle, taken from getActualX and getActualY.
        Control control = Util.findControl(mainContainer, 22);
        int controlY = Util.getActualY(control);
		int controlX =  Util.getActualX(control);
		canvas.save();
		canvas.clipRect(controlX, controlY, controlX + control.getWidth(), controlY + control.getHeight());
		
		    paint.reset();
		    Bitmap divideBitmap = AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6);

		    // mirror the divider image vertically around the control's top edge
		    canvas.save();
		    canvas.scale(1, -1, 0, controlY);
		    // Under the mirror, a bitmap drawn from controlY - height up to controlY lands from
		    // controlY down to controlY + height, so the divider hangs just below the top edge,
		    // inside the clip.
		    GraphicsUtil.drawScaledBitmap(divideBitmap, 0, controlY - divideBitmap.getHeight(), Constants.SCREEN_WIDTH, divideBitmap.getHeight(), 0, canvas, paint);
		    canvas.restore();
		    // A gradient line in reverseLineGredients is drawn across the full screen width at the
		    // control's top edge, and the clip trims it to the control's width.
		    GraphicsUtil.drawLineWithGredientHorizontal(0, controlY, Constants.SCREEN_WIDTH, controlY, canvas, paint, reverseLineGredients);
		    paint.reset();
		// This restores the canvas state saved before the clip, so later painting is not limited
		// to control 22.
		canvas.restore();
	}

}
