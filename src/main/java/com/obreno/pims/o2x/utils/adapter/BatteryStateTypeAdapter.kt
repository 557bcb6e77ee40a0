/*
 * Gson deserializer that turns a battery state string from JSON into an O2XBatteryState constant.
 * It keeps no state. A string it does not list becomes UNKNOWN rather than causing a parse error,
 * so callers must treat UNKNOWN as the catch-all value.
 */
package com.obreno.pims.o2x.utils.adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obreno.pims.o2x.models.vehicleInformations.enums.O2XBatteryState
import java.lang.reflect.Type

/**
 * Type adapter for [O2XBatteryState]
 */
internal class BatteryStateTypeAdapter : JsonDeserializer<O2XBatteryState> {

    /**
     * The body never throws JsonParseException itself. A failure can only come from json.asString,
     * for example when the element is an object or an array rather than a primitive.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): O2XBatteryState {
        // Keys are matched exactly and case-sensitively against the whole string, including the
        // comma and the trailing number. So "RUN_Running" without ",19" falls through to UNKNOWN.
        // A numeric primitive such as 19 is read through asString as "19", which also matches
        // nothing and gives UNKNOWN. Adding a state needs both a new enum constant and its exact
        // key string here.
        return when (json.asString) {
            "BOOTLOADER_,128" -> O2XBatteryState.BOOTLOADER
            "RUN_Init,16" -> O2XBatteryState.RUN_Init
            "RUN_Exit,17" -> O2XBatteryState.RUN_Exit
            "RUN_ClosePwrRelays,18" -> O2XBatteryState.RUN_ClosePwrRelays
            "RUN_Running,19" -> O2XBatteryState.RUN_Running
            "RUN_Heating,20" -> O2XBatteryState.RUN_Heating
            "RUN_OpenPwrRelays,21" -> O2XBatteryState.RUN_OpenPwrRelays
            "RUN_SafetyLine,22" -> O2XBatteryState.RUN_SafetyLine
            "RUN_Waiting,23" -> O2XBatteryState.RUN_Waiting
            "CHARGE_Init,48" -> O2XBatteryState.CHARGE_Init
            "CHARGE_Exit,49" -> O2XBatteryState.CHARGE_Exit
            "CHARGE_ActiveBalTest,50" -> O2XBatteryState.CHARGE_ActiveBalTest
            "CHARGE_CheckChargerStatus,51" -> O2XBatteryState.CHARGE_CheckChargerStatus
            "CHARGE_HeatingForCharging,52" -> O2XBatteryState.CHARGE_HeatingForCharging
            "CHARGE_ClosePwrRelays,53" -> O2XBatteryState.CHARGE_ClosePwrRelays
            "CHARGE_Charging,54" -> O2XBatteryState.CHARGE_Charging
            "CHARGE_ChargingWithHeating,55" -> O2XBatteryState.CHARGE_ChargingWithHeating
            "CHARGE_OpenPwrRelays,56" -> O2XBatteryState.CHARGE_OpenPwrRelays
            "CHARGE_HeatingAfterCharging,57" -> O2XBatteryState.CHARGE_HeatingAfterCharging
            "CHARGE_Wait,58" -> O2XBatteryState.CHARGE_Wait
            "MAINTENANCE_Init,112" -> O2XBatteryState.MAINTENANCE_Init
            "MAINTENANCE_Exit,113" -> O2XBatteryState.MAINTENANCE_Exit
            "MAINTENANCE_LogFlash,114" -> O2XBatteryState.MAINTENANCE_LogFlash
            "MAINTENACE_AutoId" -> O2XBatteryState.MAINTENACE_AutoId
            "DOWNGRADED_Init,32" -> O2XBatteryState.DOWNGRADED_Init
            "DOWNGRADED_Exit,33" -> O2XBatteryState.DOWNGRADED_Exit
            "DOWNGRADED_ClosePwrRelays,34" -> O2XBatteryState.DOWNGRADED_ClosePwrRelays
            "DOWNGRADED_Running,35" -> O2XBatteryState.DOWNGRADED_Running
            "DOWNGRADED_Heating,36" -> O2XBatteryState.DOWNGRADED_Heating
            "DOWNGRADED_OpenPwrRelays,37" -> O2XBatteryState.DOWNGRADED_OpenPwrRelays
            "DOWNGRADED_SafetyLine,38" -> O2XBatteryState.DOWNGRADED_SafetyLine
            "SHUTDOWN_Wait,96" -> O2XBatteryState.SHUTDOWN_Wait
            "ERROR_Init,64" -> O2XBatteryState.ERROR_Init
            "ERROR_Exit,65" -> O2XBatteryState.ERROR_Exit
            "ERROR_Wait,66" -> O2XBatteryState.ERROR_Wait
            "BOOT_Init,80" -> O2XBatteryState.BOOT_Init
            "BOOT_Exit,81" -> O2XBatteryState.BOOT_Exit
            "BOOT_Wait,82" -> O2XBatteryState.BOOT_Wait
            "READY,0" -> O2XBatteryState.READY
            else -> O2XBatteryState.UNKNOWN
        }
    }
}
