package com.gz.tfw.healthysports.tide.impl;

/**
 * Playback events of the music service.
 */
public interface ISleepMusicInterface {

    void playPrepare();

    void playComplete();

    void playStart();

    void playReplay();

    void playPause();

    void playStop();
}
