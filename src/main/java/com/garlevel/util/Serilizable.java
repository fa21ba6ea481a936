package com.garlevel.util;

import java.io.ByteArrayInputStream;

/**
 * An object that Serilize can write and read back. getClassCode tells the reader which class to
 * create (see Serilize.getClassObject).
 */
public interface Serilizable {

	byte[] serialize() throws Exception;

	/**
	 * Reads this object's fields from the stream and returns the same stream, positioned after
	 * them.
	 */
	ByteArrayInputStream deserialize(ByteArrayInputStream in) throws Exception;

	int getClassCode();
}
