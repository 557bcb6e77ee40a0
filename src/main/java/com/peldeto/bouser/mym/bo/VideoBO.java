/*
 * Holds one video of a playlist, with its id, texts, links, duration and tags, and carries it
 * through a Parcel. writeToParcel and the protected constructor handle the seven fields in the
 * same order. PlaylistBO rebuilds its videos through the CREATOR here, so changing the field order
 * here also breaks the unparcelling of playlists.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A video of a car playlist.
 */
public class VideoBO implements Parcelable {

    /** The video's id on its host (the YouTube id the player loads). */
    private String id;
    private String title;
    private String description;
    private String url;
    private String thumbnailUrl;
    private int duration;
    private List<String> tags;

    public VideoBO() {
    }

    /**
     * Reads in the order writeToParcel writes: id, title, description, url, thumbnailUrl,
     * duration, tags. Any mismatch shifts every later field.
     */
    protected VideoBO(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        url = in.readString();
        thumbnailUrl = in.readString();
        duration = in.readInt();
        // A null tags list comes back as null, not as an empty list.
        tags = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(thumbnailUrl);
        // duration is written as an int between the strings and the tag list. Its position must
        // match the readInt in the constructor.
        dest.writeInt(duration);
        dest.writeStringList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel readers, and by PlaylistBO through createTypedArrayList, to rebuild videos
     * and arrays of videos.
     */
    public static final Creator<VideoBO> CREATOR = new Creator<VideoBO>() {
        @Override
        public VideoBO createFromParcel(Parcel in) {
            return new VideoBO(in);
        }

        @Override
        public VideoBO[] newArray(int size) {
            return new VideoBO[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public List<String> getTags() { return tags; }
    public void setTags(List<String> tags) { this.tags = tags; }
}
