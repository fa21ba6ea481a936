package com.garlevel.mancala;

import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.menu.profile.stone.StoneDesigner;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.ImageLoadInfo;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

/**
 * Game canvas that also receives zone, room and rewarded-video callbacks, and owns loading and
 * unloading of the board and stone images.
 */
public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener,
		RewardedVideoAdListener {

	/**
	 * Used by unloadingameResources to unload the offline players menu when the game is not
	 * online.
	 */
	MancalaEngine mancalaEngine;

	/**
	 * Points the shared stone image fields in Constants at the file set for the current stone id.
	 * It only builds ImageLoadInfo objects and clears nothing, so call unloadingameResources first
	 * if a previous set should be released.
	 */
	public void loadStone() {
		// Offline games use the offline stone; online and friend games use the stone picked in the designer.
		int stoneId = !(Constants.IS_PLAYIN_ONLINE || Constants.IS_PLAYIN_WITH_FRIEND) ? getOfflineStoneId() : StoneDesigner.getStoneSelcted();
		
		// Each case fills all eight stone fields, four plain images and four shadow images, so
		// later drawing and unloading find a full set for whatever id is selected.
		switch (stoneId) {
		case 0:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("m1.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("m2.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("m3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("m4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("m1_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW = new ImageLoadInfo("m2_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("m3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("m4_s.png", (byte) 0);
			break;
		// In cases 1, 4, 5, 6 and 7 the dark-blue and white slots load the same file, so those two
		// stone kinds look alike on the board.
		case 1:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-4_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-4_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-4_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-4_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-4_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-4_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-4_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-4_3s.png", (byte) 0);
			break;
		case 2:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n2_a.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n2_b.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n2_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n2_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n2_a-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n2_b-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n2_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n2_d-s.png", (byte) 0);
			break;
		case 3:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("g1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("g2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("g3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("g4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("g1_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("g2_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("g3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("g4_s.png", (byte) 0);
			break;
		case 4:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-5_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-5_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-5_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-5_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-5_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-5_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-5_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-5_3s.png", (byte) 0);
			break;
		case 5:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-1_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-1_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-1_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-1_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-1_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-1_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-1_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-1_3s.png", (byte) 0);
			break;
		case 6:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-3_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-3_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-3_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-3_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-3_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-3_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-3_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-3_3s.png", (byte) 0);
			break;
		case 7:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-2_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-2_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-2_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-2_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-2_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-2_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-2_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-2_3s.png", (byte) 0);
			break;
        case 8:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("c1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("c2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("c3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("c4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("c1_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("c2_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("c3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("c4_s.png", (byte) 0);
			break;
        case 9:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("i1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("i2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("i3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("i4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("i1_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("i2_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("i3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("i4_s.png", (byte) 0);
			break;
        case 10:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n1_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n1_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n1_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n1_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n1_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n1_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n1_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n1_d-s.png", (byte) 0);
			break;
		case 11:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n3_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n3_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n3_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n3_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n3_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n3_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n3_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n3_d-s.png", (byte) 0);
			break;
		case 12:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n4_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n4_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n4_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n4_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n4_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n4_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n4_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n4_d-s.png", (byte) 0);
			break;
		case 13:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n5_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n5_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n5_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n5_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n5_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n5_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n5_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n5_d-s.png", (byte) 0);
			break;
		case 14:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n6_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n6_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n6_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n6_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n6_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n6_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n6_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n6_d-s.png", (byte) 0);
			break;
		case 15:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n7_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n7_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n7_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n7_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n7_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n7_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n7_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n7_d-s.png", (byte) 0);
			break;
		case 16:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n8-a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n8-b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n8-c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n8-d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n8-a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n8-b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n8-c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n8-d-s.png", (byte) 0);
			break;
		// An id outside 0 to 16 changes nothing, so the stone fields keep their earlier values,
		// which are null after unloadingameResources.
		default:	
			break;
		}
	}

	/**
	 * Releases the in-game images and the menus tied to the current game mode, then nulls the
	 * stone and dish fields so loadStone can assign a fresh set.
	 */
	public void unloadingameResources() {

		// These images are cleared without a null check and are never set to null here, so they
		// must stay assigned for the whole life of the canvas.
		Constants.ARROW_FOR_TURN_SHOW.clear();
		Constants.MANCALA_BG_IMAGE_1.clear();
		Constants.MANCALA_BG_IMAGE_2.clear();
		Constants.MANCALA_BG_IMAGE_3.clear();
		Constants.MANCALA_BG_IMAGE_4.clear();
		Constants.MANCALA_BG_IMAGE_6.clear();
		Constants.MANCALA_BG_IMAGE_7.clear();
		Constants.MANCALA_BG_IMAGE_8.clear();
		Constants.MANCALA_BG_IMAGE_9.clear();
		// Only IS_PLAYIN_ONLINE picks this branch; a game with IS_PLAYIN_WITH_FRIEND set but
		// IS_PLAYIN_ONLINE unset takes the else branch.
		if (Constants.IS_PLAYIN_ONLINE) {
			ChatMenu.getInstance().unload();
			OppProfileMenu.getInstance().unload();
			ProfileMenu.getInstacne().unloadTrophyImages();
		} else {
			// mancalaEngine must be non-null whenever this runs for a game that is not online.
			mancalaEngine.unloadOfflinePlayersMenu();
		}
		// These fields are set to null at the end of this method, so the checks keep a second
		// call, or a call made before anything was loaded, from throwing.
		if(Constants.MANCALA_BIG!=null)
		Constants.MANCALA_BIG.clear();	
		if(Constants.MANCALA_DISH!=null)
		Constants.MANCALA_DISH.clear();
		if(Constants.MANCALA_NO_DISH!=null)
		Constants.MANCALA_NO_DISH.clear();
		if(Constants.SELECTED_RING_IMAGE!=null)
		Constants.SELECTED_RING_IMAGE.clear();	
		if(Constants.STONE_BLUE_DARK_IMAGE!=null)
		Constants.STONE_BLUE_DARK_IMAGE.clear();
		if(Constants.STONE_WHITE_IMAGE!=null)
		Constants.STONE_WHITE_IMAGE.clear();
		if(Constants.STONE_RED_IMAGE!=null)
		Constants.STONE_RED_IMAGE.clear();
		if(Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_BLUE_IMAGE.clear();
		if(Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW.clear();
		if( Constants.STONE_WHITE_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_WHITE_IMAGE_WITH_SHADOW.clear();
		if(Constants.STONE_RED_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_RED_IMAGE_WITH_SHADOW.clear();
		if(Constants.STONE_BLUE_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_BLUE_IMAGE_WITH_SHADOW.clear();
		if(Constants.MANCALA_NO_DISH!=null)
		Constants.MANCALA_NO_DISH.clear();
		// Nulling every stone and dish field after clearing lets the null checks above skip them
		// on a repeat call, and makes loadStone's next run the only way they become usable again.
		Constants.MANCALA_BIG =null;
		Constants.MANCALA_DISH=null;
		Constants.MANCALA_NO_DISH=null;
		Constants.STONE_BLUE_DARK_IMAGE=null;
		Constants.STONE_WHITE_IMAGE=null;
		Constants.STONE_RED_IMAGE =null;
		Constants.STONE_BLUE_IMAGE=null;
		Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW=null;
		Constants.STONE_WHITE_IMAGE_WITH_SHADOW=null;
		Constants.STONE_RED_IMAGE_WITH_SHADOW =null;
		Constants.STONE_BLUE_IMAGE_WITH_SHADOW =null;
		Constants.MANCALA_NO_DISH =null;
	}

}
