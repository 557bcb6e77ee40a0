package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Limits a dealer or vehicle review must respect: lengths of the title and comment, and how many
 * days back the visit date may be.
 */
public class AdvisorReviewConfigurationBO implements Parcelable {

    @SerializedName("max_title_length")
    private int maxTitleLength;
    @SerializedName("max_comment_length")
    private int maxCommentLength;
    @SerializedName("max_calendar_days")
    private int maxCalendarDays;

    public AdvisorReviewConfigurationBO() {
    }

    protected AdvisorReviewConfigurationBO(Parcel in) {
        maxTitleLength = in.readInt();
        maxCommentLength = in.readInt();
        maxCalendarDays = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxTitleLength);
        dest.writeInt(maxCommentLength);
        dest.writeInt(maxCalendarDays);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdvisorReviewConfigurationBO> CREATOR = new Creator<AdvisorReviewConfigurationBO>() {
        @Override
        public AdvisorReviewConfigurationBO createFromParcel(Parcel in) {
            return new AdvisorReviewConfigurationBO(in);
        }

        @Override
        public AdvisorReviewConfigurationBO[] newArray(int size) {
            return new AdvisorReviewConfigurationBO[size];
        }
    };

    public int getMaxTitleLength() { return maxTitleLength; }
    public void setMaxTitleLength(int maxTitleLength) { this.maxTitleLength = maxTitleLength; }
    public int getMaxCommentLength() { return maxCommentLength; }
    public void setMaxCommentLength(int maxCommentLength) { this.maxCommentLength = maxCommentLength; }
    public int getMaxCalendarDays() { return maxCalendarDays; }
    public void setMaxCalendarDays(int maxCalendarDays) { this.maxCalendarDays = maxCalendarDays; }
}
