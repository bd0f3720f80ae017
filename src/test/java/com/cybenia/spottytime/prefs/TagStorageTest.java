package com.cybenia.spottytime.prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagStorageTest {
    @Test
    public void storedValuesAreSharedByEveryStorageAndUnsetKeysReadZero() {
        Context context = RuntimeEnvironment.getApplication();
        TagStorage writer = new SharedPreferencesTagStorage(context);
        assertEquals(0, writer.loadInt(PrefKey.HISTORY_ITEMS_VIEWED));
        assertEquals(0L, writer.loadLong(PrefKey.TIMESTAMP_LOCK_PAUSED));

        writer.saveInt(PrefKey.HISTORY_ITEMS_VIEWED, 7);
        writer.saveLong(PrefKey.TIMESTAMP_LOCK_PAUSED, 1234L);
        writer.commitLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD, 99L);

        TagStorage reader = new SharedPreferencesTagStorage(context);
        assertEquals(7, reader.loadInt(PrefKey.HISTORY_ITEMS_VIEWED));
        assertEquals(1234L, reader.loadLong(PrefKey.TIMESTAMP_LOCK_PAUSED));
        assertEquals(99L, reader.loadLong(PrefKey.TIME_IN_LOCKED_STATE_FOR_PERIOD));
    }
}
