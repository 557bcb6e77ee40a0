/*
 * Holds the state that maintenance steps and technical checks share, and flattens it into a
 * Parcel. The protected Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. A subclass must therefore call super(in) before reading its own fields, and call
 * this writeToParcel before writing them. The class has no CREATOR and cannot be rebuilt from a
 * Parcel alone; a concrete subclass needs one that calls its Parcel constructor. A new field has
 * to be added at the same position in both methods, or every field after it reads shifted.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * Common part of a maintenance step and a technical check: whether it is due (alert), the
 * cheapest package that covers it, and what the user declared once it was performed (date,
 * mileage, cost, comment, and the id the back office gave the declaration, -1 when none).
 */
public abstract class AbstractMaintenanceBO implements Parcelable {

    private int id;
    private String vin;
    private boolean alert;
    private int packagesMinimalPrice;
    private boolean performed;
    private int performedId = -1;
    private Date performedDate;
    private int performedMileage;
    private float performedCost;
    private String performedComment;
    private boolean mileageEditable;

    public AbstractMaintenanceBO() {
    }

    protected AbstractMaintenanceBO(Parcel in) {
        id = in.readInt();
        vin = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        alert = in.readByte() != 0;
        packagesMinimalPrice = in.readInt();
        performed = in.readByte() != 0;
        // performedId is written even when it is -1, so an undeclared step keeps -1 after the
        // round trip.
        performedId = in.readInt();
        // -1 stands for a missing date. A date exactly one millisecond before the epoch also has
        // getTime() -1, so it comes back as null.
        long tmpperformedDate = in.readLong();
        performedDate = tmpperformedDate == -1 ? null : new Date(tmpperformedDate);
        performedMileage = in.readInt();
        performedCost = in.readFloat();
        performedComment = in.readString();
        mileageEditable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(vin);
        dest.writeByte((byte) (alert ? 1 : 0));
        dest.writeInt(packagesMinimalPrice);
        dest.writeByte((byte) (performed ? 1 : 0));
        dest.writeInt(performedId);
        // Must mirror the read in the Parcel constructor, which turns -1 back into null.
        dest.writeLong(performedDate != null ? performedDate.getTime() : -1);
        dest.writeInt(performedMileage);
        dest.writeFloat(performedCost);
        dest.writeString(performedComment);
        dest.writeByte((byte) (mileageEditable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public boolean isAlert() { return alert; }
    public void setAlert(boolean alert) { this.alert = alert; }
    public int getPackagesMinimalPrice() { return packagesMinimalPrice; }
    public void setPackagesMinimalPrice(int packagesMinimalPrice) { this.packagesMinimalPrice = packagesMinimalPrice; }
    public boolean isPerformed() { return performed; }
    public void setPerformed(boolean performed) { this.performed = performed; }
    public int getPerformedId() { return performedId; }
    public void setPerformedId(int performedId) { this.performedId = performedId; }
    public Date getPerformedDate() { return performedDate; }
    public void setPerformedDate(Date performedDate) { this.performedDate = performedDate; }
    public int getPerformedMileage() { return performedMileage; }
    public void setPerformedMileage(int performedMileage) { this.performedMileage = performedMileage; }
    public float getPerformedCost() { return performedCost; }
    public void setPerformedCost(float performedCost) { this.performedCost = performedCost; }
    public String getPerformedComment() { return performedComment; }
    public void setPerformedComment(String performedComment) { this.performedComment = performedComment; }
    public boolean isMileageEditable() { return mileageEditable; }
    /** The date the step or check is due; each subclass keeps its own. */
    public abstract Date getTheoricDate();
    public void setMileageEditable(boolean mileageEditable) { this.mileageEditable = mileageEditable; }
}
