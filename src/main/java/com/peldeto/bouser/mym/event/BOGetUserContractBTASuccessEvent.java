/*
 * Immutable success event that ties a list of contracts to the user email and VIN they were
 * requested for. A listener can therefore tell which user and car the list belongs to.
 */
package com.peldeto.bouser.mym.event;

import com.peldeto.bouser.mym.bo.UserContractMergeBO;
import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import java.util.List;

/**
 * Posted with the BTA contracts of a car, read with its secure code.
 */
public class BOGetUserContractBTASuccessEvent extends BaseSuccessEvent {

    private final String userEmail;
    private final String vin;
    private final List<UserContractMergeBO> contracts;

    /**
     * userEmail and vin are both Strings, so swapping them at the call site compiles but mislabels
     * the event. The contract list is kept by reference.
     */
    public BOGetUserContractBTASuccessEvent(String userEmail, String vin, List<UserContractMergeBO> contracts) {
        this.userEmail = userEmail;
        this.vin = vin;
        this.contracts = contracts;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getVin() {
        return vin;
    }

    public List<UserContractMergeBO> getContracts() {
        return contracts;
    }
}
