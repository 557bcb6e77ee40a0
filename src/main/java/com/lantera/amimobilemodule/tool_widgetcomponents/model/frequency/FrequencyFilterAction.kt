/*
 * Key inputs for entering a frequency: a digit, a dot or a delete.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency

sealed class FrequencyFilterAction {
    data class Number(
        val digit: Int
    ) : FrequencyFilterAction() {
        init {
            // Allows single decimal digits 0 through 9 only.
            require(digit >= 0 && digit < 10)
        }
    }

    object Dot : FrequencyFilterAction()

    object Delete : FrequencyFilterAction()
}
