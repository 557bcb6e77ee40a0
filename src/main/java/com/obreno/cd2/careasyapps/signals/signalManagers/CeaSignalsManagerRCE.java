package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.formatters.FormatterMiscAlerts;

/**
 * Signal manager for RCE head units, whose maintenance alert value starts one byte later: it is
 * rotated by two characters to line up with the other head units.
 */
public class CeaSignalsManagerRCE extends CeaSignalsManager {

    private static final int MISC_ALERTS_ROTATION = 2;

    public CeaSignalsManagerRCE() {
        addSignalFormatter("CEA.VehicleData.Maintenance.MiscAlerts", new FormatterMiscAlerts(MISC_ALERTS_ROTATION));
    }
}
