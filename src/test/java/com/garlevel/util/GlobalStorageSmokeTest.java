package com.garlevel.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalStorageSmokeTest {
    @Test
    public void storesAndReadsBackAValue() {
        GlobalStorage storage = GlobalStorage.getInstance();
        storage.init(RuntimeEnvironment.getApplication(), false);
        storage.addValue("coins", Integer.valueOf(1250));
        assertEquals(Integer.valueOf(1250), storage.getValue("coins"));
    }
}
