/*
 * Describes a track or course with its display text, image and audio URLs, playback volume,
 * selection flag, play position and length, and nested child items of the same type, which makes a
 * tree. Java serialization writes the whole object graph, so an extra carries every nested child
 * too, and each child list must itself be serializable.
 */
package com.gz.tfw.healthysports.tide.player;

import java.io.Serializable;
import java.util.List;

/**
 * One track or course; travels as an intent extra.
 */
public class PlayerList implements Serializable {

    /**
     * SleepModitationActivity compares this with the service's current track id to decide whether
     * this item is the one playing.
     */
    private int id;
    private String name;
    private String title;
    private String time;
    private String icon_url;
    private String audio_url;
    private int play_volume;
    private boolean select;
    private int playId;
    private int currentDuration;
    private int allDuration;
    /**
     * Nested items of the same type; a null list is written and read back as null.
     */
    private List<PlayerList> _child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Loaded by Glide into the detail player's icon, with a placeholder shown in its place until
     * the image arrives.
     */
    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public int getPlay_volume() {
        return play_volume;
    }

    public void setPlay_volume(int play_volume) {
        this.play_volume = play_volume;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public List<PlayerList> get_child() {
        return _child;
    }

    public void set_child(List<PlayerList> _child) {
        this._child = _child;
    }
}
