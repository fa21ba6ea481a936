/*
 * Shows a static information screen. load reads the layout from the info.menuex resource, fills in
 * the title and description text and styles the backgrounds. The singleton then paints the
 * container and forwards press, release and drag events to it, and back navigation switches the
 * canvas to game state 2.
 */
package com.garlevel.menu.information;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;

public class InfoMenu implements MenuImplementor {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    static InfoMenu instance;
    /**
     * Holds every control of the screen; it stays null until load reads the layout.
     */
    private ScrollableContainer mainContainer;

    public static final int ID_PLAY_FIRST_CLOSE = 6;
    public static final int IDENTIFIER_CLOSE_BUTTON = 2001;

    public static InfoMenu getInstance() {
        if (instance == null) {
            instance = new InfoMenu();
        }
        return instance;
    }

    public void reset() {
        Util.reallignContainer(mainContainer);
    }

    public void load() {
        try {
            mainContainer = Util.loadContainer(GTantra.getFileByteData("/info.menuex",MancalaMidlet.getInstance()),
                    1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
            // Controls are looked up by their layout ids: 2 is the title, 8 the panel background,
            // 1 the title bar and 9 the description.
            MultilineTextControl title = (MultilineTextControl) Util.findControl(mainContainer, 2);
            title.setText(StringConstants.INFORMATION);
            title.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
            title.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
            title.setPallate(5);
            title.setSelectionPallate(5);
            
            CornersPNGBox bgCornorPng = new CornersPNGBox(
                    Constants.CORNER_1.getImage(),
                    Constants.CORNER_2.getImage(),
                    Constants.CORNER_3.getImage(),
                    -1,
                    Constants.CORNER_4.getImage());
            
            // The corner box is registered in resource slot 0 and is also attached directly to
            // control 8.
            ResourceManager.getInstance().setPNGBoxResource( 0, bgCornorPng );
            Control bg = Util.findControl( mainContainer, 8 );
            bg.setCornerPngBg(bgCornorPng);
            
            Control infoMenuTitleBgBox = Util.findControl(mainContainer, 1);
            infoMenuTitleBgBox.setPaintShaddow( true);
            // The title bar gets a shadow and the opaque colour 0xff373644.
            infoMenuTitleBgBox.setBgColor( 0xff373644 );
            
            MultilineTextControl descControl = (MultilineTextControl) Util.findControl(mainContainer, 9);
		    descControl.setText(StringConstants.INFO_DESC);
		    descControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    descControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    descControl.setPallate(35);
            descControl.setSelectionPallate(35);
            
        } catch (Exception ex) {
            // A failure is only printed; the controls set up before it keep their settings.
            ex.printStackTrace();
        }
        // Runs even after a failure and realigns whatever was loaded.
        reset();
    }

    public void paint(Canvas g, Paint paint) {
        mainContainer.paintUI(g, paint);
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
    public void update() {
    }

    public void onBackPressed() {
        MancalaCanvas.getInstance().setGamestate( 2 );
    }

    
}
