package com.dralelix.sdk.core;

/** A unit reached through the MQTT broker, under its object id. */
class MqttIdentifier extends HardwareIdentifier {
    @Override
    public DQConnectivityType getConnectivityType() {
        return DQConnectivityType.Mqtt;
    }
}
