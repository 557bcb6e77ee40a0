/*
 * Door commands; with no SerializedName, Gson writes the constant names lock and unlock.
 */
package com.obreno.pims.longrangeremote.mqtt.request.model.request

enum class DoorsAction {
    lock,
    unlock
}
