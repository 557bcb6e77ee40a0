/*
 * Carries one dealer site from back-office JSON, with nested Code entries for its businesses and
 * services and Rating blocks for two activities. The class only stores what the parser or setters
 * give it and does no lookup or conversion of its own.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A dealer site as the back office sends it. siteGeo is its id. businesses and services are
 * lists of codes with labels; openingHours gives the hours text per activity code. The ratings
 * block exists only when customers rated the activity. caracRrdvi tells the dealer takes online
 * appointments.
 */
public class Dealer {

    /**
     * Read from the key sitegeo; the camel-case Java name plays no part in parsing.
     */
    @SerializedName("sitegeo")
    private String siteGeo;
    private String name;
    private String type;
    private String culture;
    private String brand;
    private String phone;
    private String email;
    private String website;
    @SerializedName("online_form_url")
    private String onlineFormUrl;
    /**
     * jockey and o2x are primitives, so a missing key reads as false, the same as a sent false.
     */
    private boolean jockey;
    private boolean o2x;
    /**
     * Stored as float, which keeps about seven significant digits: near 48 degrees the step
     * between floats is about 0.0000038 degrees, roughly 0.4 m of latitude, so a sent 48.8566134
     * comes back rounded to a nearby float.
     */
    private float latitude;
    private float longitude;
    private String address;
    @SerializedName("zip_code")
    private String zipCode;
    private String city;
    private String country;
    /**
     * Both lists stay null when their keys are absent, so check before iterating.
     */
    private List<Code> businesses;
    private List<Code> services;
    /**
     * Keyed by activity code with the hours as free text; the map is handed out as stored, and a
     * code with no entry yields null from get.
     */
    @SerializedName("opening_hours")
    private Map<String, String> openingHours;
    /**
     * Null when the block is missing, so call getNote or getTotal only after a null check; the
     * same holds for ratingVn.
     */
    @SerializedName("rating_apv")
    private Rating ratingApv;
    @SerializedName("rating_vn")
    private Rating ratingVn;
    /**
     * The JSON key carac_rdvi is spelled differently from the Java field; the annotation is what
     * links them, so keep it if the field is renamed.
     */
    @SerializedName("carac_rdvi")
    private boolean caracRrdvi;
    /**
     * Read under a key derived from its own name, unlike the annotated fields around it.
     */
    private String rrdi;

    public String getSiteGeo() { return siteGeo; }
    public void setSiteGeo(String siteGeo) { this.siteGeo = siteGeo; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCulture() { return culture; }
    public void setCulture(String culture) { this.culture = culture; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public String getOnlineFormUrl() { return onlineFormUrl; }
    public void setOnlineFormUrl(String onlineFormUrl) { this.onlineFormUrl = onlineFormUrl; }
    public boolean isJockey() { return jockey; }
    public void setJockey(boolean jockey) { this.jockey = jockey; }
    public boolean isO2x() { return o2x; }
    public void setO2x(boolean o2x) { this.o2x = o2x; }
    public float getLatitude() { return latitude; }
    public void setLatitude(float latitude) { this.latitude = latitude; }
    public float getLongitude() { return longitude; }
    public void setLongitude(float longitude) { this.longitude = longitude; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public List<Code> getBusinesses() { return businesses; }
    public void setBusinesses(List<Code> businesses) { this.businesses = businesses; }
    public List<Code> getServices() { return services; }
    public void setServices(List<Code> services) { this.services = services; }
    public Map<String, String> getOpeningHours() { return openingHours; }
    public void setOpeningHours(Map<String, String> openingHours) { this.openingHours = openingHours; }
    public Rating getRatingApv() { return ratingApv; }
    public void setRatingApv(Rating ratingApv) { this.ratingApv = ratingApv; }
    public Rating getRatingVn() { return ratingVn; }
    public void setRatingVn(Rating ratingVn) { this.ratingVn = ratingVn; }
    public boolean isCaracRrdvi() { return caracRrdvi; }
    public void setCaracRrdvi(boolean caracRrdvi) { this.caracRrdvi = caracRrdvi; }
    public String getRrdi() { return rrdi; }
    public void setRrdi(String rrdi) { this.rrdi = rrdi; }

    /**
     * A code with its label, and for a business its type.
     */
    public static class Code {
        /**
         * All three are plain strings; type is left null for entries whose JSON has no type key.
         */
        private String code;
        private String label;
        private String type;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }

    /**
     * Average note, number of reviews, and the page listing them.
     */
    public static class Rating {
        /**
         * If a block arrives without these keys, note and total read 0 and url null.
         */
        private float note;
        private int total;
        private String url;

        public float getNote() { return note; }
        public void setNote(float note) { this.note = note; }
        public int getTotal() { return total; }
        public void setTotal(int total) { this.total = total; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
