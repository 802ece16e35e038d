/*
 * Checks AlarmTypeEnum's lookups by alarm code. getName and getContent give string resource ids,
 * getRemarts gives text, and getEnable lists the enabled codes in a fixed order. Unknown codes
 * give -1 from the id lookups and "-1" from getRemarts.
 */
package com.calrolix.beidoucheguanjia.enums;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calrolix.beidoucheguanjia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmTypeEnumTest {
    @Test
    public void lookupsGiveTheResourcesAndTheNotFoundValues() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("超速报警", context.getString(AlarmTypeEnum.getName("6")));
        assertEquals("您的车辆已超速", context.getString(AlarmTypeEnum.getContent("6")));
        assertEquals("低电报警", context.getString(AlarmTypeEnum.getName("8")));
        assertEquals(R.string.str_removing, AlarmTypeEnum.getName("38"));
        assertEquals("插拔报警", AlarmTypeEnum.getRemarts("48"));
        assertArrayEquals(new String[]{"1", "5", "6", "8", "9", "10", "21", "26", "38"}, AlarmTypeEnum.getEnable());

        assertEquals(-1, AlarmTypeEnum.getName("2"));
        assertEquals(-1, AlarmTypeEnum.getName("45"));
        // Matching is on the exact string: "01" gives -1 even though "1" is among the enabled
        // codes.
        assertEquals(-1, AlarmTypeEnum.getContent("01"));
        assertEquals("-1", AlarmTypeEnum.getRemarts("45"));
    }
}
