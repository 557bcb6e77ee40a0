package com.peldeto.mmx.dealers.idealers.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activity of a dealer, by code (see EnumBusiness) with its label.
 */
public class BusinessBO implements Parcelable {

    private String code;
    private String description;

    public BusinessBO() {
    }

    public BusinessBO(String code, String description) {
        this.code = code;
        this.description = description;
    }

    protected BusinessBO(Parcel in) {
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

    public static final Creator<BusinessBO> CREATOR = new Creator<BusinessBO>() {
        @Override
        public BusinessBO createFromParcel(Parcel in) {
            return new BusinessBO(in);
        }

        @Override
        public BusinessBO[] newArray(int size) {
            return new BusinessBO[size];
        }
    };

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
