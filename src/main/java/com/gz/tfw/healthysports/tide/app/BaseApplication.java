package com.gz.tfw.healthysports.tide.app;

import android.app.Application;

import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;

import org.litepal.LitePal;

/**
 * The application: sets up the local database and keeps the values shared by every screen.
 */
public class BaseApplication extends Application {
    /**
     * The sign-in token; null until the user signs in.
     */
    public static String TOKEN;
    /**
     * Set by MainActivity once the music service is bound.
     */
    public static SleepMusicService mSleepMusicService;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        // Sign-in saves the token under "USER_TOKEN", so a signed-in user stays signed in.
        TOKEN = SharedPreferenceUtil.getString(this, "USER_TOKEN");
    }
}
