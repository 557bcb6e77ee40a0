package com.obreno.cd2.careasyapps.virtualExecutor;

/**
 * Turns one requested signal command into the commands actually sent to the device.
 */
public interface IVirtualExecutor {
    SignalCommand[] execute(SignalCommand signalCommand);
}
