/*
 * Extends a user car record with warranty, review, vehicle-type and sync data kept locally. When
 * parceling, the superclass is handled first in both directions and then the extra fields, with
 * dates flattened to millisecond longs. canPostReview combines reviewMaxDate and isReviewSubmitted
 * to decide whether a review may still be posted.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldeto.mmx.user.iuser.bo.UserCarBO;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Class containing User Car data saved locally by the app.
 *
 */
public class UserCarMergeBO extends UserCarBO implements Parcelable {

    /**
     * Contains the warranty start date.
     */
    private Date warrantyStartDate;
    /**
     * saves if the user has completed the review step
     */
    private boolean isReviewSubmitted;
    /**
     * holds the max date in which the user should add the review
     */
    private Date reviewMaxDate;

    private int typeVehicle;

    private List<String> attributes;

    private String oid;

    private String socMiniForPrecond;

    private boolean isSync;

    public UserCarMergeBO() {
    }

    /**
     * super(in) must run before anything is read, mirroring writeToParcel, which calls
     * super.writeToParcel first; the superclass's values come first in the Parcel.
     */
    protected UserCarMergeBO(Parcel in) {
        super(in);
        // -1 is the marker writeToParcel uses for a null Date, so a missing warranty start date
        // comes back as null.
        long tmpWarrantyStartDate = in.readLong();
        warrantyStartDate = tmpWarrantyStartDate == -1 ? null : new Date(tmpWarrantyStartDate);
        // The boolean travels as a single byte, 1 or 0, matching writeByte on the write side.
        isReviewSubmitted = in.readByte() != 0;
        long tmpReviewMaxDate = in.readLong();
        reviewMaxDate = tmpReviewMaxDate == -1 ? null : new Date(tmpReviewMaxDate);
        typeVehicle = in.readInt();
        attributes = in.createStringArrayList();
        oid = in.readString();
        socMiniForPrecond = in.readString();
    }

    public Date getWarrantyStartDate() {
        return warrantyStartDate;
    }

    public void setWarrantyStartDate(Date warrantyStartDate) {
        this.warrantyStartDate = warrantyStartDate;
    }

    public boolean isReviewSubmitted() {
        return isReviewSubmitted;
    }

    public void setReviewSubmitted(boolean reviewSubmitted) {
        isReviewSubmitted = reviewSubmitted;
    }

    public Date getReviewMaxDate() {
        return reviewMaxDate;
    }

    public void setReviewMaxDate(Date reviewMaxDate) {
        this.reviewMaxDate = reviewMaxDate;
    }

    public int getTypeVehicle() {
        return typeVehicle;
    }

    public void setTypeVehicle(int typeVehicle) {
        this.typeVehicle = typeVehicle;
    }


    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSocMiniForPrecond() {
        return socMiniForPrecond;
    }

    public void setSocMiniForPrecond(String socMiniForPrecond) {
        this.socMiniForPrecond = socMiniForPrecond;
    }

    /**
     * returns true if the current time is before the start of the review max date's day
     * and the user has not yet submitted a review
     */
    public boolean canPostReview() {
        // Without a deadline, no review is allowed.
        if (this.reviewMaxDate == null) {
            return false;
        }
        // Truncates the deadline to midnight of its day in the default time zone, so the last
        // allowed moment is the end of the previous day; for a reviewMaxDate of 14:30 on some day
        // D, the cutoff is 00:00 on D, and a call at 09:00 on D returns false.
        Calendar c = Calendar.getInstance();
        c.setTime(this.reviewMaxDate);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Both must hold: the current time is still before the cutoff and no review has been
        // submitted yet.
        return System.currentTimeMillis() < c.getTimeInMillis() && !isReviewSubmitted;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeLong(warrantyStartDate != null ? warrantyStartDate.getTime() : -1);
        dest.writeByte((byte) (isReviewSubmitted ? 1 : 0));
        dest.writeLong(reviewMaxDate != null ? reviewMaxDate.getTime() : -1);
        dest.writeInt(typeVehicle);
        // A null attributes list is written as null and read back as null by
        // createStringArrayList.
        dest.writeStringList(attributes);
        dest.writeString(oid);
        dest.writeString(socMiniForPrecond);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCarMergeBO> CREATOR = new Creator<UserCarMergeBO>() {
        @Override
        public UserCarMergeBO createFromParcel(Parcel in) {
            return new UserCarMergeBO(in);
        }

        @Override
        public UserCarMergeBO[] newArray(int size) {
            return new UserCarMergeBO[size];
        }
    };

    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
