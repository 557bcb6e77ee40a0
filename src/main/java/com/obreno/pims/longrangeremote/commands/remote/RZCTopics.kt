package com.obreno.pims.longrangeremote.commands.remote

/**
 * Last level of the topics remote commands are published on; name is the topic text.
 */
enum class RZCTopics {
    VehCharge,
    ThermalPrecond,
    Doors,
    Horn,
    Lights
}
