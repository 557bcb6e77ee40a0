package com.lantera.amimobilemodule.tool_widgetcomponents.model.weather

import kotlin.math.roundToInt

/**
 * The weather the home shows: condition group, country, description, temperature in Celsius,
 * time of the reading (epoch seconds, as text) and icon id (such as "10d": condition "10", day).
 */
data class WeatherData(
    val main: String,
    val country: String,
    val description: String,
    val temperature: Double,
    val date: String,
    val iconId: String,
)

/** The temperature rounded to a whole degree, as "21°C". */
fun WeatherData.getCelsiusString(): String = "${temperature.roundToInt()}°C"
