package com.garlevel.util;

import com.garlevel.miniframework.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * Binary writer and reader for records. Layout, with ints in the byte form of
 * miniframework Util.writeInt(out, v, 4):
 * <ul>
 * <li>Integer: the int alone (4 bytes), so a reader may take it back with Util.readInt(in, 4);</li>
 * <li>Serilizable: its class code (4 bytes), then the bytes of its serialize();</li>
 * <li>Vector: the element count (4 bytes), then each element as a Serilizable.</li>
 * </ul>
 * deserialize reads a Vector back, creating each element through getClassObject.
 */
public abstract class Serilize {

	/**
	 * Creates an empty object for a class code; flag is the code, state the index of the element
	 * in its list and stateCount the list size. Null when the code is unknown.
	 */
	public abstract Serilizable getClassObject(int flag, int state, int stateCount);

	public static void serialize(Object o, ByteArrayOutputStream out) throws Exception {
		if (o instanceof Integer) {
			Util.writeInt(out, ((Integer) o).intValue(), 4);
		} else if (o instanceof Vector) {
			Vector list = (Vector) o;
			Util.writeInt(out, list.size(), 4);
			for (int i = 0; i < list.size(); i++) {
				writeSerilizable((Serilizable) list.elementAt(i), out);
			}
		} else if (o instanceof Serilizable) {
			writeSerilizable((Serilizable) o, out);
		} else {
			throw new IllegalArgumentException("Serilize: cannot write " + o);
		}
	}

	private static void writeSerilizable(Serilizable s, ByteArrayOutputStream out) throws Exception {
		Util.writeInt(out, s.getClassCode(), 4);
		out.write(s.serialize());
	}

	public static Object deserialize(ByteArrayInputStream in, Serilize serilizeHelper) throws Exception {
		int count = Util.readInt(in, 4);
		Vector list = new Vector();
		for (int i = 0; i < count; i++) {
			int code = Util.readInt(in, 4);
			Serilizable obj = serilizeHelper.getClassObject(code, i, count);
			if (obj == null) {
				throw new IllegalStateException("Serilize: unknown class code " + code);
			}
			obj.deserialize(in);
			list.addElement(obj);
		}
		return list;
	}
}
