/*
 * Robolectric tests that drive the sleep-music screen inside MainActivity against a
 * SleepMusicService registered through AppHost. setUp starts the AppHost backend and gives each
 * track URL a 600000 ms length through AppHost.media. It then builds and resumes the activity and
 * drains the main looper. Each test clicks or touches views and drains the looper so posted work
 * and broadcasts land. It then checks the service's current track and playing state against what
 * the screen shows. tearDown destroys the service after each test.
 */
package com.gz.tfw.healthysports.tide.ui.fragment.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static com.gz.tfw.healthysports.tide.AppHost.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SleepMusicIndexFragmentTest {
    private SleepMusicService service;
    private MainActivity main;

    @Before
    public void setUp() {
        AppHost.startBackend();
        // The field is static, so it is cleared before registering a new service; a value left by
        // an earlier test is then not seen by the activity built below.
        BaseApplication.mSleepMusicService = null;
        service = AppHost.registerService();
        for (String name : new String[]{"ocean", "rain", "forest"}) {
            // The three nature tracks share one base URL, each 600000 ms long; the ring-drag test
            // seeks a quarter of this 600 s length.
            AppHost.media("https://sleep-audio.example/tide/" + name + ".mp3", 600000);
        }
        // t5 is the URL the locale test plays for its 150000 ms tick.
        AppHost.media("http://media.example/t5.mp3", 600000);
        AppHost.media("http://media.example/t15.mp3", 600000);
        // setup() takes the activity through create, start, resume and visible before the drain
        // below.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Runs every task already queued on the main looper without moving its clock; timed work such
     * as the sleep countdown only runs through idleMainLooper with a duration.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks, then drains the looper so the click's posted work and broadcasts have landed before
     * the caller asserts.
     */
    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * The name of the track the service holds as current, which play, next, prev and a picked
     * story change.
     */
    private String playing() {
        return service.getPlayrList().getName();
    }

    /**
     * Robolectric records the resource id each drawable was created from, so the play button's
     * icon can be compared to drawable ids.
     */
    private int playIcon() {
        return shadowOf(main.<ImageButton>findViewById(R.id.play).getDrawable()).getCreatedFromResId();
    }

    /**
     * The story list of the most recent dialog, which is the category sheet in the test that uses
     * it.
     */
    private static RecyclerView stories() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.rlv_music);
    }

    /** Its progress thread outlives the test. */
    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void firstPlayPlaysFirstAssetTrackThenNextAndPause() {
        // The first play, with no track chosen, starts the first nature track and shows its name
        // and the pause icon.
        tap(R.id.play);
        assertTrue(service.isPlaying());
        assertEquals("海浪", playing());
        assertEquals("海浪", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.ic_svg_sleep_pause, playIcon());

        // Next walks the tracks in the order setUp registered them.
        tap(R.id.ib_next);
        assertEquals("雨声", playing());
        tap(R.id.ib_next);
        assertEquals("森林", playing());

        // A second tap on the same button toggles to pause and swaps the icon back to play.
        tap(R.id.play);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_svg_sleep_play, playIcon());
    }

    @Test
    public void progressShowsBeforeTheLengthIsKnownAndUnderACommaLocale() {
        // Only the activity build runs under the German locale, so whatever the screen sets up
        // from the default locale sees a comma decimal separator; the finally restores the default
        // even if building throws.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            Locale.setDefault(locale);
        }
        // A track whose length is not known reports 0.
        PlayerList track = new PlayerList();
        track.setAudio_url("http://media.example/unknown.mp3");
        AppHost.media(track.getAudio_url(), 0);
        // 1000 ms is shown as minutes and seconds, 00:01, even though this track's length is 0.
        assertEquals("00:01", progress(track, 1000));
        track.setAudio_url("http://media.example/t5.mp3");
        // 150000 ms is 2 min 30 s, shown as 02:30, on a track 600000 ms long.
        assertEquals("02:30", progress(track, 150000));
    }

    /** Plays the track, sends one progress tick in place of the service's timer and returns the time shown. */
    private String progress(PlayerList track, int time) {
        service.playMusicToUrl(track);
        idle();
        // Stopping the service's own timer keeps its ticks from overwriting the value sent below.
        service.stopPlayTimer();
        idle();
        // The screen's receiver takes the elapsed milliseconds from the "time" extra; the idle
        // after it delivers the broadcast.
        main.sendBroadcast(new Intent("com.gz.tfw.healthysports.ACTION.DURECTION").putExtra("time", time));
        idle();
        return main.<TextView>findViewById(R.id.tv_current_duration).getText().toString();
    }

    @Test
    public void ringDragSeeksAndShareSheetNeedsWechat() {
        tap(R.id.play);
        View ring = main.findViewById(R.id.cmpb_sleep_music);
        // Read after setup, so x = width is the ring's right edge and y = height / 2 its vertical
        // middle.
        float right = ring.getWidth(), middle = ring.getHeight() / 2f;
        // Down at the top centre, then move and up at the right middle: from twelve o'clock to
        // three o'clock on the ring.
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right / 2, 0, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, right, middle, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, right, middle, 0));
        idle();
        // A quarter turn seeks to a quarter of the 600 s track.
        assertEquals(150000, service.getPlayCurrentDuration());

        // The WeChat row of the share sheet shows a toast when that client is missing, as it is
        // under Robolectric, which installs no such app.
        tap(R.id.iv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.mRlWechat).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerWheelSetsServiceTimerWhichPausesWithPlayIcon() {
        tap(R.id.play);
        // ll_time opens the timer dialog holding the wheel.
        tap(R.id.ll_time);
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.wheelview);
        // Laying the wheel out 280 px high puts its centre at y = 140, the point the stub wheel
        // measures taps from.
        wheel.layout(0, 0, 280, 280);
        // A tap one row below the middle picks index 1, "2min".
        float y = 140 + 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics());
        // Down and up at the same point stay under the touch slop, so the stub wheel treats this
        // as a tap and moves by (y − 140) / row height rows, rounded; the 2 × 20 sp offset is
        // meant to be one row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y, 0));

        // After one second of main-looper time the two-minute countdown shows 01:59.
        idleMainLooper(1, SECONDS);
        assertEquals("01:59", ((TextView) main.findViewById(R.id.tv_clock)).getText().toString());
        // 1 + 119 = 120 s, so the timer reaches zero, the service pauses and the button shows the
        // play icon again.
        idleMainLooper(119, SECONDS);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.ic_svg_sleep_play, playIcon());
    }

    @Test
    public void categorySheetPlaysPickedStoryAndPrevNextWrap() {
        // The sheet's titles and stories arrive later, so the test waits until the list and its
        // adapter exist.
        main.findViewById(R.id.ll_sleep_music).performClick();
        AppHost.idleUntil(() -> stories() != null && stories().getAdapter() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView stories = stories();
        assertEquals("自然", ((TextView) row(sheet.findViewById(R.id.rlv_title), 1).findViewById(R.id.tv_meditation_title)).getText().toString());
        // Index 9 is the tenth and last row of the first page; the wait below expects one more
        // story, 11 in all.
        row(stories, 9);
        // Showing the last row loads the next page.
        AppHost.idleUntil(() -> stories.getAdapter().getItemCount() == 11);
        // Clicking the 11th story plays it, closes the sheet and makes the loaded stories the
        // service's list.
        row(stories, 10).performClick();
        idle();
        assertEquals("睡前故事11", playing());
        assertTrue(service.isPlaying());
        assertFalse(sheet.isShowing());

        // Next from the last story wraps to the first, and prev from the first wraps back to the
        // last, with playback kept on.
        tap(R.id.ib_next);
        assertEquals("睡前故事1", playing());
        tap(R.id.ib_prev);
        assertEquals("睡前故事11", playing());
        assertTrue(service.isPlaying());
    }
}
