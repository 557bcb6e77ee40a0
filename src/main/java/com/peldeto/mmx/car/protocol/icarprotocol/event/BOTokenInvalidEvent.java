package com.peldeto.mmx.car.protocol.icarprotocol.event;

/**
 * Posted when the car protocol back office rejects the user's token.
 */
public class BOTokenInvalidEvent {
}
