/*
 * Stores a playlist's title, thumbnail string and video list as parsed, with no logic.
 */
package com.peldeto.bouser.mym.rest.mapping;

import java.util.List;

/**
 * A playlist of videos about a car.
 */
public class PlayList {

    private String title;
    private String thumbnail;
    /**
     * Null when the key is absent; the getter returns the stored list itself.
     */
    private List<Video> videos;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public List<Video> getVideos() { return videos; }
    public void setVideos(List<Video> videos) { this.videos = videos; }
}
