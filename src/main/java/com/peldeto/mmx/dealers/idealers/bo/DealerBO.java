/*
 * Holds one dealer site and lets it cross a Parcel together with its nested address, activities,
 * services and opening hours. writeToParcel and the Parcel constructor walk the fields in the same
 * fixed order, and that order alone ties each value back to its field. Any new field must
 * therefore be added at the same position on both sides. Booleans travel as one byte, the enum by
 * its name, the map as a count followed by key/value pairs, and the nested objects through their
 * own Parcelable code.
 */
package com.peldeto.mmx.dealers.idealers.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dealer site (identified by its sitegeo id): contact, address, activities and services,
 * opening hours per activity code, and the ratings left by customers for its after-sales (APV)
 * and new vehicle (VN) activities. business is the activity the dealer was chosen for (for
 * example APV for the user's preferred after-sales dealer). type is the dealer indicator
 * ("ERCS", "RI"...). rrdi is its after-sales code, when the back office gives one.
 */
public class DealerBO implements Parcelable {

    private String id;
    private String name;
    private String type;
    private String culture;
    private String brand;
    private String phoneNumber;
    private String email;
    private String website;
    private String onlineFormUrl;
    private boolean jockey;
    private boolean o2X;
    private float latitude;
    private float longitude;
    private PlaceBO address;
    /**
     * The lists and the map start empty, so a new dealer writes and reads back empty collections
     * rather than null; a null list set through the setter is written as null and reads back null.
     */
    private List<BusinessBO> businesses = new ArrayList<>();
    private List<ServicesBO> services = new ArrayList<>();
    /**
     * LinkedHashMap keeps the insertion order of the activity codes, and the parcel code writes
     * and reads the entries in that order, so the order survives a round trip.
     */
    private Map<String, String> openingHours = new LinkedHashMap<>();
    private EnumBusiness business;
    private boolean blockNoteAPVExist;
    private float noteApv;
    private int totalApv;
    private String urlApv;
    private boolean blockNoteVNExist;
    private float noteVn;
    private int totalVn;
    private String urlVn;
    private String rrdi;

    public DealerBO() {
    }

    protected DealerBO(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        culture = in.readString();
        brand = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        website = in.readString();
        onlineFormUrl = in.readString();
        // Each flag is written as 1 or 0, and any non-zero byte reads back as true.
        jockey = in.readByte() != 0;
        o2X = in.readByte() != 0;
        latitude = in.readFloat();
        longitude = in.readFloat();
        // PlaceBO's own class loader is passed so unmarshalling can find its class; a null address
        // written by writeParcelable reads back null.
        address = in.readParcelable(PlaceBO.class.getClassLoader());
        businesses = in.createTypedArrayList(BusinessBO.CREATOR);
        services = in.createTypedArrayList(ServicesBO.CREATOR);
        // openingHours is already an empty LinkedHashMap from its initializer, so a count of 0
        // leaves it empty rather than null.
        int hoursCount = in.readInt();
        for (int i = 0; i < hoursCount; i++) {
            // Java evaluates arguments left to right, so the key is read before the value,
            // matching the write loop.
            openingHours.put(in.readString(), in.readString());
        }
        String businessName = in.readString();
        // valueOf needs the exact constant name that writeToParcel wrote and throws
        // IllegalArgumentException for any other name; a null string stands for no business.
        business = businessName == null ? null : EnumBusiness.valueOf(businessName);
        blockNoteAPVExist = in.readByte() != 0;
        noteApv = in.readFloat();
        totalApv = in.readInt();
        urlApv = in.readString();
        blockNoteVNExist = in.readByte() != 0;
        noteVn = in.readFloat();
        totalVn = in.readInt();
        urlVn = in.readString();
        rrdi = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(culture);
        dest.writeString(brand);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(website);
        dest.writeString(onlineFormUrl);
        dest.writeByte((byte) (jockey ? 1 : 0));
        dest.writeByte((byte) (o2X ? 1 : 0));
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        // The flags are passed on so PlaceBO writes itself under the same conditions as this
        // dealer.
        dest.writeParcelable(address, flags);
        dest.writeTypedList(businesses);
        dest.writeTypedList(services);
        // A null map writes 0, so the reader's count still matches the pairs that follow; for
        // example, two opening-hours entries give 2, then key1, value1, key2, value2.
        dest.writeInt(openingHours == null ? 0 : openingHours.size());
        if (openingHours != null) {
            for (Map.Entry<String, String> entry : openingHours.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        // The enum travels by name rather than by ordinal, so reordering the EnumBusiness
        // constants does not change what is read back.
        dest.writeString(business == null ? null : business.name());
        dest.writeByte((byte) (blockNoteAPVExist ? 1 : 0));
        dest.writeFloat(noteApv);
        dest.writeInt(totalApv);
        dest.writeString(urlApv);
        dest.writeByte((byte) (blockNoteVNExist ? 1 : 0));
        dest.writeFloat(noteVn);
        dest.writeInt(totalVn);
        dest.writeString(urlVn);
        dest.writeString(rrdi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds dealers for Parcel and Bundle reads through the Parcel constructor; newArray
     * returns an array of nulls of the asked size.
     */
    public static final Creator<DealerBO> CREATOR = new Creator<DealerBO>() {
        @Override
        public DealerBO createFromParcel(Parcel in) {
            return new DealerBO(in);
        }

        @Override
        public DealerBO[] newArray(int size) {
            return new DealerBO[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getCulture() { return culture; }
    public void setCulture(String culture) { this.culture = culture; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getWebsite() { return website; }
    public void setWebsite(String website) { this.website = website; }
    public String getOnlineFormUrl() { return onlineFormUrl; }
    public void setOnlineFormUrl(String onlineFormUrl) { this.onlineFormUrl = onlineFormUrl; }
    public boolean isJockey() { return jockey; }
    public void setJockey(boolean jockey) { this.jockey = jockey; }
    public boolean getO2X() { return o2X; }
    public void setO2X(boolean o2X) { this.o2X = o2X; }
    public float getLatitude() { return latitude; }
    public void setLatitude(float latitude) { this.latitude = latitude; }
    public float getLongitude() { return longitude; }
    public void setLongitude(float longitude) { this.longitude = longitude; }
    public PlaceBO getAddress() { return address; }
    public void setAddress(PlaceBO address) { this.address = address; }
    /**
     * The getters return the live lists and map, not copies, so changes made through them are part
     * of the next writeToParcel.
     */
    public List<BusinessBO> getBusinesses() { return businesses; }
    public void setBusinesses(List<BusinessBO> businesses) { this.businesses = businesses; }
    public List<ServicesBO> getServices() { return services; }
    public void setServices(List<ServicesBO> services) { this.services = services; }
    public Map<String, String> getOpeningHours() { return openingHours; }
    public void setOpeningHours(Map<String, String> openingHours) { this.openingHours = openingHours; }
    public EnumBusiness getBusiness() { return business; }
    public void setBusiness(EnumBusiness business) { this.business = business; }
    public boolean isBlockNoteAPVExist() { return blockNoteAPVExist; }
    public void setBlockNoteAPVExist(boolean blockNoteAPVExist) { this.blockNoteAPVExist = blockNoteAPVExist; }
    public float getNoteApv() { return noteApv; }
    public void setNoteApv(float noteApv) { this.noteApv = noteApv; }
    public int getTotalApv() { return totalApv; }
    public void setTotalApv(int totalApv) { this.totalApv = totalApv; }
    public String getUrlApv() { return urlApv; }
    public void setUrlApv(String urlApv) { this.urlApv = urlApv; }
    public boolean isBlockNoteVNExist() { return blockNoteVNExist; }
    public void setBlockNoteVNExist(boolean blockNoteVNExist) { this.blockNoteVNExist = blockNoteVNExist; }
    public float getNoteVn() { return noteVn; }
    public void setNoteVn(float noteVn) { this.noteVn = noteVn; }
    public int getTotalVn() { return totalVn; }
    public void setTotalVn(int totalVn) { this.totalVn = totalVn; }
    public String getUrlVn() { return urlVn; }
    public void setUrlVn(String urlVn) { this.urlVn = urlVn; }
    public String getRrdi() { return rrdi; }
    public void setRrdi(String rrdi) { this.rrdi = rrdi; }
}
