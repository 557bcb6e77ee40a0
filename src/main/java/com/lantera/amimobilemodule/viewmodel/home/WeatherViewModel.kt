/*
 * Builds the home weather card state by combining the repository's weather data with the current
 * label bundle. Each reading's icon id is mapped to a themed icon attribute and a localized label.
 * The class also exposes whether the weather widget is enabled. Koin dependencies resolve on first
 * use.
 */
package com.lantera.amimobilemodule.viewmodel.home

import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.getLabel
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.model.weather.getCelsiusString
import com.lantera.amimobilemodule.tool_widgetcomponents.persistence.UiComponentPreferences
import com.lantera.amimobilemodule.tool_widgetcomponents.repository.WeatherDataRepository
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseViewModel
import com.lantera.amimobilemodule.view.home.modelview.WeatherInfoModelView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import org.koin.java.KoinJavaComponent.inject

class WeatherViewModel : ABaseViewModel() {

    private val weatherDataRepository : WeatherDataRepository by inject(WeatherDataRepository::class.java)
    private val uiComponentPreferences : UiComponentPreferences by inject(UiComponentPreferences::class.java)

    /**
     * Built lazily on first access; combine emits nothing until both the weather flow and the
     * label flow have emitted, then re-emits when either changes.
     */
    val weatherFlow : Flow<WeatherInfoModelView> by lazy { getWeatherInfoFlow() }
    /**
     * Read-only view over the preferences flow, created in the constructor.
     */
    val weatherEnabledFlow : Flow<Boolean> = uiComponentPreferences.weatherFlow.asStateFlow()

    private fun getWeatherInfoFlow() : Flow<WeatherInfoModelView> {
        return combine(weatherDataRepository.getWeatherDataFlow(), LabelManager.labelBundleFlow) { data, bundle ->
            val weatherId = data.iconId.dropLast(1)
            WeatherInfoModelView(
                bundle.getLabel(getWeatherLabelKey(weatherId)),
                getWeatherIcon(weatherId),
                data.getCelsiusString()
            )
        }
    }

    /**
     * Returns a theme attribute, not a drawable id; "02" and "03" share one icon, and unknown ids
     * get the clear-day icon.
     */
    private fun getWeatherIcon(id : String) : Int {
        return when(id) {
            "02" -> R.attr.icWeatherDayCloudy
            "03" -> R.attr.icWeatherDayCloudy
            "04" -> R.attr.icWeatherMostlyCloudy
            "09" -> R.attr.icWeatherRain
            "10" -> R.attr.icWeatherLightRain
            "11" -> R.attr.icWeatherThunder
            "13" -> R.attr.icWeatherSnow
            "50" -> R.attr.icWeatherFog
            else -> R.attr.icWeatherDayClear
        }
    }

    /**
     * Unknown ids map to "HP_04", in line with the default icon above.
     */
    private fun getWeatherLabelKey(id : String) : String {
        return when(id) {
            "02" -> "HP_05"
            "03" -> "HP_06"
            "04" -> "HP_07"
            "09" -> "HP_09"
            "10" -> "HP_08"
            "11" -> "HP_10"
            "13" -> "HP_11"
            "50" -> "HP_12"
            else -> "HP_04"
        }
    }
}
