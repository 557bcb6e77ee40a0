/*
 * Maps the numeric call codes 2, 3 and 4 to incoming, outgoing and missing; any other code falls
 * back to MISSING.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model

enum class SmartAudioCallType(val type: Int) {
    INCOMING(2),
    OUTGOING(3),
    MISSING(4);

    companion object {
        fun getCallType(type: Int) = when (type) {
            INCOMING.type -> INCOMING
            OUTGOING.type -> OUTGOING
            MISSING.type -> MISSING
            else -> MISSING
        }
    }
}
