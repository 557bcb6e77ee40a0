/*
 * Holds a car's maintenance plan and moves it through a Parcel, reading the fields back in the
 * order writeToParcel writes them. The step and check lists are delegated to
 * MaintenanceStepBO.CREATOR and TechnicalCheckBO.CREATOR. The plan date travels as milliseconds,
 * with -1 for null. getCarNextMaintenanceAsDate combines that date with the day countdown to give
 * an absolute date.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;
import java.util.List;

/**
 * Maintenance plan of a car as last read: its steps and technical checks, the mileage and date
 * they were computed for, and the car's own countdown to the next maintenance (-1 when unknown).
 */
public class MaintenanceBO implements Parcelable {

    private String vin;
    private long mileage;
    private Date date;
    private List<MaintenanceStepBO> steps;
    private List<TechnicalCheckBO> technicalChecks;
    private boolean carMaintenancePassed;
    /**
     * The default of -1 marks the value as unknown until it is set or read from a Parcel.
     * getCarNextMaintenanceAsDate treats any negative value as unknown.
     */
    private int carNextMaintenanceDays = -1;
    /**
     * -1 likewise marks an unknown distance; nothing in this class interprets the value.
     */
    private long carNextMaintenanceDistance = -1;

    public MaintenanceBO() {
    }

    /**
     * The order and widths must match writeToParcel exactly: mileage and
     * carNextMaintenanceDistance are longs, and carNextMaintenanceDays is an int.
     */
    protected MaintenanceBO(Parcel in) {
        vin = in.readString();
        mileage = in.readLong();
        long tmpdate = in.readLong();
        date = tmpdate == -1 ? null : new Date(tmpdate);
        // A null list written by writeTypedList reads back as null rather than empty, so callers
        // must check before iterating.
        steps = in.createTypedArrayList(MaintenanceStepBO.CREATOR);
        technicalChecks = in.createTypedArrayList(TechnicalCheckBO.CREATOR);
        carMaintenancePassed = in.readByte() != 0;
        carNextMaintenanceDays = in.readInt();
        carNextMaintenanceDistance = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeLong(mileage);
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeTypedList(steps);
        dest.writeTypedList(technicalChecks);
        dest.writeByte((byte) (carMaintenancePassed ? 1 : 0));
        dest.writeInt(carNextMaintenanceDays);
        dest.writeLong(carNextMaintenanceDistance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaintenanceBO> CREATOR = new Creator<MaintenanceBO>() {
        @Override
        public MaintenanceBO createFromParcel(Parcel in) {
            return new MaintenanceBO(in);
        }

        @Override
        public MaintenanceBO[] newArray(int size) {
            return new MaintenanceBO[size];
        }
    };

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public long getMileage() { return mileage; }
    public void setMileage(long mileage) { this.mileage = mileage; }
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public List<MaintenanceStepBO> getSteps() { return steps; }
    public void setSteps(List<MaintenanceStepBO> steps) { this.steps = steps; }
    public List<TechnicalCheckBO> getTechnicalChecks() { return technicalChecks; }
    public void setTechnicalChecks(List<TechnicalCheckBO> technicalChecks) { this.technicalChecks = technicalChecks; }
    public boolean isCarMaintenancePassed() { return carMaintenancePassed; }
    public boolean getCarMaintenancePassed() { return carMaintenancePassed; }
    public void setCarMaintenancePassed(boolean carMaintenancePassed) { this.carMaintenancePassed = carMaintenancePassed; }
    public int getCarNextMaintenanceDays() { return carNextMaintenanceDays; }
    public void setCarNextMaintenanceDays(int carNextMaintenanceDays) { this.carNextMaintenanceDays = carNextMaintenanceDays; }
    public long getCarNextMaintenanceDistance() { return carNextMaintenanceDistance; }
    public void setCarNextMaintenanceDistance(long carNextMaintenanceDistance) { this.carNextMaintenanceDistance = carNextMaintenanceDistance; }

    /**
     * The day the car expects its next maintenance: the plan date plus carNextMaintenanceDays;
     * null when either is unknown.
     */
    public Date getCarNextMaintenanceAsDate() {
        // A countdown of 0 days passes this check and yields the plan date itself.
        if (date == null || carNextMaintenanceDays < 0) {
            return null;
        }
        // 24L forces long arithmetic. In int arithmetic, 25 days times 86,400,000 ms would already
        // overflow. For example, 30 days added to a date of 1,000,000,000,000 ms gives
        // 1,000,000,000,000 + 2,592,000,000 = 1,002,592,000,000 ms.
        return new Date(date.getTime() + carNextMaintenanceDays * 24L * 60 * 60 * 1000);
    }
}
