/*
 * One Robolectric test starts MainActivity with AppHost's backend and a registered
 * SleepMusicService. It checks that the bound service reaches both BaseApplication and the
 * activity. It then clicks each bottom tab in turn and expects exactly one visible fragment of the
 * matching class.
 */
package com.gz.tfw.healthysports.tide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.ui.fragment.RobotsFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.SleepAidFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.TideSleepFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.sleep.SleepMonitorFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.sleep.SleepMusicIndexFragment;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The class of the one visible top-level fragment. */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails on a second visible fragment, so the helper also proves only one is
                // showing; it returns null when none is.
                assertNull(shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void startsBindsServiceAndEachTabShowsItsFragment() {
        AppHost.startBackend();
        // Cleared first so that the assertSame below proves this activity's binding set it.
        BaseApplication.mSleepMusicService = null;
        SleepMusicService service = AppHost.registerService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bind result is delivered through the main looper, which must run before the service
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, BaseApplication.mSleepMusicService);
        assertSame(service, main.getMusicService());
        // With no tab clicked yet, the music index fragment is the one shown.
        assertEquals(SleepMusicIndexFragment.class, shown(main));

        // Tabs and fragment classes are paired by index; the loop ends on the music tab, back at
        // the start fragment.
        int[] tabs = {R.id.rb_main_aid, R.id.rb_main_tide, R.id.rb_main_monitor, R.id.rb_main_robot, R.id.rb_main_music};
        Class<?>[] fragments = {SleepAidFragment.class, TideSleepFragment.class, SleepMonitorFragment.class,
                RobotsFragment.class, SleepMusicIndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(fragments[i], shown(main));
        }
    }
}
