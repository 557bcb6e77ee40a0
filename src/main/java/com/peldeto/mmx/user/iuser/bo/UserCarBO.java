/*
 * Describes one car of the user's garage, including its order follow-up and the head units fitted
 * to it, and makes it Parcelable with nested values. The head-unit list travels as typed
 * Parcelables through UserCarUINBO.CREATOR, and the order travels as a Parcelable found through
 * OrderBO's class loader. The compatibility methods take their answers from the
 * protocolsEligibility list alone, and isNoneCompatible combines three of them.
 * assignCarMakerFromVIN fills carMaker from the VIN through EnumCarMaker.fromVIN and never
 * replaces a known maker with null.
 */
package com.peldeto.mmx.user.iuser.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A car of the user's garage. protocolsEligibility lists the connected protocols the car supports
 * ("SMARTAPPS_V1", "SMARTAPPS_V2", "BTA2", "NAC", "cea", "altran", ...), and the is...Compatible
 * methods read it.
 */
public class UserCarBO implements Parcelable {

    private String vin;
    private String userEmail;
    private String name;
    private String model;
    private String shortModel;
    /**
     * Parcelled by constant name, so the reader maps it back with EnumCarMaker.valueOf, and a null
     * maker stays null.
     */
    private EnumCarMaker carMaker;
    private String brand;
    private String imageLocalName;
    private String urlVisuel;
    private long mileage;
    private boolean selected;
    private String lcdv;
    /**
     * Has no initial value and may be null; hasProtocol treats null like an empty list.
     */
    private List<String> protocolsEligibility;
    /**
     * Starts empty, but the Parcel constructor replaces it with the result of
     * createTypedArrayList, which is null when a null list was written.
     */
    private List<UserCarUINBO> listHeadUnitUIN = new ArrayList<>();
    private float pricePerLiter;
    private boolean isOrder;
    private String immat;
    private String orderId;
    private OrderBO orderBO;
    private String smartAppsProtocol;

    public UserCarBO() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; subclasses read theirs afterwards.
     */
    protected UserCarBO(Parcel in) {
        vin = in.readString();
        userEmail = in.readString();
        name = in.readString();
        model = in.readString();
        shortModel = in.readString();
        String maker = in.readString();
        carMaker = maker == null ? null : EnumCarMaker.valueOf(maker);
        brand = in.readString();
        imageLocalName = in.readString();
        urlVisuel = in.readString();
        mileage = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false, matching the writes in
        // writeToParcel.
        selected = in.readByte() != 0;
        lcdv = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so
        // protocolsEligibility may be null after unparcelling.
        protocolsEligibility = in.createStringArrayList();
        listHeadUnitUIN = in.createTypedArrayList(UserCarUINBO.CREATOR);
        pricePerLiter = in.readFloat();
        isOrder = in.readByte() != 0;
        immat = in.readString();
        orderId = in.readString();
        // OrderBO's class loader lets readParcelable find OrderBO.CREATOR; a null orderBO written
        // by writeParcelable reads back as null.
        orderBO = in.readParcelable(OrderBO.class.getClassLoader());
        smartAppsProtocol = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(userEmail);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(shortModel);
        dest.writeString(carMaker == null ? null : carMaker.name());
        dest.writeString(brand);
        dest.writeString(imageLocalName);
        dest.writeString(urlVisuel);
        dest.writeLong(mileage);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(lcdv);
        dest.writeStringList(protocolsEligibility);
        dest.writeTypedList(listHeadUnitUIN);
        dest.writeFloat(pricePerLiter);
        dest.writeByte((byte) (isOrder ? 1 : 0));
        dest.writeString(immat);
        dest.writeString(orderId);
        // flags is passed on so the nested order is written under the same write flags as this
        // car.
        dest.writeParcelable(orderBO, flags);
        dest.writeString(smartAppsProtocol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCarBO> CREATOR = new Creator<UserCarBO>() {
        @Override
        public UserCarBO createFromParcel(Parcel in) {
            return new UserCarBO(in);
        }

        @Override
        public UserCarBO[] newArray(int size) {
            return new UserCarBO[size];
        }
    };

    /**
     * Sets the maker from the VIN's manufacturer prefix; an unknown prefix leaves the maker
     * unchanged.
     */
    public void assignCarMakerFromVIN(String vin) {
        // For example, a VIN starting with VF3 gives PEUGEOT and one starting with W0L gives OPEL.
        // A VIN shorter than three characters, or one with another prefix, gives null, and then
        // the current maker is kept.
        EnumCarMaker maker = EnumCarMaker.fromVIN(vin);
        if (maker != null) {
            this.carMaker = maker;
        }
    }

    private boolean hasProtocol(String protocol) {
        // Matching uses List.contains, so it is exact and case-sensitive: "cea" matches, "CEA"
        // does not.
        return protocolsEligibility != null && protocolsEligibility.contains(protocol);
    }

    public boolean isSmartAppsV1Compatible() {
        // Either "SMARTAPPS_V1" or "altran" in the list is enough.
        return hasProtocol("SMARTAPPS_V1") || hasProtocol("altran");
    }

    public boolean isSmartAppsV2Compatible() {
        // Either "SMARTAPPS_V2" or "cea" in the list is enough.
        return hasProtocol("SMARTAPPS_V2") || hasProtocol("cea");
    }

    public boolean isBTACompatible() {
        return hasProtocol("BTA2");
    }

    public boolean hasNac() {
        return hasProtocol("NAC");
    }

    /**
     * True when the car supports none of the connected protocols.
     */
    public boolean isNoneCompatible() {
        // NAC is not part of this test: a car whose list holds only "NAC" has hasNac true and
        // still counts as none compatible, and a null or empty list also gives true.
        return !isSmartAppsV1Compatible() && !isSmartAppsV2Compatible() && !isBTACompatible();
    }

    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getShortModel() { return shortModel; }
    public void setShortModel(String shortModel) { this.shortModel = shortModel; }
    public EnumCarMaker getCarMaker() { return carMaker; }
    public void setCarMaker(EnumCarMaker carMaker) { this.carMaker = carMaker; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getImageLocalName() { return imageLocalName; }
    public void setImageLocalName(String imageLocalName) { this.imageLocalName = imageLocalName; }
    public String getUrlVisuel() { return urlVisuel; }
    public void setUrlVisuel(String urlVisuel) { this.urlVisuel = urlVisuel; }
    public long getMileage() { return mileage; }
    public void setMileage(long mileage) { this.mileage = mileage; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getLcdv() { return lcdv; }
    public void setLcdv(String lcdv) { this.lcdv = lcdv; }
    public List<String> getProtocolsEligibility() { return protocolsEligibility; }
    public void setProtocolsEligibility(List<String> protocolsEligibility) { this.protocolsEligibility = protocolsEligibility; }
    public List<UserCarUINBO> getListHeadUnitUIN() { return listHeadUnitUIN; }
    public void setListHeadUnitUIN(List<UserCarUINBO> listHeadUnitUIN) { this.listHeadUnitUIN = listHeadUnitUIN; }
    public float getPricePerLiter() { return pricePerLiter; }
    public void setPricePerLiter(float pricePerLiter) { this.pricePerLiter = pricePerLiter; }
    public boolean isOrder() { return isOrder; }
    public void setIsOrder(boolean isOrder) { this.isOrder = isOrder; }
    public String getImmat() { return immat; }
    public void setImmat(String immat) { this.immat = immat; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public OrderBO getOrderBO() { return orderBO; }
    public void setOrderBO(OrderBO orderBO) { this.orderBO = orderBO; }
    public String getSmartAppsProtocol() { return smartAppsProtocol; }
    public void setSmartAppsProtocol(String smartAppsProtocol) { this.smartAppsProtocol = smartAppsProtocol; }
}
