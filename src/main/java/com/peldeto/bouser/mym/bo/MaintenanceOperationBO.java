/*
 * Parcelable holder for one operation title and its text detail lines. Both fields are written and
 * read in the same order, which lets MaintenanceStepBO nest a list of these in its own Parcel.
 */
package com.peldeto.bouser.mym.bo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One operation of a maintenance step, with its detail lines.
 */
public class MaintenanceOperationBO implements Parcelable {

    private String title;
    private List<String> details;

    public MaintenanceOperationBO() {
    }

    protected MaintenanceOperationBO(Parcel in) {
        title = in.readString();
        // createStringArrayList mirrors writeStringList below; a null list comes back as null.
        details = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Writes the list size followed by each string, so the reader knows how many entries to
        // take.
        dest.writeStringList(details);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * MaintenanceStepBO rebuilds its operations list through this CREATOR.
     */
    public static final Creator<MaintenanceOperationBO> CREATOR = new Creator<MaintenanceOperationBO>() {
        @Override
        public MaintenanceOperationBO createFromParcel(Parcel in) {
            return new MaintenanceOperationBO(in);
        }

        @Override
        public MaintenanceOperationBO[] newArray(int size) {
            return new MaintenanceOperationBO[size];
        }
    };

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<String> getDetails() { return details; }
    public void setDetails(List<String> details) { this.details = details; }
}
