/*
 * Robolectric tests of SleepMusicService on its own, created with Robolectric.setupService after
 * AppHost starts its backend. setUp builds three tracks with play ids 0 to 2, each a 10000 ms URL
 * registered with AppHost.media. Tests hand tracks to the service directly or through broadcasts.
 * They advance the main looper's clock to make tracks end and timers tick. tearDown destroys the
 * service after each test.
 */
package com.gz.tfw.healthysports.tide.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.gz.tfw.healthysports.tide.AppHost;
import com.gz.tfw.healthysports.tide.player.PlayerList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SleepMusicServiceTest {
    private SleepMusicService service;
    /**
     * The three 10 s tracks from setUp in play-id order; the prev, next and completion tests check
     * wrapping against this order.
     */
    private final List<PlayerList> tracks = new ArrayList<>();
    /**
     * Action names recorded by listen, in the order their broadcasts arrive.
     */
    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() {
        AppHost.startBackend();
        service = Robolectric.setupService(SleepMusicService.class);
        for (int i = 0; i < 3; i++) {
            tracks.add(track(i, 10000));
        }
    }

    /**
     * Registers the URL's length with AppHost before returning, so the service plays a track ms
     * milliseconds long.
     */
    private static PlayerList track(int i, int ms) {
        PlayerList p = new PlayerList();
        p.setPlayId(i);
        p.setAudio_url("http://media.example/s" + i + ".mp3");
        AppHost.media(p.getAudio_url(), ms);
        return p;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main looper clock by s seconds, running the track completions and timer ticks
     * due in that span.
     */
    private static void seconds(int s) {
        ShadowLooper.idleMainLooper(s, TimeUnit.SECONDS);
    }

    /**
     * The service takes its play mode from a "PLAY_MODE" broadcast with an int extra of the same
     * name; idle delivers it.
     */
    private void playMode(int mode) {
        service.sendBroadcast(new Intent("PLAY_MODE").putExtra("PLAY_MODE", mode));
        idle();
    }

    /** Matched at send time: the service reuses one Intent. */
    private void listen(String action) {
        // Each receiver adds only its own action name, so sent keeps the order of the PLAY and
        // PAUSE broadcasts.
        service.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(action);
            }
        }, new IntentFilter("com.gz.tfw.healthysports.ACTION." + action));
    }

    /** Ends the service's progress thread, which would outlive the test. */
    @After
    public void tearDown() {
        service.onDestroy();
    }

    @Test
    public void playsUrlAndBroadcastsPlayAndPause() {
        // setupService has already run onCreate, which has posted notification 200.
        assertNotNull(shadowOf(service.getSystemService(NotificationManager.class)).getNotification(200));
        listen("PLAY");
        listen("PAUSE");
        service.playMusicToUrl(tracks.get(0));
        idle();
        assertTrue(service.isPlaying());
        assertSame(tracks.get(0), service.getPlayrList());

        // A second pause while already paused sends no second PAUSE, as the expected list below
        // shows.
        service.pause();
        service.pause();
        idle();
        assertFalse(service.isPlaying());
        service.play();
        idle();
        assertTrue(service.isPlaying());
        assertEquals(List.of("PLAY", "PAUSE", "PLAY"), sent);
    }

    @Test
    public void playAndReplayWhilePlayingRestartTheTrack() {
        service.playMusicToUrl(tracks.get(0));
        idle();
        // After 4 s of play the position is near 4000 ms, so the check below for under 1000 ms
        // shows play restarted the track.
        seconds(4);
        service.play();
        idle();
        assertTrue(service.isPlaying());
        assertTrue(service.getPlayCurrentDuration() < 1000);
        seconds(4);
        // replay does the same after another 4 s of play.
        service.replay();
        idle();
        assertTrue(service.isPlaying());
        assertTrue(service.getPlayCurrentDuration() < 1000);
    }

    @Test
    public void prevNextWrapAtBothEndsAndNeedAList() {
        // Without a list, next and prev do nothing and no track becomes current.
        service.playNext();
        service.playPrev();
        assertNull(service.getPlayrList());

        service.setPlayrList(tracks);
        service.playMusicToUrl(tracks.get(0));
        // From index 0 prev wraps to index 2, and next from 2 wraps to 0; the current track
        // changes at once, before any idle.
        service.playPrev();
        assertSame(tracks.get(2), service.getPlayrList());
        service.playNext();
        assertSame(tracks.get(0), service.getPlayrList());
        // The next step moves to index 1, which is playing once the looper is drained.
        service.playNext();
        idle();
        assertSame(tracks.get(1), service.getPlayrList());
        assertTrue(service.isPlaying());
    }

    @Test
    public void completionFollowsPlayMode() {
        service.setPlayrList(tracks);
        service.playMusicToUrl(tracks.get(2));
        idle();
        // Track 2 is the last; when its 10 s end, the starting mode wraps to track 0 and keeps
        // playing.
        seconds(10);
        assertSame(tracks.get(0), service.getPlayrList());
        assertTrue(service.isPlaying());

        // Under mode 1 track 0 ends and starts again.
        playMode(1);
        seconds(10);
        assertSame(tracks.get(0), service.getPlayrList());
        assertTrue(service.isPlaying());

        // Under mode 0 track 0 ends and playback stops on it.
        playMode(0);
        seconds(10);
        assertSame(tracks.get(0), service.getPlayrList());
        assertFalse(service.isPlaying());
    }

    @Test
    public void sleepTimerCountsOnlyPlayingTimePausesAtZeroThenNextTrackPlaysOn() {
        service.playMusicToUrl(track(9, 600000));
        idle();
        // The timer runs out after 60 s of play, 30 + 29 + 1, while the 60 s spent paused between
        // them is not counted.
        service.setPlayTimer(1);
        seconds(30);
        service.pause();
        seconds(60);
        service.play();
        seconds(29);
        assertTrue(service.isPlaying());
        seconds(1);
        // The last second brings the count to zero and the service pauses.
        assertFalse(service.isPlaying());

        // A new track started after the timer ran out plays on, so the spent timer does not stop
        // it.
        service.playMusicToUrl(track(8, 600000));
        idle();
        seconds(5);
        assertTrue(service.isPlaying());
    }
}
