package com.obreno.mmx.foundation.tools

/**
 * The four facade actions a command can be mapped to. [type] is the text written when a command
 * is serialized (see CommandTypeSerializer).
 */
sealed class CommandType(val type: String) {
    object Get : CommandType("get")
    object Set : CommandType("set")
    object Subscribe : CommandType("subscribe")
    object Unsubscribe : CommandType("unsubscribe")

    override fun toString(): String = type

    companion object {
        /**
         * Every action, in declaration order.
         */
        fun values(): List<CommandType> = CommandTypeCompanionMap().toList()
    }
}
