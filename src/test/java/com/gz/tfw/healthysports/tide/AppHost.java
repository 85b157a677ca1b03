package com.gz.tfw.healthysports.tide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * What Android and the outside world hand the app under Robolectric: the backend replacement, the bound music
 * service, media info for audio URLs, and time for answers that arrive from other threads.
 */
public final class AppHost {
    private static BackendServer backend;
    private static SleepMusicService service;

    /** Starts the backend replacement on a free port once and points XHttp's hosts at it. */
    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start("stubs/server/backend/data.json", 0);
        }
        System.setProperty("xhttp.host", "http://127.0.0.1:" + backend.port());
    }

    /**
     * Creates SleepMusicService as the system would and hands its binder to the app's bindService. The progress
     * timer of the one made for an earlier test is stopped, as its thread would outlive that test.
     */
    public static SleepMusicService registerService() {
        Application app = RuntimeEnvironment.getApplication();
        if (service != null) {
            service.stopPlayTimer();
        }
        service = Robolectric.setupService(SleepMusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SleepMusicService.class), service.onBind(null));
        return service;
    }

    /** Lets the media player open this URL: a track of the given length, prepared at once. */
    public static void media(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Lays the list out at a phone's size. */
    public static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Runs the main looper, scrolls to row i, lays the list out and returns the row. */
    public static View row(RecyclerView rv, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollToPosition(i);
        return laidOut(rv).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
