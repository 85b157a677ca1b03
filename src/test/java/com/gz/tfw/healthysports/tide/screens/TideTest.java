/*
 * Robolectric tests for the tide tab of MainActivity and its course screens, TIdeMusicActivity and
 * SleepModitationActivity, played through one SleepMusicService. setUp starts the backend,
 * registers the service, puts it into BaseApplication.mSleepMusicService and registers two media
 * URLs of 200000 ms each. Tests read list contents from the adapters' data (names) and icons from
 * the drawable's source resource (icon). They build course PlayerList values whose id picks the
 * case under test. After each click that changes playback, the main looper is idled before the
 * service and the icons are checked.
 */
package com.gz.tfw.healthysports.tide.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.gz.tfw.healthysports.tide.AppHost.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.activity.SleepModitationActivity;
import com.gz.tfw.healthysports.tide.ui.activity.TIdeMusicActivity;
import com.gz.tfw.healthysports.tide.ui.fragment.TideSleepFragment;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;
import com.youth.xframe.adapter.XRecyclerViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TideTest {
    /**
     * A new service is assigned before each test and used to assert playing state and the current
     * track.
     */
    private SleepMusicService service;

    @Before
    public void setUp() {
        AppHost.startBackend();
        service = AppHost.registerService();
        // Makes the static field and this test's field refer to the same service instance.
        BaseApplication.mSleepMusicService = service;
        // 200000 ms is 3 minutes 20 seconds, which is the "03:20" total expected in the progress
        // text.
        AppHost.media("http://media.example/t1.mp3", 200000);
        AppHost.media("http://media.example/t2.mp3", 200000);
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list instead of rendered rows, so it works without layout. It
        // assumes an XRecyclerViewAdapter of PlayerList items and throws ClassCastException
        // otherwise.
        for (Object o : ((XRecyclerViewAdapter<?>) rv.getAdapter()).getDataLists()) {
            names.add(((PlayerList) o).getName());
        }
        return names;
    }

    private static int icon(View v) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /**
     * Only the id and name are set, with no audio URL. The id picks each case: 0 closes the
     * screen, 999 has no track list, and 101 has two tracks.
     */
    private static PlayerList course(int id) {
        PlayerList p = new PlayerList();
        p.setId(id);
        p.setName("呼吸课程");
        return p;
    }

    @Test
    public void categoriesSwapGridAndCourseOpensTrackList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tide).performClick();
        RecyclerView titles = main.findViewById(R.id.rlv_tide_title);
        RecyclerView grid = main.findViewById(R.id.rlv_tide_music);
        assertEquals(List.of("海浪", "雨声", "森林"), names(titles));
        assertEquals("海浪", ((TextView) row(titles, 0).findViewById(R.id.tv_meditation_title)).getText().toString());
        assertEquals(List.of("海边冥想", "潮声入眠"), names(grid));

        // Tapping the second category must replace the grid's list with that category's courses.
        row(titles, 1).performClick();
        assertEquals(List.of("夜雨放松", "雨中小憩"), names(grid));
        assertEquals("雨中小憩", ((TextView) row(grid, 1).findViewById(R.id.tv_music)).getText().toString());

        row(grid, 0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TIdeMusicActivity.class.getName(), started.getComponent().getClassName());
        // The tapped course travels as the Serializable "params" extra. Its id, 201, is what the
        // track screen loads from.
        assertEquals(201, ((PlayerList) started.getSerializableExtra("params")).getId());
        // The started intent is only recorded, so the track screen is built from it by hand.
        RecyclerView tracks = Robolectric.buildActivity(TIdeMusicActivity.class, started).setup().get()
                .findViewById(R.id.rlv_meditation_music);
        // The track list arrives after the screen is set up, so the test waits for an adapter
        // holding two items before reading names.
        AppHost.idleUntil(() -> tracks.getAdapter() != null && tracks.getAdapter().getItemCount() == 2);
        assertEquals(List.of("檐下雨声", "雨夜呼吸"), names(tracks));
    }

    @Test
    public void tideTabFillsItsListsAgainWhenItsViewIsRecreated() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tide).performClick();
        // Each view asks for the categories behind a loading dialog; its answer is awaited.
        BooleanSupplier answered = () -> !ShadowDialog.getLatestDialog().isShowing();
        AppHost.idleUntil(answered);
        FragmentManager fm = main.getSupportFragmentManager();
        // Finds the tide fragment by type. get() throws if none is attached.
        Fragment tide = fm.getFragments().stream().filter(f -> f instanceof TideSleepFragment).findFirst().get();
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view
        // right away while keeping the same fragment instance. The new views must be filled again.
        fm.beginTransaction().detach(tide).commitNow();
        fm.beginTransaction().attach(tide).commitNow();
        AppHost.idleUntil(answered);
        // The lists are looked up again because the views from before the detach are gone.
        assertEquals(List.of("海浪", "雨声", "森林"), names(main.findViewById(R.id.rlv_tide_title)));
        assertEquals(List.of("海边冥想", "潮声入眠"), names(main.findViewById(R.id.rlv_tide_music)));
    }

    @Test
    public void courseWithoutTrackListShowsEmptyAndIgnoresPlayerBroadcasts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TIdeMusicActivity.class).putExtra("params", course(999));
        TIdeMusicActivity activity = Robolectric.buildActivity(TIdeMusicActivity.class, intent).setup().get();
        AppHost.idleUntil(() -> "没有數據！".equals(ShadowToast.getTextOfLatestToast()));
        // With no tracks loaded, the name and progress broadcasts ("ACTION.NAME" with "id",
        // "ACTION.DURECTION" with "time") must not crash or close the screen.
        activity.sendBroadcast(new Intent("com.gz.tfw.healthysports.ACTION.NAME").putExtra("id", 1));
        activity.sendBroadcast(new Intent("com.gz.tfw.healthysports.ACTION.DURECTION").putExtra("time", 1000));
        // Idling the main looper delivers the two broadcasts before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void courseTracksPlayPauseProgressAndDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TIdeMusicActivity.class).putExtra("params", course(101));
        TIdeMusicActivity activity = Robolectric.buildActivity(TIdeMusicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_meditation_music);
        AppHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("晨间呼吸", "专注冥想"), names(list));

        row(list, 0).findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        // The service must now hold the first track, whose id is 1, and the row's icon must switch
        // to pause.
        assertEquals(1, service.getPlayrList().getId());
        assertEquals(R.drawable.ic_svg_moditation_pause, icon(row(list, 0).findViewById(R.id.iv_play)));

        // The test sends the progress tick itself.
        service.stopPlayTimer();
        // Runs anything the timer stop queued, so no later tick overwrites the progress sent
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        // 65000 ms is 1 minute 5 seconds. Against the 200000 ms media length this formats as
        // "01:05/03:20".
        activity.sendBroadcast(new Intent("com.gz.tfw.healthysports.ACTION.DURECTION").putExtra("time", 65000));
        TextView time = row(list, 0).findViewById(R.id.tv_time);
        assertEquals("01:05/03:20", time.getText().toString());
        assertEquals(View.VISIBLE, time.getVisibility());

        // A second tap on the same row's play button pauses, and the icon returns to play.
        row(list, 0).findViewById(R.id.iv_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_svg_moditation_play, icon(row(list, 0).findViewById(R.id.iv_play)));

        // Tapping the row itself, not its play button, opens the detail screen with that track, id
        // 2.
        row(list, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SleepModitationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, ((PlayerList) started.getSerializableExtra("params")).getId());
    }

    @Test
    public void courseIdZeroClosesWithTip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TIdeMusicActivity.class).putExtra("params", course(0));
        TIdeMusicActivity activity = Robolectric.buildActivity(TIdeMusicActivity.class, intent).setup().get();
        // Course id 0 must close the screen during setup with the toast checked below.
        assertTrue(activity.isFinishing());
        assertEquals("课程id有误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailPlayerShowsPlayOverAnotherTrackThenPlaysAndPausesItsOwn() {
        PlayerList other = course(8);
        other.setAudio_url("http://media.example/m8.mp3");
        AppHost.media(other.getAudio_url(), 60000);
        // Another track, id 8, is playing before the detail screen for track 7 opens.
        service.playMusicToUrl(other);
        PlayerList track = course(7);
        track.setAudio_url("http://media.example/m7.mp3");
        AppHost.media(track.getAudio_url(), 60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepModitationActivity.class).putExtra("params", track);
        View play = Robolectric.buildActivity(SleepModitationActivity.class, intent).setup().get().findViewById(R.id.iv_play);
        // The detail screen shows the play icon while the service is playing a different track.
        assertEquals(R.drawable.ic_svg_moditation_play, icon(play));

        // The first tap switches the service to this screen's track, id 7. The second tap pauses
        // it.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        assertEquals(7, service.getPlayrList().getId());
        assertEquals(R.drawable.ic_svg_moditation_pause, icon(play));
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_svg_moditation_play, icon(play));
    }
}
