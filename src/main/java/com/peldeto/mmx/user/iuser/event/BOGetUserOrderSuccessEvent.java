/*
 * A success event that hands listeners the reloaded OrderBO together with the user email and order
 * id it was fetched for. That lets a listener match the result to its own request. All three
 * values are set once in the constructor.
 */
package com.peldeto.mmx.user.iuser.event;

import com.peldeto.mmx.car.protocol.icarprotocol.event.BaseSuccessEvent;
import com.peldeto.mmx.user.iuser.bo.OrderBO;

/**
 * Posted with a reloaded car order.
 */
public class BOGetUserOrderSuccessEvent extends BaseSuccessEvent {

    private final String userEmail;
    private final String orderId;
    private final OrderBO orderBO;

    public BOGetUserOrderSuccessEvent(String userEmail, String orderId, OrderBO orderBO) {
        this.userEmail = userEmail;
        this.orderId = orderId;
        this.orderBO = orderBO;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderBO getOrderBO() {
        return orderBO;
    }
}
