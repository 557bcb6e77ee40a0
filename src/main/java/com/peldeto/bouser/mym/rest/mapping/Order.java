/*
 * Stores one car order as parsed, with no step logic of its own.
 */
package com.peldeto.bouser.mym.rest.mapping;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A car order: the steps it can go through, the current one, and the dealer to call about it.
 */
public class Order {

    private String id;
    private String vin;
    /**
     * An absent key leaves 0, so a missing step reads as step 0.
     */
    @SerializedName("current_step")
    private int currentStep;
    /**
     * Boxed Integers: availableSteps.indexOf(currentStep) autoboxes and compares by value, so for
     * [1, 2, 4] with current step 2 it returns 1, and -1 if the step is not listed; the list is
     * null when the key is absent.
     */
    @SerializedName("available_steps")
    private List<Integer> availableSteps;
    private String description;
    @SerializedName("dealer_phone")
    private String dealerPhone;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getVin() { return vin; }
    public void setVin(String vin) { this.vin = vin; }
    public int getCurrentStep() { return currentStep; }
    public void setCurrentStep(int currentStep) { this.currentStep = currentStep; }
    public List<Integer> getAvailableSteps() { return availableSteps; }
    public void setAvailableSteps(List<Integer> availableSteps) { this.availableSteps = availableSteps; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDealerPhone() { return dealerPhone; }
    public void setDealerPhone(String dealerPhone) { this.dealerPhone = dealerPhone; }
}
