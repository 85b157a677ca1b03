package com.gz.tfw.healthysports.tide.bean.tide;

import com.gz.tfw.healthysports.tide.player.PlayerList;

import java.util.List;

/**
 * Course track answer; data holds the track list.
 */
public class TideMusicBean {

    private TideMusicData data;

    public TideMusicData getData() {
        return data;
    }

    public void setData(TideMusicData data) {
        this.data = data;
    }

    /** The track list part of the answer. */
    public static class TideMusicData {

        private List<PlayerList> data;

        public List<PlayerList> getData() {
            return data;
        }

        public void setData(List<PlayerList> data) {
            this.data = data;
        }
    }
}
