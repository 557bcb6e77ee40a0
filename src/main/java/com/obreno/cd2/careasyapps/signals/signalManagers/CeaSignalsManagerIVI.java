package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;

/**
 * Signal manager for IVI (Harman and SPS) head units. Trips reach it already rebuilt from the IVI
 * format by the signal APIs, with numbers written as text, which the base types parse; the
 * software release block is kept as a JSON object.
 */
public class CeaSignalsManagerIVI extends CeaSignalsManager {

    public CeaSignalsManagerIVI() {
        addSignalType("technical.softwareRelease", CeaSignalType.JSON.getCode());
    }
}
