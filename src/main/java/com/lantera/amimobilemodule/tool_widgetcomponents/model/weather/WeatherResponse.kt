package com.lantera.amimobilemodule.tool_widgetcomponents.model.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Current weather at a place, as the weather service returns it (temperatures in Celsius, the
 * request asks for metric units).
 */
@JsonClass(generateAdapter = true)
data class WeatherResponse(
    val dt: Int? = null,
    val coord: Coord? = null,
    val visibility: Int? = null,
    val weather: List<WeatherItem>? = null,
    val name: String? = null,
    val cod: Int? = null,
    val main: Main? = null,
    val clouds: Clouds? = null,
    val id: Int? = null,
    val sys: Sys? = null,
    val base: String? = null,
    val wind: Wind? = null,
)

data class Coord(
    val lon: Double? = null,
    val lat: Double? = null,
)

/** One weather condition: its group ("Rain"), its description and its icon id ("10d"). */
data class WeatherItem(
    val id: Int? = null,
    val main: String? = null,
    val description: String? = null,
    val icon: String? = null,
)

data class Main(
    val temp: Double? = null,
    @Json(name = "feels_like") val feelsLike: Double? = null,
    @Json(name = "temp_min") val tempMin: Double? = null,
    @Json(name = "temp_max") val tempMax: Double? = null,
    val pressure: Int? = null,
    val humidity: Int? = null,
)

data class Clouds(
    val all: Int? = null,
)

data class Sys(
    val type: Int? = null,
    val id: Int? = null,
    val country: String? = null,
    val sunrise: Long? = null,
    val sunset: Long? = null,
)

data class Wind(
    val speed: Double? = null,
    val deg: Int? = null,
)
