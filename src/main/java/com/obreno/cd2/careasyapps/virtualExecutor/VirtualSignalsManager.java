/*
 * Routes each SignalCommand, by command type and signal name, to the array of commands that should
 * actually be sent. Gets, sets and subscriptions for the three GPS signals and guidance launch go
 * through a fresh VirtualExecutorGpsSignalPrivacyFilter built around this manager. Every other
 * name passes through as a one-element array. The manager also holds the device that executors use
 * to build their commands, and a fuel level value guarded by a lock.
 */
package com.obreno.cd2.careasyapps.virtualExecutor;

import com.obreno.cd2.careasyapps.devices.CeaDevice;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class VirtualSignalsManager {

    private static final boolean ENABLED_RESTORED_TRIP = false;
    private CeaDevice ceaDevice;
    /**
     * Static, so one lock is shared by every manager instance; the getter and setter of
     * fuelLevelValue both synchronize on it.
     */
    private static final Object fuelLock = new Object();
    /**
     * Reads as 0 until setFuelLevelValue is first called.
     */
    private Integer fuelLevelValue = 0;

    public VirtualSignalsManager(CeaDevice ceaDevice)
    {
        this.ceaDevice = ceaDevice;
    }

    public CeaDevice getCeaDevice()
    {
        return ceaDevice;
    }

    public Integer getFuelLevelValue()
    {
        synchronized (fuelLock)
        {
            return fuelLevelValue;
        }
    }

    public void setFuelLevelValue(Integer value)
    {
        synchronized (fuelLock)
        {
            fuelLevelValue = value;
        }
    }

    /**
     * GET and GETWITHVALUE take the same path, and UNSUBSCRIBE shares the default branch, so any
     * command value not listed is treated as an unsubscription. The result is never null: a null
     * array from a handler becomes an empty one.
     */
    public SignalCommand [] treat(SignalCommand signalCommand)
    {
        SignalCommand [] signalList;

        switch (signalCommand.getCommand())
        {
            case GETWITHVALUE:
                signalList = treatVirtualGet(signalCommand);
                break;

            case GET:
                signalList = treatVirtualGet(signalCommand);
                break;

            case SET:
                signalList = treatVirtualSet(signalCommand);
                break;

            case SUBSCRIBE:
                signalList = treatVirtualSubscription(signalCommand);
                break;

            case UNSUBSCRIBE:
            default:
                signalList = treatVirtualUnsubscription(signalCommand);
                break;
        }

        LinkedList<SignalCommand> commandSet;

        if (signalList != null)
        {
            commandSet = new LinkedList<>(Arrays.asList(signalList));
        }
        else
        {
            commandSet = new LinkedList<>();
        }

        PIMSLogger.INSTANCE.v("Queue size: " + commandSet.size());

        // Copies into a fresh array, so the caller gets an array distinct from the one the handler
        // returned. A handler result of {cmd} comes back as a new one-element array holding that
        // same cmd.
        return (new ArrayList<>(commandSet)).toArray(new SignalCommand[] {});
    }

    private SignalCommand [] treatVirtualUnsubscription(SignalCommand signalCommand)
    {
        // Both branches below give the same result, so every unsubscription, restored trip or not,
        // comes back as a one-element array holding the original command. A null signal name makes
        // the String switch throw NullPointerException.
        SignalCommand[] commands;

        // Restored trip unsubscriptions are passed through unchanged
        switch (signalCommand.getSignalName())
        {
            case "CEA.SmartApps.RestoredCurrentTrip":
                commands = new SignalCommand[] { signalCommand };
                break;
            default:
                commands = new SignalCommand[] { signalCommand };
                break;
        }
        return commands;
    }

    private SignalCommand [] treatVirtualGet(SignalCommand signalCommand)
    {
        SignalCommand[] commands;

        switch (signalCommand.getSignalName())
        {
            case "CEA.Navigation.GPSDestination":
            case "CEA.Navigation.GPSCurrent":
            case "CEA.Navigation.GPSETA":
            case "navigation.launchGuidance":
                // A new filter is created on each call, and its returned array becomes this
                // method's result unchanged; treat also copes if that array is null.
                commands = new VirtualExecutorGpsSignalPrivacyFilter(this).execute(signalCommand);
                break;
            default:
                commands = new SignalCommand[] { signalCommand };
                break;
        }

        return commands;
    }

    private SignalCommand [] treatVirtualSet(SignalCommand signalCommand)
    {
        SignalCommand [] commands;

        switch (signalCommand.getSignalName())
        {
            case "CEA.Navigation.GPSDestination":
            case "CEA.Navigation.GPSCurrent":
            case "CEA.Navigation.GPSETA":
            case "navigation.launchGuidance":
                commands = new VirtualExecutorGpsSignalPrivacyFilter(this).execute(signalCommand);
                break;
            default:
                commands = new SignalCommand[] { signalCommand };
                break;
        }

        return commands;
    }

    private SignalCommand [] treatVirtualSubscription(SignalCommand signalCommand)
    {
        SignalCommand [] commands;

        switch (signalCommand.getSignalName())
        {
            case "CEA.Navigation.GPSDestination":
            case "CEA.Navigation.GPSCurrent":
            case "CEA.Navigation.GPSETA":
            case "navigation.launchGuidance":
                commands = new VirtualExecutorGpsSignalPrivacyFilter(this).execute(signalCommand);
                break;
            // Subscriptions to the restored trip are forwarded as they are, with no extra commands
            // added.
            case "CEA.SmartApps.RestoredCurrentTrip":
                commands = new SignalCommand[] { signalCommand };
                break;
            default:
                commands = new SignalCommand[] { signalCommand };
                break;
        }
        return commands;
    }
}
