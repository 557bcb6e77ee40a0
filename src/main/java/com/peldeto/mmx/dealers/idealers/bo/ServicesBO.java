/*
 * Pairs a service code with its description and makes the pair Parcelable. writeToParcel writes
 * code and then description, and the Parcel constructor behind CREATOR reads them in that order,
 * so a new field has to be added at the same position in both.
 */
package com.peldeto.mmx.dealers.idealers.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One service a dealer offers, by code with its label.
 */
public class ServicesBO implements Parcelable {

    private String code;
    private String description;

    public ServicesBO() {
    }

    /**
     * Either value may be null; writeString and readString carry a null through the parcel as
     * null.
     */
    public ServicesBO(String code, String description) {
        this.code = code;
        this.description = description;
    }

    protected ServicesBO(Parcel in) {
        code = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServicesBO> CREATOR = new Creator<ServicesBO>() {
        @Override
        public ServicesBO createFromParcel(Parcel in) {
            return new ServicesBO(in);
        }

        @Override
        public ServicesBO[] newArray(int size) {
            return new ServicesBO[size];
        }
    };

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
