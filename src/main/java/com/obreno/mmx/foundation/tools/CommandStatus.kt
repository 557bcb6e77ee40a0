package com.obreno.mmx.foundation.tools

/**
 * Life cycle of a command: SENDING and ONGOING while it runs, then SUCCEEDED or FAILED. A
 * subscriber is called back with RESULT each time its subscription delivers a result or an error.
 */
enum class CommandStatus {
    SENDING,
    ONGOING,
    SUCCEEDED,
    FAILED,
    RESULT
}
