/*
 * Keeps a process-wide store of Java-serializable objects, saved as Base64 text in an Android
 * SharedPreferences file and, when init turns SQL on, mirrored into SQLGlobalStorage. Callers take
 * the singleton from getInstance and must call init with a Context first; until then the
 * preference methods return without effect and getValue yields null. Writes, removals and clears
 * go to both stores, each in its own try block so a failure in one still lets the other run. Reads
 * prefer SQL and fall back to the preferences, copying any value found there into SQL.
 */
package com.garlevel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GlobalStorage {

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one store and its
     * settings.
     */
    private static GlobalStorage instance;
    private Context context;
    private boolean useSql = false;
    private SharedPreferences sharedPreferences;

    private GlobalStorage() {
    }

    /**
     * Reported by isInit; the storage methods do not read it, they rely on validate finding a
     * context.
     */
    boolean init = false;

    /**
     * A repeated call replaces the context and SQL flag, but a preferences file already opened by
     * validate stays in use. A failure in SQLGlobalStorage.init is only printed and useSql stays
     * true, so later SQL calls still run inside their own try blocks.
     */
    public void init(Context context, boolean useSql) {
        init = true;
        this.useSql = useSql;
        this.context = context;
        if (useSql) {
            try {
                SQLGlobalStorage.init(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isInit() {
        return init;
    }

    public static synchronized GlobalStorage getInstance() {
        if (instance == null) {
            instance = new GlobalStorage();
        }
        return instance;
    }

    /**
     * The preferences copy is written first; an exception there is printed and the SQL write is
     * still attempted.
     */
    public void addValue(String key, Object value) {
        try {
            addValueSharedPref(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (useSql) {
                SQLGlobalStorage.getInstance().addValue(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            clearSharedPref();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (useSql) {
                SQLGlobalStorage.getInstance().clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        try {
            removeSharedPref(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (useSql) {
                SQLGlobalStorage.getInstance().remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: with SQL on, a key held only in the preferences is read from there and then added
     * to SQL, so the next read is served from SQL.
     */
    public Object getValue(String key) {
        Object value = null;
        if (useSql) {
            try {
                value = SQLGlobalStorage.getInstance().getValue(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (value == null) {
            try {
                value = getValueSharedPref(key);
                if (value != null) {
                    try {
                        if (useSql) {
                            SQLGlobalStorage.getInstance().addValue(key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    //sharedPref
    public void addValueSharedPref(String key, Object value) {
        if (!validate()) {
            return;
        }

        // An existing key goes through remove, which deletes it from the preferences and, with SQL
        // on, from SQL too, before the new text is written; addValue then writes the SQL copy
        // again.
        if (sharedPreferences.contains(key)) {
            remove(key);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, seralize(value));
        editor.commit();
    }

    public void clearSharedPref() {
        if (!validate()) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    public void removeSharedPref(String key) {
        if (!validate()) {
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public Object getValueSharedPref(String key) {
        if (validate()) {
            if (sharedPreferences.contains(key)) {
                // The stored string is Base64 text from seralize; text that fails to deserialize
                // makes deseralize print a message and return null.
                String value = sharedPreferences.getString(key, "NULL");
                return deseralize(value);
            }
        }
        return null;
    }

    /**
     * Returns false until init has supplied a context. The preferences file is opened in private
     * mode.
     */
    private boolean validate() {
        // The preferences file is opened once, on the first call after a context is set, and
        // reused afterwards.
        if (context != null && sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("GlobalStorage", Context.MODE_PRIVATE);
        }

        if (sharedPreferences == null) {
            System.out.print("GloabalStorage: initilize the GloabalStorage");
            return false;
        }
        return true;
    }


    /**
     * Uses Java serialization, so the object and everything it references must be Serializable; on
     * any failure a message is printed and null is returned.
     */
    private String seralize(Object obj) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            objectOutputStream.close();
            byteArrayOutputStream.close();
            return new String(encode(byteArray));
        } catch (Exception e) {
            System.out.print("GlobalStorage:error while seralizing the object");
        }
        return null;
    }

    /**
     * Reverses seralize: decode turns the text back into bytes and readObject rebuilds the object;
     * corrupt text or an unloadable class is caught and yields null.
     */
    private Object deseralize(String obj) {
        try {
            byte[] bytes = decode(obj);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = objectInputStream.readObject();
            byteArrayInputStream.close();
            objectInputStream.close();
            return object;

        } catch (Exception e) {
            System.out.print("GlobalStorage:error while deseralizing the object");
        }
        return null;
    }

    /**
     * Standard Base64 alphabet; a character's index is its 6-bit value, so charAt encodes and
     * indexOf decodes.
     */
    private static final String base64codes = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Scratch space for four 6-bit values, shared by encode and decode because it is static.
     */
    private static int[] aux = new int[4];

    /**
     * Packs each three input bytes into four 6-bit indices, most significant bits first, and pads
     * the tail with '=' so the output length is a multiple of four.
     */
    public static String encode(byte[] data) {

        byte[] auxb = new byte[3];

        int completeTriplets = data.length / 3;
        int leftOver = data.length % 3;
        StringBuilder buffer = new StringBuilder();
        int i;
        int i1;
        for (i = 0; i < completeTriplets; i++) {
            i1 = i * 3;
            auxb[0] = data[i1];
            auxb[1] = data[i1 + 1];
            auxb[2] = data[i1 + 2];

            // The mask after each unsigned shift drops the sign bits a negative byte gains when
            // widened to int, e.g. byte 0x80 gives 0x20.
            aux[0] = (auxb[0] >>> 2 & 0x3f);
            aux[1] = (((auxb[0] & 0x3) << 4) + (auxb[1] >>> 4 & 0xf));
            aux[2] = (((auxb[1] & 0xf) << 2) + (auxb[2] >>> 6 & 0x3));
            aux[3] = (auxb[2] & 0x3f);

            buffer.append(base64codes.charAt(aux[0]));
            buffer.append(base64codes.charAt(aux[1]));
            buffer.append(base64codes.charAt(aux[2]));
            buffer.append(base64codes.charAt(aux[3]));
        }

        /* do the last few bits */
        if (i == completeTriplets) {
            switch (leftOver) {
                case 0:
                    break;
                case 1:
                    aux[0] = (((data[i * 3] & 0xff) >>> 2) & 0x3f);
                    aux[1] = (((data[i * 3] & 0x3) << 4));
                    buffer.append(base64codes.charAt(aux[0]));
                    buffer.append(base64codes.charAt(aux[1]));
                    buffer.append("==");
                    break;
                // Example: bytes 0x41 0x42 leave two over, giving indices 16, 20 and 8, so the
                // text is "QUI=".
                case 2:
                    aux[0] = (((data[i * 3] & 0xff) >>> 2) & 0x3f);
                    aux[1] = (((data[i * 3] & 0x3) << 4) + (((data[i * 3 + 1] & 0xff) >>> 4) & 0xf));
                    aux[2] = (((data[i * 3 + 1] & 0xf) << 2));
                    buffer.append(base64codes.charAt(aux[0]));
                    buffer.append(base64codes.charAt(aux[1]));
                    buffer.append(base64codes.charAt(aux[2]));
                    buffer.append('=');
                    break;
            }
        }

        return buffer.toString();
    }

    public static byte[] decode(String stringEncoded) {

        // Everything from the first '=' on is ignored, so only the unpadded length decides how
        // many bytes come out.
        int indexEqualSign = stringEncoded.indexOf("=");
        if (indexEqualSign != -1) {
            stringEncoded = stringEncoded.substring(0, indexEqualSign);
        }

        int sixBitGroups = stringEncoded.length() / 4;
        int leftOver = stringEncoded.length() % 4;
        // A full group of four characters gives three bytes and a tail of two or three characters
        // gives one or two, e.g. "QUI" has length 3, so 0*3 + 2 = 2 bytes.
        int destSize = sixBitGroups * 3 + ((leftOver != 0) ? 1 : 0) * ((leftOver - 1));
        byte[] output = new byte[destSize];

        int[] auxc = new int[3];

        int i = 0;
        for (; i < sixBitGroups; i++) {

            int i1 = i * 4;
            aux[0] = base64codes.indexOf(stringEncoded.charAt(i1));
            aux[1] = base64codes.indexOf(stringEncoded.charAt(i1 + 1));
            aux[2] = base64codes.indexOf(stringEncoded.charAt(i1 + 2));
            aux[3] = base64codes.indexOf(stringEncoded.charAt(i1 + 3));

            // Reverses the encode split: the 24 bits of four indices are cut back into three
            // bytes; % 16 and % 4 keep only the low bits of the middle indices.
            auxc[0] = (aux[0] << 2) + (aux[1] >>> 4);
            auxc[1] = ((aux[1] % 16) << 4) + (aux[2] >>> 2);
            auxc[2] = ((aux[2] % 4) << 6) + aux[3];

            output[i * 3] = (byte) auxc[0];
            output[i * 3 + 1] = (byte) auxc[1];
            output[i * 3 + 2] = (byte) auxc[2];
        }
        if (i == sixBitGroups) {

            if (leftOver == 2) {
                aux[0] = base64codes.indexOf(stringEncoded.charAt(i * 4));
                aux[1] = base64codes.indexOf(stringEncoded.charAt((i) * 4 + 1));

                auxc[0] = (aux[0] << 2) + (aux[1] >>> 4);

                output[i * 3] = (byte) auxc[0];

            }
            // Example: "QUI" gives indices 16, 20 and 8, so the bytes are (16<<2)+(20>>>4) = 65
            // and ((20%16)<<4)+(8>>>2) = 66.
            if (leftOver == 3) {

                aux[0] = base64codes.indexOf(stringEncoded.charAt(i * 4));
                aux[1] = base64codes.indexOf(stringEncoded.charAt((i) * 4 + 1));
                aux[2] = base64codes.indexOf(stringEncoded.charAt((i) * 4 + 2));

                auxc[0] = (aux[0] << 2) + (aux[1] >>> 4);
                auxc[1] = ((aux[1] % 16) << 4) + (aux[2] >>> 2);

                output[i * 3] = (byte) auxc[0];
                output[i * 3 + 1] = (byte) auxc[1];
            }
        }

        return output;
    }

    /**
     * Round-trips the first argument's bytes through encode and decode; args needs at least one
     * element.
     */
    public static void main(String[] args) {
        byte[] data = args[0].getBytes();

        String stringData = encode(data);

        byte[] backData = decode(stringData);
        try {

            String backStringData = new String(backData, "ISO-8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
