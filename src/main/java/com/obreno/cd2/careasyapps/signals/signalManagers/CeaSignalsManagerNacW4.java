package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.formatters.FormatterMiscAlertsNACW4;

/**
 * Signal manager for NAC wave 4 head units, which send the maintenance alert bytes in reverse
 * order.
 */
public class CeaSignalsManagerNacW4 extends CeaSignalsManager {

    public CeaSignalsManagerNacW4() {
        addSignalFormatter("CEA.VehicleData.Maintenance.MiscAlerts", new FormatterMiscAlertsNACW4());
    }
}
