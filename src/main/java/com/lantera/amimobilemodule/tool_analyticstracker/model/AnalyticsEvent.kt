/*
 * Describes a single analytics event, and the companion builders fill in its two common shapes. A
 * page view fixes action to "show::Page" with no label, while an action event passes both values
 * through. Both builders leave vehicleType empty.
 */
package com.lantera.amimobilemodule.tool_analyticstracker.model

data class AnalyticsEvent(
    val pageName: String,
    val vehicleType: String = "",
    val action: String? = null,
    val label: String? = null
) {
    companion object {
        fun page(pageName: String): AnalyticsEvent {
            return AnalyticsEvent(
                pageName = pageName,
                action = "show::Page",
                label = null
            )
        }

        fun action(pageName: String, action: String? = null, label: String? = null): AnalyticsEvent {
            return AnalyticsEvent(
                pageName = pageName,
                action = action,
                label = label
            )
        }
    }
}
