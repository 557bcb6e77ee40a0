/*
 * Builds a typed snapshot of one vehicle's state from an already parsed VehicleStateResponseData.
 * Objects, dates and the VIN are carried across as they are. The alarm, power-network, privacy and
 * signal integers go through private when-based parsers into nested enums. Each parser returns
 * null for an unknown code, so an out-of-range code leaves that property null instead of throwing.
 */
package com.obreno.pims.longrangeremote.mqtt.response

import com.obreno.pims.longrangeremote.enums.Reason
import com.obreno.pims.longrangeremote.model.ChargingState
import com.obreno.pims.longrangeremote.mph.api.SevState
import java.util.Date

class RCZVehicleInfo(vehicle: VehicleStateResponseData) {

    /**
     * Code état de l'alarme
     */
    enum class AlarmActivation(value: Int) {
        // 0 : Alarme désactivée
        ALARM_DESACTIVATED(0),
        // 1 : Alarme activée
        ALARM_ACTIVATED(1);

    }

    /**
     * Code état réseaux électrique
     */
    enum class EtatResElec(value: Int) {

        // 0 : TI : NOMINAL
        TI_NOMINAL(0),

        // 1 : TI : DEGARDE
        TI_DEGARDE(1),

        // 2 : TI : DISPO DEM
        TI_DISPO_DEM(2),

        // 3 : DEMARRAGE AUX
        DEMARRAGE(3),

        // 4 : REDEMARRAGE AUX
        REDEMARRAGE(4),

        // 5 : TA : NOMINAL
        TA_NOMINAL(5),

        // 6 : TA : DEGRADE
        TA_DEGRADE(6),

        // 7 : TA : SECU
        TA_SECU(7);
    }

    /**
     * Code état GSM / qualité du signal
     */
    enum class SignalQuality(value: Int) {

        // 0 : No signal
        NO_SIGNAL(0),

        // 1 : Very Low
        VERY_LOW(1),

        // 2 : Low
        LOW(2),

        // 3 : Medium
        MEDIUM(3),

        // 4 : Good
        GOOD(4),

        // 5 : Very Good
        VERY_GOOD(5);
    }

    /**
     * Declaration order matters here because parsePrivacy matches by ordinal.
     */
    enum class PrivacyState(value: Int) {
        // 0 : No privacy state
        NOT_ACTIVATED(0),
        // 1 : Only for geolocation
        ONLY_FOR_GEO(1),
        // 2 : Full privacy activated
        FULL_ACTIVATED(2);
    }

    /**
     * All properties are fixed at construction. The parsers read no instance state, so they can
     * run while the object is still being built.
     */
    val alarmActivation: RCZVehicleInfo.AlarmActivation? = parseAlarmActivation(vehicle.alarmActivation)
    val chargingState: ChargingState? = vehicle.chargingState
    val date: Date? = vehicle.date
    val doorsState: DoorsState? = vehicle.doorsState
    val etatResElec: EtatResElec? = parseEtatResElec(vehicle.etatResElec)
    /**
     * immoState passes through as a raw Int; no parser narrows it.
     */
    val immoState: Int = vehicle.immoState
    val precondState: PreconditionState? = vehicle.precondState
    val privacyState: PrivacyState? = parsePrivacy(vehicle.privacyState)
    val sevState: SevState? = vehicle.sevState
    val sevStopDate: Date? = vehicle.sevStopDate
    val signalQuality: SignalQuality? = parseSignalQuality(vehicle.signalQuality)
    val vin: String? = vehicle.vin
    val reason : Reason? = vehicle.reason

    /**
     * Matches on ordinal, not on the constructor value, which no enum stores. The mapping
     * therefore holds only while each constant sits at the position equal to its listed code; for
     * example, 1 gives ALARM_ACTIVATED, and 2 or -1 gives null.
     */
    private fun parseAlarmActivation(aa: Int) = when (aa) {
        AlarmActivation.ALARM_DESACTIVATED.ordinal -> AlarmActivation.ALARM_DESACTIVATED
        AlarmActivation.ALARM_ACTIVATED.ordinal -> AlarmActivation.ALARM_ACTIVATED
        else -> null
    }

    /**
     * Codes 0 to 7 map in declaration order; for example, 5 gives TA_NOMINAL, and 8 gives null,
     * leaving etatResElec null.
     */
    private fun parseEtatResElec(ere: Int) = when (ere) {
        EtatResElec.TI_NOMINAL.ordinal -> EtatResElec.TI_NOMINAL
        EtatResElec.TI_DEGARDE.ordinal -> EtatResElec.TI_DEGARDE
        EtatResElec.TI_DISPO_DEM.ordinal -> EtatResElec.TI_DISPO_DEM
        EtatResElec.DEMARRAGE.ordinal -> EtatResElec.DEMARRAGE
        EtatResElec.REDEMARRAGE.ordinal -> EtatResElec.REDEMARRAGE
        EtatResElec.TA_NOMINAL.ordinal -> EtatResElec.TA_NOMINAL
        EtatResElec.TA_DEGRADE.ordinal -> EtatResElec.TA_DEGRADE
        EtatResElec.TA_SECU.ordinal -> EtatResElec.TA_SECU
        else -> null
    }

    /**
     * The valid range is 0 to 5; for example, 3 gives MEDIUM and 6 gives null.
     */
    private fun parseSignalQuality(value: Int) = when (value) {
        SignalQuality.NO_SIGNAL.ordinal -> SignalQuality.NO_SIGNAL
        SignalQuality.VERY_LOW.ordinal -> SignalQuality.VERY_LOW
        SignalQuality.LOW.ordinal -> SignalQuality.LOW
        SignalQuality.MEDIUM.ordinal -> SignalQuality.MEDIUM
        SignalQuality.GOOD.ordinal -> SignalQuality.GOOD
        SignalQuality.VERY_GOOD.ordinal -> SignalQuality.VERY_GOOD
        else -> null
    }

    /**
     * Only 0, 1 and 2 map; for example, 2 gives FULL_ACTIVATED and 3 gives null.
     */
    private fun parsePrivacy(pri: Int) = when (pri) {
        PrivacyState.NOT_ACTIVATED.ordinal -> PrivacyState.NOT_ACTIVATED
        PrivacyState.ONLY_FOR_GEO.ordinal -> PrivacyState.ONLY_FOR_GEO
        PrivacyState.FULL_ACTIVATED.ordinal -> PrivacyState.FULL_ACTIVATED
        else -> null
    }

}
