/*
 * Holds the identifiers of one head unit as a Parcelable: uin, hwRefNum, swType, the three tcu
 * fields, swVersion and protocol, alongside a VIN. UserCarBO keeps a list of these and parcels it
 * with writeTypedList, which calls writeToParcel on each element. It rebuilds the list with
 * createTypedArrayList through CREATOR.
 */
package com.peldeto.mmx.user.iuser.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Identity of one head unit fitted to a car (UIN, hardware and software references).
 */
public class UserCarUINBO implements Parcelable {

    private String vin;
    private String uin;
    private String hwRefNum;
    private String swType;
    private String tcuModel;
    private String tcuRegion;
    private String tcuRelease;
    private String swVersion;
    /**
     * A single string here, unlike the protocolsEligibility list of UserCarBO, whose compatibility
     * methods do not read this field.
     */
    private String protocol;

    public UserCarUINBO() {
    }

    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. Every field is a
     * String, so a swapped pair would not fail but would put values into the wrong fields without
     * any error.
     */
    protected UserCarUINBO(Parcel in) {
        vin = in.readString();
        uin = in.readString();
        hwRefNum = in.readString();
        swType = in.readString();
        tcuModel = in.readString();
        tcuRegion = in.readString();
        tcuRelease = in.readString();
        swVersion = in.readString();
        protocol = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field may be null; writeString marks a null so that readString returns null for it
        // rather than an empty string.
        dest.writeString(vin);
        dest.writeString(uin);
        dest.writeString(hwRefNum);
        dest.writeString(swType);
        dest.writeString(tcuModel);
        dest.writeString(tcuRegion);
        dest.writeString(tcuRelease);
        dest.writeString(swVersion);
        dest.writeString(protocol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCarUINBO> CREATOR = new Creator<UserCarUINBO>() {
        @Override
        public UserCarUINBO createFromParcel(Parcel in) {
            return new UserCarUINBO(in);
        }

        @Override
        public UserCarUINBO[] newArray(int size) {
            return new UserCarUINBO[size];
        }
    };

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getUin() { return uin; }
    public void setUin(String uin) { this.uin = uin; }
    public String getHwRefNum() { return hwRefNum; }
    public void setHwRefNum(String hwRefNum) { this.hwRefNum = hwRefNum; }
    public String getSwType() { return swType; }
    public void setSwType(String swType) { this.swType = swType; }
    public String getTcuModel() { return tcuModel; }
    public void setTcuModel(String tcuModel) { this.tcuModel = tcuModel; }
    public String getTcuRegion() { return tcuRegion; }
    public void setTcuRegion(String tcuRegion) { this.tcuRegion = tcuRegion; }
    public String getTcuRelease() { return tcuRelease; }
    public void setTcuRelease(String tcuRelease) { this.tcuRelease = tcuRelease; }
    public String getSwVersion() { return swVersion; }
    public void setSwVersion(String swVersion) { this.swVersion = swVersion; }
    public String getProtocol() { return protocol; }
    public void setProtocol(String protocol) { this.protocol = protocol; }
}
