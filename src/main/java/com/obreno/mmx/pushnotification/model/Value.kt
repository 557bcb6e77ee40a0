/*
 * Declares five constants that, unlike the other enums here, carry no string value.
 */
package com.obreno.mmx.pushnotification.model

enum class Value {
    Finished,
    Stopped,
    Disconnected,
    Failure,
    InProgress
}
