package com.garlevel.multiplyer;

/**
 * A game-play packet kept for resending, with its sequence id. Ids are given out in order from
 * FIRST_ID; lastReadId is the id of the last packet read from the opponent, so the next one
 * expected is lastReadId + 1.
 */
public class Packets {

	private static final int FIRST_ID = 1;
	private static int idGenerator = FIRST_ID;
	public static int lastReadId = FIRST_ID - 1;

	int id;
	private String dataToSend;

	public Packets(int id, String data) {
		this.id = id;
		this.dataToSend = data;
	}

	public int getId() {
		return id;
	}

	public String getDataToSend() {
		return dataToSend;
	}

	public void setDataToSend(String dataToSend) {
		this.dataToSend = dataToSend;
	}

	public static synchronized int generateNextId() {
		return idGenerator++;
	}

	/**
	 * The id the next packet will get.
	 */
	public static int getIdGenerator() {
		return idGenerator;
	}

	/**
	 * Starts both sequences again for a new match.
	 */
	public static synchronized void reset() {
		idGenerator = FIRST_ID;
		lastReadId = FIRST_ID - 1;
	}
}
