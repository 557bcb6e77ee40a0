/*
 * Gson bean for one video entry: string fields, a numeric duration and a tag list, each with a
 * getter and a setter and no checks.
 */
package com.peldeto.bouser.mym.rest.mapping;

import java.util.List;


/**
 * A video of a playlist; duration is in seconds, tags are the topics it can be filtered by.
 */
public class Video {

    private String id;
    private String title;
    private String description;
    private String url;
    private String thumbnail;
    /**
     * A primitive int, so a missing duration key reads as 0 rather than null.
     */
    private int duration;
    /**
     * Null when the JSON has no tags; the getter returns this list itself, not a copy.
     */
    private List<String> tags;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
}
