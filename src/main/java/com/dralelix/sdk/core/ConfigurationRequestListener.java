package com.dralelix.sdk.core;

/** Outcome of a {@link ConfigurationRequest}: the configuration JSON of the unit, or an error. */
interface ConfigurationRequestListener {
    void onConfigurationReceived(DQUnit unit, String json);

    void onConfigurationRequestFailed(DQUnit unit, DQError error);
}
