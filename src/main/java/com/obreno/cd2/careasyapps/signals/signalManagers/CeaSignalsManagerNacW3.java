package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.formatters.FormatterMiscAlertsNACW3;

/**
 * Signal manager for NAC wave 3 head units, which send the maintenance alert bits of each byte in
 * reverse order.
 */
public class CeaSignalsManagerNacW3 extends CeaSignalsManager {

    public CeaSignalsManagerNacW3() {
        addSignalFormatter("CEA.VehicleData.Maintenance.MiscAlerts", new FormatterMiscAlertsNACW3());
    }
}
