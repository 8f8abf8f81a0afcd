/*
 * Holds one track's text fields, filled from JSON by Gson in the tests since only nowPlaying has a
 * setter, and nowPlaying has no getter. size and totalTime are display text already, such as "3MB"
 * and "03:00". Serializable so it can travel inside a PlayConfig.
 */
package com.mivitor.autoplay.bean;

import java.io.Serializable;

public class MediaBean implements Serializable {
    private String id;
    private String title;
    private String path;
    private String covImgPath;
    private String artist;
    private String album;
    private String size;
    private String totalTime;
    private boolean nowPlaying;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getCovImgPath() {
        return covImgPath;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getSize() {
        return size;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setNowPlaying(boolean nowPlaying) {
        this.nowPlaying = nowPlaying;
    }
}
