/*
 * Notifications pairing a one-byte code with a name equal to the constant.
 */
package com.obreno.pims.longrangeremote.enums

enum class Notification(val data: Byte, val notifyName: String) {
    CHARGE_FINISHED(0x01, "CHARGE_FINISHED"),
    CHARGE_INTERRUPTED(0x02, "CHARGE_INTERRUPTED")
}
