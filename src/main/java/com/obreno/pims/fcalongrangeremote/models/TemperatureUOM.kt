package com.obreno.pims.fcalongrangeremote.models

import com.obreno.mmx.foundation.extensions.EnumValue

/**
 * Temperature units.
 *
 * @property value the temperature unit corresponding value
 */
enum class TemperatureUOM(override val value: String) : EnumValue {
    /**
     * Celsius unit of measure.
     */
    Celsius("Celsius"),

    /**
     * Fahrenheit unit of measure.
     */
    Fahrenheit("Fahrenheit")
}
