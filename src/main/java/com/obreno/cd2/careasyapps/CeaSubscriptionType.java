package com.obreno.cd2.careasyapps;

/**
 * How a subscription is notified: on every change (DEFAULT), every given period, when the value
 * moves by more than a tolerance, or with a JSON description of the parameters.
 */
public enum CeaSubscriptionType {
    DEFAULT,
    PERIOD,
    TOLERANCE,
    JSON
}
