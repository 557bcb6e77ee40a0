/*
 * Adds to the base manager's setup by registering CEA.VehicleData.Engine.OtherEnergyType with the
 * CUSTOM type code and attaching the AIO2021 energy-type formatter to it.
 */
package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterOtherEnergyTypeAIO2021;

/**
 * Specific signal manager for All in One 2021 versions
 */
public class CeaSignalsManagerAIO2021 extends CeaSignalsManager {


    public CeaSignalsManagerAIO2021() {

        addSignalType("CEA.VehicleData.Engine.OtherEnergyType", CeaSignalType.CUSTOM.getCode());

        // Specific AIO2021 formatters
        addSignalFormatter("CEA.VehicleData.Engine.OtherEnergyType", new FormatterOtherEnergyTypeAIO2021());


    }
}
