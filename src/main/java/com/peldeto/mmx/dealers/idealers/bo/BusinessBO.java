/*
 * A dealer activity as code, label and type, made Parcelable so DealerBO can write its activity
 * list with writeTypedList and read it back through CREATOR. The three strings are written and
 * read in the same order, and any of them may be null.
 */
package com.peldeto.mmx.dealers.idealers.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One activity of a dealer, by code (see EnumBusiness) with its label; type qualifies it ("L"
 * for a low-level hybrid activity).
 */
public class BusinessBO implements Parcelable {

    private String code;
    private String description;
    private String type;

    public BusinessBO() {
    }

    public BusinessBO(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Chains to the two-argument constructor, then adds the type; the two-argument form leaves
     * type null.
     */
    public BusinessBO(String code, String description, String type) {
        this(code, description);
        this.type = type;
    }

    protected BusinessBO(Parcel in) {
        code = in.readString();
        description = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // 0: no field holds a file descriptor.
        return 0;
    }

    /**
     * Used by createTypedArrayList in DealerBO; newArray returns an array of nulls.
     */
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
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
