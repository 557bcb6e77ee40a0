// Part of the back-office stand-in (LocalBackOffice): the settings of the brand per culture (GET
// /settings/v1/settings?culture=), read from settings.json beside this file: "default" holds the options the
// brand turns on and the addresses the app reads (pointing at this machine), a culture's own entry overrides them.
package com.peldeto.backoffice.local

import com.google.gson.JsonObject

class ContentRoutes(private val backOffice: LocalBackOffice) : Area {

    private val settings = reference("settings.json").asJsonObject

    override fun register(router: Router) {
        router.get("/settings/v1/settings") { call -> Answer.v2(settingsFor(call.query["culture"].orEmpty())) }
    }

    /** The default settings with the culture's own values over them. */
    fun settingsFor(culture: String): JsonObject {
        val merged = settings.getAsJsonObject("default").deepCopy()
        settings.getAsJsonObject(culture)?.entrySet()?.forEach { (key, value) -> merged.add(key, value) }
        return merged
    }
}
