package com.lantera.amimobilemodule.view.home.modelview

/**
 * Weather shown on the home: its label, its icon (a theme attribute) and the temperature text.
 */
data class WeatherInfoModelView(
    val label: String,
    val iconRedId: Int,
    val celsiusLabel: String,
)
