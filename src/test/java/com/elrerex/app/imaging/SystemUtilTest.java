/*
 * Robolectric test checking that SystemUtil.getCacheSizeBytes returns the given percentage of the
 * memory class, expressed in bytes.
 */
package com.elrerex.app.imaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {
    @Test
    public void theCacheShareOfALargeMemoryClassIsThatShareOfIt() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the memory class on the shadow ActivityManager fixes the input the method reads.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        // The expected value is computed in long because 256 * 1024 * 1024 * 80 = 21,474,836,480,
        // which exceeds int. Divided by 100 it truncates to 214,748,364 before the cast.
        assertEquals((int) (256L * 1024 * 1024 * 80 / 100), SystemUtil.getCacheSizeBytes(context, 80));
    }
}
