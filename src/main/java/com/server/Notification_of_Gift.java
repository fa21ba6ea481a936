/*
 * Holds one gift notification as a serializable record of sender, gift, message and item details,
 * and keeps the shared list of these records in ServerConstant.notication_list in step with
 * GlobalStorage under the key "NOTIFICATION". saveRMS hands the current list object to
 * GlobalStorage, and loadRMS swaps the static list for the stored one when a stored value exists.
 */
package com.server;

import com.garlevel.util.GlobalStorage;

import java.io.Serializable;
import java.util.ArrayList;

public class Notification_of_Gift  implements   Serializable{
	
	public void setFromUserId(int from_user_id) {
		this.fromUserId = from_user_id;
	}

	public void setGiftId(int giftid) {
		this.giftId = giftid;
	}

	/**
	 * Type codes for a gift request (0) and a sent gift (1); no field of this class holds them.
	 */
	public static final int REQUEST_TYPE = 0 ;  
	public static final int SEND_TYPE = 1 ;
	/**
	 * The three int ids start at -1 and stay there until their setters are called.
	 */
	private int giftAutoId = -1;
	private int giftId = -1;
	private int fromUserId  = -1; 
	private String msg  =  null ;
	private String name = null;
	private String picture_url = null;
	private String deviceID = null;
	private String mode = null;
	private String id = null ;
	private String requestID = null; 
	String itemName =  null ;
	int quantity = 0 ;
	String fbid = null;	
	
	@Override
	public String toString() {
		// Only msg, itemName and quantity appear, so two records with different senders or gifts
		// can print the same.
		return "msg: " + msg + ",itemName: " + itemName + ", quantity: " + quantity ;
	}
	public void setGiftAutoId(int giftAutoId){
		this.giftAutoId = giftAutoId;
	}
	
	
	public int getGiftAutoId() {
		return giftAutoId;
	}

	public int getFromUserId() {
		return fromUserId;
	}
	
	public int getGiftId() {
		return giftId;
	}
	public String getMode() {
		return mode;
	}
	public String getMsg() {
		return msg;
	}
	public String getDeviceID() {
		return deviceID;
	}
	public String getId() {
		return id;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setFbid(String fbid) {
		this.fbid = fbid;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture_url(String picture_url) {
		this.picture_url = picture_url;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}
	public String getName() {
		return name;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getFbid() {
		return fbid;
	}

	public String getItemName() {
		return itemName;
	}

	public String getRequestID() {
		return requestID;
	}

	public String getPicture_url() {
		return picture_url;
	}
	public static void saveRMS() {
		GlobalStorage.getInstance().addValue("NOTIFICATION", ServerConstant.notication_list);
	    	System.out.println("Notification List at SAVE: "+ServerConstant.notication_list.size());
	}
	
	public static void loadRMS() {
	    	if(GlobalStorage.getInstance().getValue("NOTIFICATION") != null) {
	    		// The old list is emptied before the static reference is replaced, so any code
	    		// still holding the old list object sees it empty; when nothing is stored, the
	    		// current list is kept unchanged.
	    		ServerConstant.notication_list.removeAll(ServerConstant.notication_list);
				ServerConstant.notication_list = (ArrayList<Notification_of_Gift>) GlobalStorage.getInstance().getValue("NOTIFICATION");
			}
	    	 System.out.println("Notification List At Load RMS: "+ServerConstant.notication_list.size());
	}
}
