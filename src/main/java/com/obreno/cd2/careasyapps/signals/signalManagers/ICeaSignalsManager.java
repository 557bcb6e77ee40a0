/*
 * Contract for a registry of signals: type codes and formatters are registered per signal name,
 * values are validated or converted by signal name, and text is parsed into a given type code.
 */
package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.formatters.ICeaSignalFormatter;

/**
 * Interface to handle signal values
 */
public interface ICeaSignalsManager {
    public boolean validateSignalValue(String signalName, String value);

    public Object getSignalValue(String signalName, Object data);

    public void addSignalType(String signalName, int type);

    public void addSignalFormatter(String signalName, ICeaSignalFormatter formatter);

    public int getSignalType(String signalName);

    Object parseValue(String value, int type);
}
