/*
 * A bound Android service that plays sleep music through one MediaPlayer and reports its state by
 * broadcasts and an optional listener. Clients bind, get the instance from MusicBinder, hand over
 * a playlist with setPlayrList and start a track with playMusicToUrl. Asynchronous preparation
 * then calls play, which starts the player and a one-second Timer that broadcasts the position. On
 * completion, playModel decides the next step: list loop calls playNext, single loop replays the
 * same track, and single one stops there. A main-thread Runnable counts the sleep countdown down
 * during playback, and the play mode comes from shared preferences or a "PLAY_MODE" broadcast.
 */
package com.gz.tfw.healthysports.tide.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.gz.tfw.healthysports.tide.MainActivity;
import com.gz.tfw.healthysports.tide.R;
import com.gz.tfw.healthysports.tide.impl.ISleepMusicInterface;
import com.gz.tfw.healthysports.tide.player.PlayerList;
import com.gz.tfw.healthysports.utils.SharedPreferenceUtil;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class SleepMusicService extends Service{
    private static final String TAG = "SleepMusicService";
    /**
     * Created in onCreate, then released and nulled in onDestroy; the null checks in the getters
     * cover calls made after that.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Passed to setLooping on each playMusicToUrl and set only by setPlayerModel, where it is true
     * just for single loop.
     */
    private boolean isLoop = false;
    /**
     * Set true by play and not cleared in this class; getPlayInitState reports it, so it tells
     * whether playback has ever started.
     */
    private boolean isPlay = false;
    /**
     * One Intent is reused for most broadcasts, and only the action is replaced each time, so
     * extras from earlier sends stay attached; for example "name" still rides on a later PLAY
     * broadcast.
     */
    private Intent mIntent;
    /**
     * Last track given to playMusicToUrl; single-loop completion plays it again.
     */
    private PlayerList mPlayerList;
    private List<PlayerList> mPlayerMusicLists;
    /**
     * Index into mPlayerMusicLists. playMusicToUrl overwrites it with the track's getPlayId, so
     * that id must equal the track's list index for prev and next to step correctly.
     */
    private int currentPlayPos = 0;
    private Binder mBinder = new MusicBinder();
    /**
     * Holds tracks in arrival order as a FIFO.
     */
    private Queue<PlayerList> playerQueues = new LinkedList<>();
    private ISleepMusicInterface mISleepMusicInterface;
    /**
     * This default is replaced in onCreate from the saved preference.
     */
    private PlayModel playModel = PlayModel.PALY_MODEL_LIST_LOOP;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Extra value carried by the notification button's broadcast and matched in
     * ButtonBroadcastReceiver.
     */
    public static final int BUTTON_PREV_ID = 10; //播放
    public static final String INTENT_BUTTONID_TAG = "ButtonId";

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same MusicBinder every time, so in-process clients call the public methods
        // directly.
        return mBinder;
    }

    //设置播放监听
    public void setPlayListener(ISleepMusicInterface iSleepMusicInterface){
        mISleepMusicInterface = iSleepMusicInterface;
    }

    //添加播放内容
    public void addPlayToQueue(List<PlayerList> list) {
        // An empty list adds nothing; a null list throws NullPointerException here.
        if (list.isEmpty())
            return;
        for (PlayerList bean : list) {
            playerQueues.offer(bean);
        }
    }

    //倒计时总时间(秒)
    private int playTime = 15 * 60;

    /**
     * Reposts itself before anything else, so it keeps ticking once a second even while paused but
     * only counts down during playback; setPlayTimer(30) gives 1800, so it pauses after 1800
     * seconds of actual play.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            timerHandler.postDelayed(mRunnable, 1000);
            if (isPlaying()) {
                playTime -= 1;
                Log.i(TAG, "SleepMusicService playTime="+playTime);
                mIntent.setAction("com.gz.tfw.healthysports.ACTION.DURECTION.TIME");
                mIntent.putExtra("time", playTime);
                sendBroadcast(mIntent);
                // At zero the self-repost is removed and playback paused. Only setPlayTimer starts
                // the countdown again; until then a new track plays on.
                if (playTime <= 0) {
                    timerHandler.removeCallbacks(mRunnable);
                    pause();
                }
            }
        }
    };


    //设置定时器
    public void setPlayTimer(int playTime) {
        // Minutes to seconds, so 20 becomes 1200. Pending ticks are removed first so only one
        // chain runs; two chains would count down twice per second.
        this.playTime = playTime * 60;
        if (mRunnable != null)
            timerHandler.removeCallbacks(mRunnable);
        timerHandler.postDelayed(mRunnable, 1000);
    }
    /**
     * Created while the service is constructed, so it binds to that thread's looper and mRunnable
     * runs there; handleMessage adds no behaviour.
     */
    TimerHandler timerHandler = new TimerHandler();
    public class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * onCreate and the receiver map the stored int as 0 to single one, 1 to single loop and any
     * other value to list loop.
     */
    enum PlayModel {
        PALY_MODEL_LIST_LOOP,//列表循环播放
        PLAY_MODEL_SINGLE_LOOP,//单曲循环播放
        PLAY_MODEL_SINGLE_ONE//单曲播放
    }

    //播放上一首
    public void playPrev(){
        // Steps back with wraparound; with five tracks and position 0 the new position is 4.
        if (mPlayerMusicLists == null || mPlayerMusicLists.size()<=0 || currentPlayPos>=mPlayerMusicLists.size())return;
        currentPlayPos--;
        if (currentPlayPos<0){
            currentPlayPos = mPlayerMusicLists.size() -1;
        }
        playMusicToUrl(mPlayerMusicLists.get(currentPlayPos));
    }

    //播放下一首
    public void playNext(){
        Log.i(TAG, "mPlayerMusicLists="+mPlayerMusicLists);
        if (mPlayerMusicLists == null || mPlayerMusicLists.size()<=0 )return;
        Log.i(TAG, "mPlayerMusicLists size="+mPlayerMusicLists.size());
        if (currentPlayPos>=mPlayerMusicLists.size())return;
        // Steps forward with wraparound; with three tracks and position 2 it goes to 3 and then
        // back to 0.
        currentPlayPos++;
        if (currentPlayPos>(mPlayerMusicLists.size()-1)){
            currentPlayPos = 0;
        }
        Log.i(TAG, "mPlayerMusicLists currentPlayPos="+currentPlayPos);
        playMusicToUrl(mPlayerMusicLists.get(currentPlayPos));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "SleepMusicService onCreate");
        mIntent = new Intent();
        // The default 2 falls into the else branch, so list loop applies when nothing is saved.
        int playMode = SharedPreferenceUtil.getIntValue(SleepMusicService.this, "PLAY_MODE", 2);
        if (playMode == 0) {
            playModel = PlayModel.PLAY_MODEL_SINGLE_ONE;
        } else if (playMode == 1) {
            playModel = PlayModel.PLAY_MODEL_SINGLE_LOOP;
        } else {
            playModel = PlayModel.PALY_MODEL_LIST_LOOP;
        }
        mMediaPlayer = new MediaPlayer();
        // playMusicToUrl prepares asynchronously, so playback begins here, after the listener is
        // told preparation is done.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.i(TAG, "OnPreparedListener=");
                if (mISleepMusicInterface != null){
                    mISleepMusicInterface.playPrepare();
                }
                play();
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.i(TAG, "onBufferingUpdate="+percent);
                // Broadcasts the buffered percentage of a streamed source, from 0 to 100.
                mIntent.setAction("com.gz.tfw.healthysports.ACTION.PLAY_BUFFER");
                mIntent.putExtra("buffer", percent);
                sendBroadcast(mIntent);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "OnCompletionListener=");
                if (mISleepMusicInterface != null){
                    mISleepMusicInterface.playComplete();
                }
                // Single-one mode matches neither branch, so the player simply stays at the end of
                // the track.
                if (playModel == PlayModel.PALY_MODEL_LIST_LOOP) {
                    playNext();
                } else if (playModel == PlayModel.PLAY_MODEL_SINGLE_LOOP) {
                    playMusicToUrl(mPlayerList);
                }
            }
        });
        // The receiver is registered before the notification exists, so the notification's button
        // broadcast can reach it.
        initButtonReceiver();
        //初始化notification
        initNotify();
    }

    private NotificationManager notificationManager;
    RemoteViews        mRemoteViews;
    Notification notification;
    private NotificationCompat.Builder notifyProgress;

    public void initButtonReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gz.tfw.healthysports.ACTION.PLAY.NOTIFY");
        filter.addAction("PLAY_MODE");
        // Registered once per onCreate and unregistered in onDestroy.
        registerReceiver(bReceiver, filter);
    }

    /**
     * Posts an ongoing notification with id 200 and a custom layout; tapping it opens
     * MainActivity, and its play button sends a broadcast back to this service.
     */
    private void initNotify(){
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mRemoteViews = new RemoteViews(getPackageName(), R.layout.music_notification);
        Notification.Builder builder = new Notification.Builder(this);

        mRemoteViews.setImageViewResource(R.id.iv_icon, R.mipmap.icon);
        builder.setContent(mRemoteViews)
                .setContentIntent(PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT))
                .setWhen(System.currentTimeMillis())
                .setTicker("正在播放")
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.icon);
        notification = builder.build();
        // Assigning the flag replaces any flags build() set.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        final Intent buttonIntent = new Intent("com.gz.tfw.healthysports.ACTION.PLAY.NOTIFY");
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
        // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this broadcast and
        // refreshes its extras.
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.ib_play, intent_prev);
        // Id 200 is the same id that cancelNotify and onDestroy cancel.
        notificationManager.notify(200, notification);
    }
    private void updateNotifyProgress(int newProgress,int dMax) {
        if (notificationManager == null) {
        }
    }

    private void cancelNotify() {
        notificationManager.cancel(200);
    }


    public void setPlayerModel(PlayModel playModel){
        this.playModel = playModel;
        // isLoop reaches the player only on the next playMusicToUrl, because setLooping is applied
        // there.
        isLoop = playModel == PlayModel.PLAY_MODEL_SINGLE_LOOP ? true: false;
    }

    public void setPlayrList(List<PlayerList> playerLists){
        // Kept by reference, so later changes the caller makes to the list show up in prev and
        // next.
        this.mPlayerMusicLists = playerLists;
    }

    public PlayerList getPlayrList() {
        return mPlayerList;
    }

    /**
     * Order matters: it sends the count request, broadcasts name and id, restarts the countdown
     * ticks, records the track and position, then resets and prepares the player. A null track is
     * ignored, and exceptions are only printed, so onPrepared never fires for a failed source.
     */
    public void playMusicToUrl(PlayerList playerList) {
        if (playerList == null )return;
        playMusicCount(playerList.getId());
        mIntent.setAction("com.gz.tfw.healthysports.ACTION.NAME");
        mIntent.putExtra("name", playerList.getName());
        mIntent.putExtra("id", playerList.getId());
        sendBroadcast(mIntent);
        if (mRunnable != null)
            timerHandler.removeCallbacks(mRunnable);
        // A countdown that has already reached zero is not restarted here; only setPlayTimer
        // starts it again.
        if (playTime > 0)
            timerHandler.postDelayed(mRunnable, 1000);
        this.mPlayerList = playerList;
        currentPlayPos = playerList.getPlayId();
        try {
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            // reset puts the player in its idle state, which setDataSource requires whatever state
            // the player was in.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(playerList.getAudio_url());
            mMediaPlayer.setLooping(isLoop);
            mMediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget GET with the track id; the response is only logged and does not affect
     * playback.
     */
    private void playMusicCount(int musicId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", musicId);
        XHttp.obtain().get("https://api.example/meditation/audio_detail", map, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "计数成功result="+ result);
            }

            @Override
            public void onFailed(String result) {
                Log.i(TAG, "result error="+ result);
            }
        });
    }

    public void playMusicToUri(int uriId) {
        try {
            mMediaPlayer.reset();
            // The MediaStore id is appended as a path segment, so id 42 gives
            // EXTERNAL_CONTENT_URI/42.
            Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ""+uriId);
            mMediaPlayer.setDataSource(this, uri);
            mMediaPlayer.setLooping(false);
            // A synchronous prepare that blocks the calling thread until the source is ready.
            mMediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPlayerDuration(float duration) {
        if (mMediaPlayer != null) {
            // Takes a fraction of the full length in milliseconds; 0.5 of 240000 ms seeks to
            // 120000 ms.
            mMediaPlayer.seekTo((int)(duration*getPlayAllDuration()));
        }
    }
    /**
     * Returns milliseconds from the player, or 0 once it has been released.
     */
    public int getPlayAllDuration() {
        if (mMediaPlayer == null) {
            return 0;
        } else {
            return mMediaPlayer.getDuration();
        }
    }

    public int getPlayCurrentDuration() {
        if (mMediaPlayer == null) {
            return 0;
        } else {
            return mMediaPlayer.getCurrentPosition();
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer == null) {
            return false;
        }
        return mMediaPlayer.isPlaying();
    }

    public void play(){
        if (mMediaPlayer != null){
            // A stopped player cannot start again without preparing, so a playing track restarts
            // from its beginning instead.
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.seekTo(0);
            }
            mMediaPlayer.start();
            isPlay = true;
            // Each start rebuilds the progress timer, so position broadcasts resume after a pause.
            startPlayTimer();
            mIntent.setAction("com.gz.tfw.healthysports.ACTION.PLAY");
            sendBroadcast(mIntent);
            //通知监听者播放事件
            if (mISleepMusicInterface != null){
                mISleepMusicInterface.playStart();
            }
        }
    }

    public boolean getPlayInitState() {
        return isPlay;
    }

    /**
     * Unlike play, it sends no broadcast and does not restart the progress timer.
     */
    public void replay() {
        if (mMediaPlayer != null){
            if (mMediaPlayer.isPlaying()){
                mMediaPlayer.seekTo(0);
            }
            mMediaPlayer.start();
            //通知监听者重新播放事件
            if (mISleepMusicInterface != null){
                mISleepMusicInterface.playReplay();
            }
        }
    }

    public void pause(){
        // The progress timer keeps running while paused, but it sends nothing because it checks
        // isPlaying.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
            mIntent.setAction("com.gz.tfw.healthysports.ACTION.PAUSE");
            sendBroadcast(mIntent);
            //通知监听者暂停事件
            if (mISleepMusicInterface != null){
                mISleepMusicInterface.playPause();
            }
        }
    }

    public void stop(){
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.stop();
            stopPlayTimer();
            // Uses a fresh Intent, so the STOP broadcast carries none of the extras left on
            // mIntent.
            Intent intent = new Intent();
            intent.setAction("com.gz.tfw.healthysports.ACTION.STOP");
            sendBroadcast(intent);
            //通知监听者停止事件
            if (mISleepMusicInterface != null){
                mISleepMusicInterface.playStop();
            }
        }
    }

    /**
     * Cancels and rebuilds both objects on every call, because a cancelled Timer cannot schedule
     * again; the task runs on the Timer's own background thread.
     */
    public void startPlayTimer() {
        stopPlayTimer();
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        // Its own Intent: the shared mIntent is set on the main thread at the same time.
                        sendBroadcast(new Intent("com.gz.tfw.healthysports.ACTION.DURECTION").putExtra("time", getPlayCurrentDuration()));
                        updateNotifyProgress(getPlayCurrentDuration(),getPlayAllDuration());
                    }
                }
            };
        }

        if (timer != null && timerTask != null )
            timer.schedule(timerTask, 0, 1000);
    }
    public void stopPlayTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling both fields makes the next startPlayTimer create fresh instances.
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void releasePlayer(){
        if (null != mMediaPlayer){
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The progress timer is stopped before the player is released and nulled, so its thread
        // does not reach a released player.
        stopPlayTimer();
        releasePlayer();
        // A non-null mRemoteViews shows initNotify ran, so the notification exists to cancel.
        if (mRemoteViews != null)
            notificationManager.cancel(200);

        if (mRunnable != null)
            timerHandler.removeCallbacks(mRunnable);
        unregisterReceiver(bReceiver);
        super.onDestroy();
    }
    /**
     * Gives bound clients the running instance itself.
     */
    public class MusicBinder extends Binder{
        public SleepMusicService getService(){
            return SleepMusicService.this;
        }
    }
    ButtonBroadcastReceiver bReceiver = new ButtonBroadcastReceiver();

    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the two actions in initButtonReceiver's filter reach this switch.
            switch (action) {
                case "com.gz.tfw.healthysports.ACTION.PLAY.NOTIFY":
                    int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                    switch (buttonId) {
                        case BUTTON_PREV_ID://播放监听
                            // The notification button shows only a toast and does not change
                            // playback.
                            Toast.makeText(getApplicationContext(), "播放暂停", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                case "PLAY_MODE":
                    // Changes playModel only, which is read at the next completion; isLoop stays
                    // as setPlayerModel left it.
                    int playMode = intent.getIntExtra("PLAY_MODE", 2);
                    if (playMode == 0) {
                        playModel = PlayModel.PLAY_MODEL_SINGLE_ONE;
                    } else if (playMode == 1) {
                        playModel = PlayModel.PLAY_MODEL_SINGLE_LOOP;
                    } else {
                        playModel = PlayModel.PALY_MODEL_LIST_LOOP;
                    }
                    break;

            }

        }
    }
}
