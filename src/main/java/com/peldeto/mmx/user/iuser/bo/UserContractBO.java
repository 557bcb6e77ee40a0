/*
 * Holds one service contract tied to a user and a car by email and VIN, with its status, level,
 * validity dates, identifiers, product codes and a list of FDS values, and makes it Parcelable.
 * Dates are sent as epoch milliseconds, with -1 standing for a missing date, and the two lists are
 * sent as string lists. isBTAActive and isBTAStandby read only the status code and compare it with
 * the STATUS_ constants.
 */
package com.peldeto.mmx.user.iuser.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A service contract attached to one car of the user (BTA, club, connected services...). status
 * follows the back-office codes: 1 standby, 2 active, 101 and 102 pending, 8 expired...
 */
public class UserContractBO implements Parcelable {

    /**
     * Only these two codes have constants and checks here; other codes, such as the pending or
     * expired ones named in the class comment, make both checks return false.
     */
    public static final int STATUS_STANDBY = 1;
    public static final int STATUS_ACTIVE = 2;

    private String userEmail;
    private String vin;
    /**
     * Left at 0 by the no-arg constructor, which matches neither constant, so a contract whose
     * status was never set is neither active nor standby.
     */
    private int status;
    private int level;
    private Date contractStartDate;
    private Date contractEndDate;
    private String contractID;
    private String type;
    /**
     * Both lists start empty, but the Parcel constructor replaces them with the result of
     * createStringArrayList, which is null when null was written.
     */
    private List<String> products = new ArrayList<>();
    private String label;
    private String codeSecure;
    private String associationID;
    private List<String> listFDS = new ArrayList<>();

    public UserContractBO() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; subclasses read theirs afterwards.
     */
    protected UserContractBO(Parcel in) {
        userEmail = in.readString();
        vin = in.readString();
        status = in.readInt();
        level = in.readInt();
        long start = in.readLong();
        // -1 is the marker writeToParcel uses for a null date; any other value becomes a Date that
        // many milliseconds after the epoch, so 86400000 gives one day after it.
        contractStartDate = start == -1 ? null : new Date(start);
        long end = in.readLong();
        contractEndDate = end == -1 ? null : new Date(end);
        contractID = in.readString();
        type = in.readString();
        products = in.createStringArrayList();
        label = in.readString();
        codeSecure = in.readString();
        associationID = in.readString();
        listFDS = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userEmail);
        dest.writeString(vin);
        dest.writeInt(status);
        dest.writeInt(level);
        // A null date is written as -1 so the reader can restore null. The long is written even
        // when the date is null, which keeps every later field at the position the reader expects.
        dest.writeLong(contractStartDate != null ? contractStartDate.getTime() : -1);
        dest.writeLong(contractEndDate != null ? contractEndDate.getTime() : -1);
        dest.writeString(contractID);
        dest.writeString(type);
        dest.writeStringList(products);
        dest.writeString(label);
        dest.writeString(codeSecure);
        dest.writeString(associationID);
        dest.writeStringList(listFDS);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserContractBO> CREATOR = new Creator<UserContractBO>() {
        @Override
        public UserContractBO createFromParcel(Parcel in) {
            return new UserContractBO(in);
        }

        @Override
        public UserContractBO[] newArray(int size) {
            return new UserContractBO[size];
        }
    };

    public boolean isBTAActive() {
        // Compares status with 2 only; the contract type is not consulted.
        return status == STATUS_ACTIVE;
    }

    public boolean isBTAStandby() {
        // Compares status with 1 only; the contract type is not consulted.
        return status == STATUS_STANDBY;
    }

    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public Date getContractStartDate() { return contractStartDate; }
    public void setContractStartDate(Date contractStartDate) { this.contractStartDate = contractStartDate; }
    public Date getContractEndDate() { return contractEndDate; }
    public void setContractEndDate(Date contractEndDate) { this.contractEndDate = contractEndDate; }
    public String getContractID() { return contractID; }
    public void setContractID(String contractID) { this.contractID = contractID; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<String> getProducts() { return products; }
    public void setProducts(List<String> products) { this.products = products; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getCodeSecure() { return codeSecure; }
    public void setCodeSecure(String codeSecure) { this.codeSecure = codeSecure; }
    public String getAssociationID() { return associationID; }
    public void setAssociationID(String associationID) { this.associationID = associationID; }
    public List<String> getListFDS() { return listFDS; }
    public void setListFDS(List<String> listFDS) { this.listFDS = listFDS; }
}
