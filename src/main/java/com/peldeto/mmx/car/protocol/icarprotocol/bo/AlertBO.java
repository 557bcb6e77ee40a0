/*
 * Holds one car alert and lets it cross a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order, since Parcel values carry no names: trip id, car id, the two dates as
 * epoch milliseconds, then code, text, description and severity. CREATOR builds instances through
 * the Parcel constructor.
 */
package com.peldeto.mmx.car.protocol.icarprotocol.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An alert raised by a connected car: its code and texts, when it became active and, once solved,
 * when it was resolved. Parcelable so screens can hand alert lists over in their arguments.
 */
public class AlertBO implements Parcelable {

    private long idTrip;
    private String carID;
    private Date dateAlert;
    private Date dateResolved;
    private String code;
    private String text;
    private String description;
    private String severity;

    public long getIdTrip() { return idTrip; }
    public void setIdTrip(long idTrip) { this.idTrip = idTrip; }
    public String getCarID() { return carID; }
    public void setCarID(String carID) { this.carID = carID; }
    public Date getDateAlert() { return dateAlert; }
    public void setDateAlert(Date dateAlert) { this.dateAlert = dateAlert; }
    public Date getDateResolved() { return dateResolved; }
    public void setDateResolved(Date dateResolved) { this.dateResolved = dateResolved; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getSeverity() { return severity; }
    public void setSeverity(String severity) { this.severity = severity; }

    public AlertBO() {
    }

    protected AlertBO(Parcel in) {
        idTrip = in.readLong();
        carID = in.readString();
        long alertTime = in.readLong();
        // Reading -1 gives null, so a null date written by writeToParcel stays null; any other
        // value, 0 included, becomes a Date.
        dateAlert = alertTime == -1 ? null : new Date(alertTime);
        long resolvedTime = in.readLong();
        dateResolved = resolvedTime == -1 ? null : new Date(resolvedTime);
        code = in.readString();
        text = in.readString();
        description = in.readString();
        severity = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // idTrip is a primitive long, so it is always written; an unset value travels as 0.
        dest.writeLong(idTrip);
        dest.writeString(carID);
        // -1 stands for a missing date.
        dest.writeLong(dateAlert != null ? dateAlert.getTime() : -1);
        dest.writeLong(dateResolved != null ? dateResolved.getTime() : -1);
        dest.writeString(code);
        dest.writeString(text);
        dest.writeString(description);
        dest.writeString(severity);
    }

    @Override
    public int describeContents() {
        // 0: no field holds a file descriptor.
        return 0;
    }

    /**
     * Rebuilds alerts for Parcel and Bundle reads through the Parcel constructor; newArray returns
     * an array of nulls of the asked size.
     */
    public static final Creator<AlertBO> CREATOR = new Creator<AlertBO>() {
        @Override
        public AlertBO createFromParcel(Parcel in) {
            return new AlertBO(in);
        }

        @Override
        public AlertBO[] newArray(int size) {
            return new AlertBO[size];
        }
    };
}
