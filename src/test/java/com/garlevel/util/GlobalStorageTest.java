package com.garlevel.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageTest {

    @Test
    public void savedRecordReadsBackAndIsReplacedByTheNextSave() {
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        GlobalStorage.getInstance().clear();
        assertNull(Util.getRmsData("record"));

        byte[] first = { 0, 1, -1, 127, -128, 42 };
        Util.updateRecord("record", first);
        assertArrayEquals(first, Util.getRmsData("record"));

        Util.updateRecord("record", new byte[] { 7 });
        assertArrayEquals(new byte[] { 7 }, Util.getRmsData("record"));
    }

    @Test
    public void base64IsTheStandardEncodingAndDecodesBack() {
        for (int length = 0; length <= 7; length++) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (200 + i * 37);
            }
            String text = GlobalStorage.encode(data);
            assertEquals(java.util.Base64.getEncoder().encodeToString(data), text);
            assertArrayEquals(data, GlobalStorage.decode(text));
        }
    }
}
