/*
 * Base for channel messages whose open type defaults to the constructor argument.
 */
package com.obreno.pims.fcalongrangeremote.mqtt.model

abstract class ChannelMessage (
    channelType :MqttChannelType
) {
    open val type :MqttChannelType = channelType
}
