/*
 * MainActivity parses tide_music.json into this class with fastjson and passes getData() to
 * TideSleepFragment; the list stays null if the JSON has no data key.
 */
package com.gz.tfw.healthysports.tide.bean.meditation;

import com.gz.tfw.healthysports.tide.player.PlayerList;

import java.util.List;

/**
 * Track list, as in tide_music.json.
 */
public class MeditationHomeMusicBean {

    private List<PlayerList> data;

    public List<PlayerList> getData() {
        return data;
    }

    public void setData(List<PlayerList> data) {
        this.data = data;
    }
}
