// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves: a
// battery reading of a button.
package io.flic.flic2libandroid;

public class BatteryLevel {
    private final float voltage;
    private final long timestampUtcMs;

    public BatteryLevel(float voltage, long timestampUtcMs) {
        this.voltage = voltage;
        this.timestampUtcMs = timestampUtcMs;
    }

    /** Battery voltage, in volts. */
    public float getVoltage() {
        return voltage;
    }
}
