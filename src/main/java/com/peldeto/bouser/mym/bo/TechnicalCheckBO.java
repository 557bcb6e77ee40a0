/*
 * Describes one technical inspection: it adds a title, a description, two dates and a mileage to
 * the fields of AbstractMaintenanceBO, and carries them through a Parcel. In both directions the
 * parent's fields go first and this class's fields follow, so the reading side and the writing
 * side must keep the same order.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * A compulsory technical inspection of the car, due on theoricDate (dateComputed when it is
 * estimated from the car's registration).
 */
public class TechnicalCheckBO extends AbstractMaintenanceBO {

    private String title;
    private String description;
    private Date theoricDate;
    private Date dateComputed;
    private long mileage;

    public TechnicalCheckBO() {
    }

    protected TechnicalCheckBO(Parcel in) {
        // Must come first. The parent wrote its fields before this class's fields, so reading them
        // first keeps every later position aligned.
        super(in);
        title = in.readString();
        description = in.readString();
        long tmptheoricDate = in.readLong();
        // The writer stores -1 for a null date, so -1 reads back as null. Any other value,
        // including 0 for the epoch, becomes a Date.
        theoricDate = tmptheoricDate == -1 ? null : new Date(tmptheoricDate);
        long tmpdateComputed = in.readLong();
        dateComputed = tmpdateComputed == -1 ? null : new Date(tmpdateComputed);
        mileage = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's fields before this class's fields, matching the read order of the
        // protected constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(description);
        // Dates travel as milliseconds since the epoch, with -1 marking a null date. A Date whose
        // time is exactly -1 ms therefore comes back as null.
        dest.writeLong(theoricDate != null ? theoricDate.getTime() : -1);
        dest.writeLong(dateComputed != null ? dateComputed.getTime() : -1);
        dest.writeLong(mileage);
    }

    public static final Creator<TechnicalCheckBO> CREATOR = new Creator<TechnicalCheckBO>() {
        @Override
        public TechnicalCheckBO createFromParcel(Parcel in) {
            return new TechnicalCheckBO(in);
        }

        @Override
        public TechnicalCheckBO[] newArray(int size) {
            return new TechnicalCheckBO[size];
        }
    };

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Date getTheoricDate() { return theoricDate; }
    public void setTheoricDate(Date theoricDate) { this.theoricDate = theoricDate; }
    public Date getDateComputed() { return dateComputed; }
    public void setDateComputed(Date dateComputed) { this.dateComputed = dateComputed; }
    public long getMileage() { return mileage; }
    public void setMileage(long mileage) { this.mileage = mileage; }
}
