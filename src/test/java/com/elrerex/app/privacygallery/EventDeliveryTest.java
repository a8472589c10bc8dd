package com.elrerex.app.privacygallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventDeliveryTest {
    /** The smallest screen on PgActivity: its prefs filled as the generated screens fill them. */
    public static class Screen extends PgActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            prefs = new AppPreferences(this);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void anEventPostedFromABackgroundThreadReachesTheScreenOnTheMainThread() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Thread worker = new Thread(() -> EventBus.getDefault().post(new PlaceholderHolder()));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(com.colureapp.privacygallery.R.string.pls_wait_minutes), ShadowToast.getTextOfLatestToast());
    }
}
