/*
 * Builds five tab fragments once, shows one at a time with hide and show inside one container, and
 * binds the music service for the whole screen. BaseActivity runs initView before initData, so the
 * tabs and the first shown fragment exist before the bind starts. The bound service is published
 * through BaseApplication's static field, which stays null until onServiceConnected runs.
 */
package com.gz.tfw.healthysports.tide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.gz.tfw.healthysports.tide.app.BaseApplication;
import com.gz.tfw.healthysports.tide.bean.meditation.MeditationHomeMusicBean;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.tide.ui.activity.BaseActivity;
import com.gz.tfw.healthysports.tide.ui.fragment.RobotsFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.SleepAidFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.TideSleepFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.sleep.SleepMonitorFragment;
import com.gz.tfw.healthysports.tide.ui.fragment.sleep.SleepMusicIndexFragment;
import com.gz.tfw.healthysports.tide.ui.service.SleepMusicService;
import com.gz.tfw.healthysports.utils.FileUtil;

import java.util.List;

/**
 * The launcher: five tabs over one fragment container, and the bound music service that the
 * fragments reach through getMusicService().
 */
public class MainActivity extends BaseActivity {

    /**
     * One fragment per tab, in tab order, each made once.
     */
    private Fragment[] fragments;
    private Fragment currentFragment;

    /**
     * Stores the service in a static field rather than here, so other screens such as
     * SleepModitationActivity reach it without a binding of their own.
     */
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects onBind to return SleepMusicService.MusicBinder; any other binder
            // throws ClassCastException.
            BaseApplication.mSleepMusicService = ((SleepMusicService.MusicBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        String musicStr = FileUtil.getAssets(this, "tide_music.json");
        List<PlayerList> tideLists = JSONObject.parseObject(musicStr, MeditationHomeMusicBean.class).getData();
        // The array order must match the child order of rg_main_tab, because the listener indexes
        // it by child position; index 2 is the fragment that gets the track list.
        fragments = new Fragment[]{new SleepMusicIndexFragment(), SleepAidFragment.newInstance("", ""),
                new TideSleepFragment(tideLists), new SleepMonitorFragment(), RobotsFragment.newInstance("", "")};

        RadioGroup tabRg = findViewById(R.id.rg_main_tab);
        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // With the five radio buttons as the only children, tapping the third gives index
                // 2 and shows TideSleepFragment.
                showFragment(fragments[group.indexOfChild(group.findViewById(checkedId))]);
            }
        });
        // Checking fires the listener, and that is how the first fragment gets added.
        tabRg.check(R.id.rb_main_music);
    }

    /**
     * Hides the shown fragment and shows the chosen one, adding it the first time. The transaction
     * runs at once, so isAdded() is current on the next tap.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Hiding rather than replacing keeps each fragment's view and state while another tab is
        // shown.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        transaction.commitNow();
        currentFragment = fragment;
    }

    @Override
    public void initData() {
        // Binding is asynchronous, so getMusicService() can still return null right after this
        // call.
        bindService(new Intent(this, SleepMusicService.class), musicConnection, BIND_AUTO_CREATE);
    }

    /**
     * Null until the service is connected.
     */
    public SleepMusicService getMusicService() {
        return BaseApplication.mSleepMusicService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(musicConnection);
    }
}
