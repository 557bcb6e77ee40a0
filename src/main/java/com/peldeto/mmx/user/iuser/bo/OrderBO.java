/*
 * Carries one car order's follow-up: the user, order id, VIN, type, the current step with the list
 * of steps open to the order, a description and the dealer's phone. It is Parcelable so that
 * UserCarBO can embed it with writeParcelable. writeToParcel sends the fields out in one order and
 * the Parcel constructor reads them back in the same order, with the step list written as a
 * generic list of Integer values.
 */
package com.peldeto.mmx.user.iuser.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Follow-up of a car order: the steps the order can go through, the current one, and the dealer
 * to call about it.
 */
public class OrderBO implements Parcelable {

    private String userEmail;
    private String orderId;
    private String vin;
    private String type;
    private int currentStep;
    /**
     * Starts empty so callers can add steps without a null check, though setAvailableSteps can
     * still put null here.
     */
    private List<Integer> availableSteps = new ArrayList<>();
    private String description;
    private String dealerPhone;

    public OrderBO() {
    }

    protected OrderBO(Parcel in) {
        userEmail = in.readString();
        orderId = in.readString();
        vin = in.readString();
        type = in.readString();
        currentStep = in.readInt();
        // A fresh list is needed because readList appends into the list it is given rather than
        // returning one; a null list written by writeList comes back as an empty list, not null.
        availableSteps = new ArrayList<>();
        in.readList(availableSteps, Integer.class.getClassLoader());
        description = in.readString();
        dealerPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userEmail);
        dest.writeString(orderId);
        dest.writeString(vin);
        dest.writeString(type);
        dest.writeInt(currentStep);
        // Each element goes out with its own type tag, so every entry must be an Integer for the
        // reader's list to hold Integers.
        dest.writeList(availableSteps);
        dest.writeString(description);
        dest.writeString(dealerPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderBO> CREATOR = new Creator<OrderBO>() {
        @Override
        public OrderBO createFromParcel(Parcel in) {
            return new OrderBO(in);
        }

        @Override
        public OrderBO[] newArray(int size) {
            return new OrderBO[size];
        }
    };

    public String getUserEmail() { return userEmail; }
    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getCurrentStep() { return currentStep; }
    public void setCurrentStep(int currentStep) { this.currentStep = currentStep; }
    public List<Integer> getAvailableSteps() { return availableSteps; }
    public void setAvailableSteps(List<Integer> availableSteps) { this.availableSteps = availableSteps; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDealerPhone() { return dealerPhone; }
    public void setDealerPhone(String dealerPhone) { this.dealerPhone = dealerPhone; }
}
