/*
 * Names the remote-charge event types and derives title, body and action keys from each value.
 */
package com.obreno.mmx.pushnotification.commands

import com.obreno.mmx.foundation.extensions.EnumValue

enum class EventType(override val value: String) : EnumValue {
    RemoteChargeFinished("remoteChargeFinished"),
    RemoteChargeInterrupted("remoteChargeInterrupted");

    companion object {
        /**
         * Matches the stored value, not the enum name; unknown strings give null.
         */
        fun value(name: String): EventType? = values().firstOrNull { it.value == name }
    }

    val title: String
        get() = "${this.value}.title"

    val body: String
        get() = "${this.value}.body"

    val action: String
        get() = "${this.value}.action"
}
