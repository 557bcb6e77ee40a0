/*
 * Carries review limits that Gson fills from JSON, with the @SerializedName keys mapping
 * snake_case names onto the fields, and passes them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor share one order: allowed as a byte, then the three
 * limits as ints. CREATOR rebuilds an instance through that constructor.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Limits a dealer or vehicle review must respect: lengths of the title and comment, and how many
 * days back the visit date may be.
 */
public class AdvisorReviewConfigurationBO implements Parcelable {

    /**
     * False when the user may not review (for example the dealer or car was reviewed already).
     */
    @SerializedName("allowed")
    private boolean allowed;
    /**
     * A key absent from the JSON leaves the field at its default from the no-argument constructor:
     * 0 here and below, and false for allowed.
     */
    @SerializedName("max_title_length")
    private int maxTitleLength;
    @SerializedName("max_comment_length")
    private int maxCommentLength;
    @SerializedName("max_calendar_days")
    private int maxCalendarDays;

    public AdvisorReviewConfigurationBO() {
    }

    protected AdvisorReviewConfigurationBO(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        allowed = in.readByte() != 0;
        maxTitleLength = in.readInt();
        maxCommentLength = in.readInt();
        maxCalendarDays = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (allowed ? 1 : 0));
        dest.writeInt(maxTitleLength);
        dest.writeInt(maxCommentLength);
        dest.writeInt(maxCalendarDays);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name to unparcel the class; newArray sizes typed arrays of
     * it.
     */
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

    public boolean isAllowed() { return allowed; }
    public void setAllowed(boolean allowed) { this.allowed = allowed; }
    public int getMaxTitleLength() { return maxTitleLength; }
    public void setMaxTitleLength(int maxTitleLength) { this.maxTitleLength = maxTitleLength; }
    public int getMaxCommentLength() { return maxCommentLength; }
    public void setMaxCommentLength(int maxCommentLength) { this.maxCommentLength = maxCommentLength; }
    public int getMaxCalendarDays() { return maxCalendarDays; }
    public void setMaxCalendarDays(int maxCalendarDays) { this.maxCalendarDays = maxCalendarDays; }
}
