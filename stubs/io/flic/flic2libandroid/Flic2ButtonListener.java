// Stands in for the Flic 2 button SDK (io.flic:flic2lib-android), which no registry serves: the
// events of one button; every callback does nothing unless overridden.
package io.flic.flic2libandroid;

public abstract class Flic2ButtonListener {
    public void onConnect(Flic2Button button) {}

    public void onReady(Flic2Button button, long timestamp) {}

    public void onDisconnect(Flic2Button button) {}

    public void onUnpaired(Flic2Button button) {}

    public void onButtonSingleOrDoubleClickOrHold(Flic2Button button, boolean wasQueued, boolean lastQueued,
                                                  long timestamp, boolean isSingleClick, boolean isDoubleClick,
                                                  boolean isHold) {}

    public void onBatteryLevelUpdated(Flic2Button button, BatteryLevel level) {}
}
