/*
 * Maps the back office's user JSON onto a two-part tree, a Profile and a Dealers holder, each a
 * plain Gson bean with getters, setters and no validation. Fields marked with SerializedName use
 * the snake_case key given there, and the others use the field name itself as key. Any part
 * missing from the JSON is left null, the nested objects included, so callers must check profile
 * and dealers before reading into them.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * User data as the back office exchanges it: the profile, and the dealers the user chose.
 */
public class UserInfo {

    private Profile profile;
    private Dealers dealers;

    public Profile getProfile() { return profile; }
    public void setProfile(Profile profile) { this.profile = profile; }
    public Dealers getDealers() { return dealers; }
    public void setDealers(Dealers dealers) { this.dealers = dealers; }

    /**
     * Profile of the user. civility is the name of an EnumUserTitle constant.
     */
    public static class Profile {
        private String email;
        /**
         * Kept as a raw string: nothing here checks it against the constant names, so an unknown
         * value passes through unchanged.
         */
        private String civility;
        @SerializedName("first_name")
        private String firstName;
        @SerializedName("last_name")
        private String lastName;
        @SerializedName("account_id")
        private String accountId;
        private String address1;
        private String address2;
        private String city;
        @SerializedName("zip_code")
        private String zipCode;
        private String country;
        private String phone;
        private String mobile;
        /**
         * Free-form string pairs; null, not empty, when the key is absent.
         */
        @SerializedName("misc_data")
        private Map<String, String> miscData;
        /**
         * Null when the key is absent; the order is the order the JSON gives.
         */
        @SerializedName("active_services")
        private List<String> activeServices;
        /**
         * A boxed Integer, so an absent key stays null and cannot be confused with an explicit 0.
         */
        @SerializedName("only_you_member")
        private Integer onlyYouMember;

        public String getEmail() { return email; }
        public void setEmail(String email) { this.email = email; }
        public String getCivility() { return civility; }
        public void setCivility(String civility) { this.civility = civility; }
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
        /**
         * Returns the stored map itself, not a copy, so changes made through it alter this
         * profile.
         */
        public Map<String, String> getMiscData() { return miscData; }
        public void setMiscData(Map<String, String> miscData) { this.miscData = miscData; }
        /**
         * Like getMiscData, this hands out the stored list itself.
         */
        public List<String> getActiveServices() { return activeServices; }
        public void setActiveServices(List<String> activeServices) { this.activeServices = activeServices; }
        /**
         * Returns null rather than 0 when the value was never set or was missing from the JSON.
         */
        public Integer getOnlyYouMember() { return onlyYouMember; }
        public void setOnlyYouMember(Integer onlyYouMember) { this.onlyYouMember = onlyYouMember; }
    }

    /**
     * The dealers of the user, by activity: apv is the preferred after-sales dealer, vn the new
     * vehicles one.
     */
    public static class Dealers {
        /**
         * Either dealer is null when its key is missing from the JSON.
         */
        private Dealer apv;
        private Dealer vn;

        public Dealer getApv() { return apv; }
        public void setApv(Dealer apv) { this.apv = apv; }
        public Dealer getVn() { return vn; }
        public void setVn(Dealer vn) { this.vn = vn; }
    }
}
