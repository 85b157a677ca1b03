/*
 * Robolectric tests for the sleep-aid tab of MainActivity: its three lists, its banner, and play
 * and pause through SleepMusicService. setUp clears the static service, registers a new one,
 * builds MainActivity, idles the main looper and opens the tab. The test first sees
 * placeholder-sized lists, waits for backend data, then taps a row's play button and follows the
 * service's state and the button icon. tearDown destroys the service after every test.
 */
package com.gz.tfw.healthysports.tide.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;
import com.youth.banner.Banner;
import com.youth.xframe.adapter.XRecyclerViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepAidFragmentTest {
    private SleepMusicService service;
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.startBackend();
        // Clears any service left from an earlier test before the new one is registered.
        BaseApplication.mSleepMusicService = null;
        service = AppHost.registerService();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work queued by the activity's setup before the tab is opened.
        idle();
        main.findViewById(R.id.rb_main_aid).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> names(int id) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list, so names come from data, not rendered rows.
        for (Object o : ((XRecyclerViewAdapter<?>) ((RecyclerView) main.findViewById(id)).getAdapter()).getDataLists()) {
            names.add(((PlayerList) o).getName());
        }
        return names;
    }

    /** The laid out first row's second play button. */
    private ImageView playButton() {
        // Row 1 of the day list is the second track, "专注冥想", once backend data is in.
        return AppHost.row(main.findViewById(R.id.rlv_day), 1).findViewById(R.id.iv_sleep_music);
    }

    private int icon() {
        return shadowOf(playButton().getDrawable()).getCreatedFromResId();
    }

    /** Its progress thread outlives the test. */
    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void rowsFillFromBackendAndPlayTapPlaysThenPauses() {
        // Right after the tab opens, each of the three lists holds six items, before the backend
        // data replaces them.
        for (int id : new int[]{R.id.rlv_day, R.id.rlv_noon, R.id.rlv_help_sleep}) {
            assertEquals(6, names(id).size());
        }

        // The first tab has a banner with this id too.
        Banner<?, ?> banner = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.banner);
        // The day list dropping to the backend's two items, together with the banner having an
        // adapter, shows that both loads have finished.
        AppHost.idleUntil(() -> names(R.id.rlv_day).size() == 2 && banner.getAdapter() != null);
        assertEquals(List.of("晨间呼吸", "专注冥想"), names(R.id.rlv_day));
        assertEquals(List.of("午间小憩"), names(R.id.rlv_noon));
        assertEquals(List.of("雨夜入眠", "睡前故事1"), names(R.id.rlv_help_sleep));
        assertEquals(2, banner.getRealCount());

        // Both media URLs are registered again with a 600000 ms length before playing.
        AppHost.media("http://media.example/t1.mp3", 600000);
        AppHost.media("http://media.example/t2.mp3", 600000);
        playButton().performClick();
        // Waits until the service reports playing before checking the track and icon.
        AppHost.idleUntil(service::isPlaying);
        assertEquals("专注冥想", service.getPlayrList().getName());
        assertEquals(R.drawable.ic_svg_sleep_pause, icon());

        playButton().performClick();
        idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_svg_sleep_play, icon());

        // The service has the row's list: next wraps to its first.
        service.playNext();
        // The service was at index 1 of a two-item list, so next wraps to index 0, "晨间呼吸", and
        // keeps playing.
        idle();
        assertEquals("晨间呼吸", service.getPlayrList().getName());
        assertTrue(service.isPlaying());
    }
}
