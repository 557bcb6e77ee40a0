/*
 * Holds the signed-in user's profile, with contact details, postal address, civility and a map of
 * extra identity values, and makes it Parcelable. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must visit the fields in the same order. That order is twelve strings,
 * one of them the title's enum name, and then the map, sent as a count followed by key and value
 * pairs.
 */
package com.peldeto.mmx.user.iuser.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile of the signed-in user as the back office describes it.
 */
public class UserBO implements Parcelable {

    private String email;
    /**
     * Sent through the parcel as its constant name rather than its ordinal, so a parcelled title
     * still reads back correctly if EnumUserTitle's constants are reordered.
     */
    private EnumUserTitle title;
    private String firstName;
    private String lastName;
    private String accountId;
    private String address1;
    private String address2;
    private String city;
    private String zipCode;
    private String country;
    private String phone;
    private String mobile;
    /**
     * Extra identity data keyed by EnumUserMiscData names.
     */
    private Map<String, String> miscData;

    public UserBO() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected UserBO(Parcel in) {
        email = in.readString();
        String titleName = in.readString();
        // A null name stands for a null title; any other string must be an EnumUserTitle constant,
        // or valueOf throws IllegalArgumentException. writeToParcel only writes names it got from
        // name(), so a round trip holds.
        title = titleName == null ? null : EnumUserTitle.valueOf(titleName);
        firstName = in.readString();
        lastName = in.readString();
        accountId = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        zipCode = in.readString();
        country = in.readString();
        phone = in.readString();
        mobile = in.readString();
        int size = in.readInt();
        // A negative count is the null marker and leaves miscData null, while a count of 0 gives
        // an empty map, so null and empty stay distinct across the parcel.
        if (size >= 0) {
            miscData = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // Key and value are read as a pair in the order they were written: for a one-entry
                // map the parcel holds 1, then the key, then the value.
                miscData.put(in.readString(), in.readString());
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(title == null ? null : title.name());
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(accountId);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(zipCode);
        dest.writeString(country);
        dest.writeString(phone);
        dest.writeString(mobile);
        // -1 marks a null map.
        if (miscData == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(miscData.size());
            // HashMap iteration order is not fixed, but the reader puts each pair into a map, so
            // the order of pairs does not matter.
            for (Map.Entry<String, String> entry : miscData.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserBO> CREATOR = new Creator<UserBO>() {
        @Override
        public UserBO createFromParcel(Parcel in) {
            return new UserBO(in);
        }

        @Override
        public UserBO[] newArray(int size) {
            return new UserBO[size];
        }
    };

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public EnumUserTitle getTitle() { return title; }
    public void setTitle(EnumUserTitle title) { this.title = title; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public Map<String, String> getMiscData() { return miscData; }
    public void setMiscData(Map<String, String> miscData) { this.miscData = miscData; }
}
