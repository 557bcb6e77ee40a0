package com.peldeto.mmx.car.protocol.icarprotocol.event;

/**
 * Posted when the car protocol back office refuses this version of the app.
 */
public class BOApiIncompatible {
}
