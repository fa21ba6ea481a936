/*
 * Lazily created singleton that returns a new trophy object from HallOfFame for flag 101, and null
 * for any other flag, whatever the state arguments.
 */
package com.garlevel.util;

import com.garlevel.menu.profile.HallOfFame;

public class SerilizeHelper extends Serilize {
	private static SerilizeHelper instance=null;
	public static final int ID_TROPHIES = 101;
 	
	private SerilizeHelper(){}
	public static SerilizeHelper getInstance(){
		if(instance == null){
			instance = new SerilizeHelper();
		}
		return instance;
	}
	@Override
	public Serilizable getClassObject(int flag, int state, int stateCount) {
		if(flag == ID_TROPHIES){
			return HallOfFame.getInstance().getNewTrophyObject();
		}
		
		return null ;
 	}

}
