/*
 * Describes one dealer filter, made of a code, a type and a display label, and tests a dealer
 * against it. When the type is the service marker, the filter looks through the dealer's services;
 * otherwise it looks through the dealer's businesses. Equality and hashing use all three fields.
 * Instances cross Android components as Parcelables, and the parcel constructor and writeToParcel
 * must keep the same field order: code, label, type.
 */
package com.peldeto.mym;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peldeto.mmx.dealers.idealers.bo.BusinessBO;
import com.peldeto.mmx.dealers.idealers.bo.DealerBO;
import com.peldeto.mmx.dealers.idealers.bo.ServicesBO;

public class DealerFilterParam implements Parcelable {
    /**
     * Type value that makes matchesDealer search the dealer's services instead of its businesses.
     */
    public static final String SERVICECODE = "S";

    public static final Creator<DealerFilterParam> CREATOR = new Creator<DealerFilterParam>() {
        @Override
        public DealerFilterParam createFromParcel(Parcel in) {
            return new DealerFilterParam(in);
        }

        @Override
        public DealerFilterParam[] newArray(int size) {
            return new DealerFilterParam[size];
        }
    };

    private String code;
    private String label;
    private String type;

    /**
     * Argument order is code, type, label, while the fields and parcel order are code, label,
     * type, so callers must pass type second.
     */
    DealerFilterParam(String code, String type, String label) {
        this.code = code;
        this.label = label;
        this.type = type;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or label and type swap after
     * unparcelling.
     */
    protected DealerFilterParam(Parcel in) {
        code = in.readString();
        label = in.readString();
        type = in.readString();
    }

    public String getCode() {
        return code;
    }

    /**
     * Never returns null; a missing label becomes an empty string.
     */
    public String getLabel() {
        return label != null ? label : "";
    }

    public String getType() {
        return type;
    }

    /**
     * This method checks if a dealer matches this filter.
     * Returns true if a spesific field of the dealer contains the value of this filter
     */
    public boolean matchesDealer(DealerBO dealer) {
        // A null or empty code or type means the filter matches no dealer at all.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(type)) {
            // If the type is the service marker but the dealer has no services, control falls into
            // the else branch, so the businesses are searched instead.
            if (type.equals(SERVICECODE) && dealer.getServices() != null) {
                for (ServicesBO service : dealer.getServices()) {
                    // Exact, case-sensitive match: filter code "X" matches service code "X" but
                    // not "x".
                    if (service.getCode().equals(code)) {
                        return true;
                    }
                }
            } else {
                if (dealer.getBusinesses() != null) {
                    for (BusinessBO business : dealer.getBusinesses()) {
                        if (business.getCode().equals(code)) {
                            return true;
                        }
                    }
                }
            }

        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DealerFilterParam that = (DealerFilterParam) o;

        // Each field comparison treats two nulls as equal.
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the usual 31 multiplier, so filters that are equal hash
        // alike.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor's reads.
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(type);
    }
}
