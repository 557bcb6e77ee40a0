/*
 * Holds a titled video playlist with its thumbnail and passes it as a Parcel. writeToParcel writes
 * title, then thumbnail, then the videos, and the protected constructor reads them back in that
 * order, rebuilding each video through VideoBO.CREATOR.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A playlist of videos about the car (tutorials, presentation...).
 */
public class PlaylistBO implements Parcelable {

    private String title;
    private String thumbnail;
    private List<VideoBO> videos;

    public PlaylistBO() {
    }

    protected PlaylistBO(Parcel in) {
        title = in.readString();
        thumbnail = in.readString();
        // Relies on VideoBO reading back exactly what writeTypedList wrote for each video. A null
        // videos list comes back as null.
        videos = in.createTypedArrayList(VideoBO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeTypedList(videos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild playlists, and arrays of them, from a Parcel.
     */
    public static final Creator<PlaylistBO> CREATOR = new Creator<PlaylistBO>() {
        @Override
        public PlaylistBO createFromParcel(Parcel in) {
            return new PlaylistBO(in);
        }

        @Override
        public PlaylistBO[] newArray(int size) {
            return new PlaylistBO[size];
        }
    };

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public List<VideoBO> getVideos() { return videos; }
    public void setVideos(List<VideoBO> videos) { this.videos = videos; }
}
