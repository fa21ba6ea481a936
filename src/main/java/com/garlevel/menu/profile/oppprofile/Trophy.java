/*
 * Holds one trophy's id, name and win count and turns it into bytes and back for the Serilizable
 * contract: two four-byte ints, id then win count, followed by the name as written by
 * Util.writeString.
 */
package com.garlevel.menu.profile.oppprofile;

import com.garlevel.miniframework.Util;
import com.garlevel.util.Serilizable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class Trophy implements Serilizable {
	int trophyID;
	int wonCount;
	String trophyName;

	public Trophy() {

	}

	public Trophy(int trophyID, String trophyName, int wonCount) {

		this.trophyID = trophyID;
		this.trophyName = trophyName;
		this.wonCount = wonCount;
	}

	public int getTrophyID() {
		return trophyID;
	}

	public int getWonCount() {
		return wonCount;
	}

	public String getTrophyName() {
		return trophyName;
	}

	public void setTrophyID(int trophyID) {
		this.trophyID = trophyID;
	}

	public void setTrophyName(String trophyName) {
		this.trophyName = trophyName;
	}

	public void setWonCount(int wonCount) {
		this.wonCount = wonCount;
	}

	@Override
	public byte[] serialize() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Util.writeInt(out, trophyID, 4);
		Util.writeInt(out, wonCount, 4);
		Util.writeString(out, trophyName);
		return out.toByteArray();
	}

	@Override
	public ByteArrayInputStream deserialize(ByteArrayInputStream in)
			throws Exception {
		// Reads in exactly the order serialize writes, so the two methods must change together;
		// the same stream is returned so a caller can go on reading whatever follows this record.
		trophyID = Util.readInt(in, 4);
		wonCount = Util.readInt(in, 4);
		trophyName = Util.readString(in);
		return in;
	}


	@Override
	public int getClassCode() {
		return 101;
	}
}
