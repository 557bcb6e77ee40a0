/*
 * An error event that tells listeners which user's order failed to reload, carrying the user email
 * and order id; both are fixed in the constructor and only read back.
 */
package com.peldeto.mmx.user.iuser.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseErrorEvent;

/**
 * Posted when a car order could not be reloaded.
 */
public class BOGetUserOrderErrorEvent extends BaseErrorEvent {

    private final String userEmail;
    private final String orderId;

    public BOGetUserOrderErrorEvent(String userEmail, String orderId) {
        this.userEmail = userEmail;
        this.orderId = orderId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getOrderId() {
        return orderId;
    }
}
