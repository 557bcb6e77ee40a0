/*
 * Lists MQTT channel types, each carrying a value string exposed through EnumValue, and resolves
 * incoming entity names to a constant.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

import com.obreno.mmx.foundation.extensions.EnumValue

import java.util.Locale

enum class MqttChannelType(override val value:String) : EnumValue{
    /**
     * Fallback returned by convertEntityToChannel when no constant name matches.
     */
    UNKNOWN("UNKNOWN"),
    NOTIFICATIONS("NOTIFICATIONS"),
    DISCOVERY("discovery"),
    SVLA("SVLA"),
    TA("TA"),
    LOCATION("location"),
    VEHICLEINFO("vehicleinfo"),
    VHR("vhr"),
    ECOCOACHING("ecocoaching"),
    ECOCOACHING2("ecocoaching2"),
    NEW_RECALL("NEW_RECALL"),
    PHEVINFO("PHEVINFO"),
    PIN("reset"),
    PCCONFIG("pcconfig"),
    DYNAMICRANGEMAP("dynamicrangemap") ,
    MPPARTNERS("mppartners") ,
    USERINFO("userinfo") ,
    CPA("cpa") ,
    API_FAIL("API_FAIL"),
    API_SUCCESS("API_SUCCESS"),
    RECALLINFO("recallinfo"),
    REMOTE_OPERATION_CHANGE("REMOTE_OPERATION_CHANGE"),
    PRIVACY_MODE_CHANGE("PRIVACY_MODE_CHANGE"),
    ADD_REMOVE_VEHICLE("ADD_REMOVE_VEHICLE"),
    TA_OVERLAY("TA_OVERLAY"),
    REMOTESTATUS("remotestatus"),
    TRIPREPORT("tripreport"),
    OFFROADPAGES("offroadpages"),
    KIRI("kiri"),
    SERVICESTATUS("servicestatus"),
    SERVICESTATUSEMEA("servicestatusemea"),
    KIRIPHEV("kiriphev");


    companion object {
        /**
         * Matches on constant name, not on value: the input is uppercased with Locale.ROOT so
         * "discovery" gives DISCOVERY, but "reset" gives UNKNOWN because PIN's name differs from
         * its value.
         */
        fun convertEntityToChannel(entity:String) : MqttChannelType{
            return try {
                MqttChannelType.valueOf(entity.uppercase(Locale.ROOT))
            } catch(e: Exception){
                MqttChannelType.UNKNOWN
            }
        }
    }
}
