package com.obreno.cd2.careasyapps.signals.signalManagers;

import com.obreno.cd2.careasyapps.signals.CeaSignalType;
import com.obreno.cd2.careasyapps.signals.formatters.FormatterOtherEnergyTypeAIO2021;

/**
 * Signal manager for NAC wave 4.2 head units of electrified vehicles: like wave 4, and any
 * non-zero other energy type means electric.
 */
public class CeaSignalsManagerNacW4LEV extends CeaSignalsManagerNacW4 {

    public CeaSignalsManagerNacW4LEV() {
        addSignalType("CEA.VehicleData.Engine.OtherEnergyType", CeaSignalType.CUSTOM.getCode());
        addSignalFormatter("CEA.VehicleData.Engine.OtherEnergyType", new FormatterOtherEnergyTypeAIO2021());
    }
}
