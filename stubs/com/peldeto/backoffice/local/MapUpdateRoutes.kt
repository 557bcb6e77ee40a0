// Part of the back-office stand-in (LocalBackOffice): navigation map and software updates of a car
// (GET /car/v1/vehicles/{vin}/mapupdate?language=). The releases the brand publishes, the update journey and the
// update tools are in mapupdate.json beside this file; a car's installed versions are what its navigation unit
// reported (none until the run reports them, as the car would); an update is offered where they differ.
package com.peldeto.backoffice.local

import java.util.concurrent.ConcurrentHashMap

class MapUpdateRoutes(private val backOffice: LocalBackOffice) : Area {

    private val releases = reference("mapupdate.json").asJsonObject
    private val installed = ConcurrentHashMap<String, Pair<String, String>>()

    override fun register(router: Router) {
        router.get("/car/v1/vehicles/{vin}/mapupdate") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@get Answer.v2Error(404, "vehicle $vin is not in the account")
            val (mapNow, softNow) = installed[vin] ?: ("" to "")
            val map = info("map", mapNow)
            val soft = info("soft", softNow)
            val newMap = map["updateStatus"] == "NEW_VERSION"
            val newSoft = soft["updateStatus"] == "NEW_VERSION"
            Answer.v2(mapOf(
                "updateType" to when {
                    newMap && newSoft -> "MAP_AND_SOFT"
                    newMap -> "MAP"
                    newSoft -> "SOFT"
                    else -> "NO_UPDATE"
                },
                "updateJourneyType" to releases["journey"].asString,
                "urlHelp" to releases["help"].asString.format(call.query["language"].orEmpty()),
                "updateInfo" to mapOf("tools" to releases["tools"], "mapInfo" to map, "softInfo" to soft)))
        }
    }

    /** The car's navigation unit reports the map and software versions it runs. */
    fun reportInstalled(vin: String, mapVersion: String, softVersion: String) {
        installed[vin] = mapVersion to softVersion
    }

    private fun info(kind: String, installedVersion: String): Map<String, Any> {
        val release = releases.getAsJsonObject(kind)
        val version = release["version"].asString
        return mapOf("url" to release["url"].asString, "version" to version, "date" to release["date"].asString,
            "updateStatus" to if (version == installedVersion) "NO_UPDATE" else "NEW_VERSION")
    }
}
