/*
 * Static chat data shared by the chat menu controls: three pages of nine messages, a flag for each
 * page saying whether it is unlocked, and the index of the page on screen. Only page 0 starts
 * unlocked. Unlocking a page sets its flag and saves the whole flag array to GlobalStorage, and
 * loadRms restores that array when a saved value exists. Emoticon codes in the messages map to
 * animations in the chat animation group.
 */
package com.garlevel.menu.chatmenu;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.util.GlobalStorage;

public class ChatDesigner {

	
	public static final String EMOT_NORMAL = ":)";
	public static final String EMOT_HAPPY = ":D";
	public static final String EMOT_SAD = ":(";
	public static final String EMOT_FUSTRATED = ":-L";
	public static final String EMOT_GOODLUCK = "%%-";
	public static final String EMOT_LAUGH = ":))";
	public static final String EMOT_CRY = ":((";
	public static final String EMOT_ANGRY = ":-@";
	
	public static final String EMOT_Love = "Love";
	public static final String EMOT_Ohh = "Ohh";
	public static final String EMOT_Opps = "Oops";
	public static final String EMOT_Blink = ":P";
	
	/**
	 * One flag for each row of messeges; ChatArrowControl uses its length as the page count.
	 */
	public static boolean[] pagesStatus = {true, false, false};
	
	
	/**
	 * Changed by ChatArrowControl and read by unlockCurrentChatPage, so it must point at the page
	 * that was bought.
	 */
	public static int currentPageIndex = 0;

	
	/**
	 * On each page the last four entries are emoticon codes that getEmotAnimation resolves; the
	 * first five are plain text.
	 */
	public static String messeges[][] = {
		{"Your Turn", "Rematch ?", "Oops!", "Sure!", "No Thanks", ":)", ":D", ":(", ":-L"},
		{"Never Give Up.", "You Can do it.", "I will win.", "Epic Game!", "Do you like me?", "%%-", ":))", ":((", ":-@"},
		{"In you face!", "You are great!", "Bring it on!", "I Love you!", "Nice Move!!", EMOT_Love, EMOT_Ohh, EMOT_Blink, EMOT_Opps}
	};
	
	
	public static boolean getPagesStatus(int index) {
		return pagesStatus[index];
	}
	
	/*
	 * returns messeges at perticular page
	 */
	public static String[] getPageMesseges(int index) {
		return messeges[index];
	}
	
	/**
	 * Each code maps to a fixed slot, 0 to 11, in the chat animation group; unknown text returns
	 * null, and a null id throws NullPointerException from the string switch.
	 */
	public static ENAnimation getEmotAnimation(String id){
		switch (id) {
		case EMOT_NORMAL:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(0);
		case EMOT_HAPPY:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(1);
		case EMOT_SAD:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(2);
		case EMOT_FUSTRATED:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(3);
		case EMOT_GOODLUCK:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(4);
		case EMOT_LAUGH:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(5);
		case EMOT_CRY:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(6);
		case EMOT_ANGRY:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(7);
		case EMOT_Love:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(8);
		case EMOT_Ohh:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(9);
		case EMOT_Blink:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(10);
		case EMOT_Opps:
			return AnimGroupHandler.getChatAnimGroup().getAnimation(11);
		default:
			break;
		}
		return null;
	}
	
	public static void unlockCurrentChatPage(){
		pagesStatus[currentPageIndex] = true;
		saveRms();
	}
	
	private static void saveRms() {
		
		// The flag array object itself is handed to storage under this key, not a single page's
		// flag.
		GlobalStorage.getInstance().addValue("rmsChatdesigner", ChatDesigner.pagesStatus);

	}

	public static void loadRms(){
		
		// When nothing has been saved, the default flags with only page 0 unlocked stay in place.
		if(GlobalStorage.getInstance().getValue("rmsChatdesigner")!= null)
		{
			// This replaces the array reference, so any code holding the old array keeps the old
			// flags.
			ChatDesigner.pagesStatus = (boolean[])GlobalStorage.getInstance().getValue("rmsChatdesigner");
		}
	}
	
	/**
	 * Page 1 costs 500 and page 2 costs 1500; any other index, including the already unlocked page
	 * 0, returns 0.
	 */
	public static int getPageUnlockPrice(int index){
		switch (index) {
		case 1:
			return 500;
			
		case 2:
			return 1500;
			
		default:
			return 0;
		}
	}
}
