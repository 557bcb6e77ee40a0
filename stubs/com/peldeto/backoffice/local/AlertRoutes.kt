// Part of the back-office stand-in (LocalBackOffice): the alerts of an account's cars (BO2 GET /shop/v1/alerts)
// and a user's answer to one (PUT /shop/v1/alerts/{id}: skipped, with its reason), and the brand's
// communications to its users ("what's new", GET /shop/v1/user_communication) from alerts.json beside this
// file. Alerts are raised as the brand's systems would, through [raise].
package com.peldeto.backoffice.local

import com.base.domain.entities.GetAlerts.AlertItem
import com.base.domain.entities.GetAlerts
import com.base.domain.entities.SkipAlertAPIResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class AlertRoutes(private val backOffice: LocalBackOffice) : Area {

    private val communications = reference("alerts.json").asJsonObject
    private val ids = AtomicInteger(1)

    private fun alerts(account: Account) = account.state("alerts") { CopyOnWriteArrayList<AlertItem>() }

    /** Raises an alert on a car of the account, new until the user answers it. */
    fun raise(account: Account, vin: String, code: String, title: String, description: String, mileage: Int? = null): String {
        val now = (System.currentTimeMillis() / 1000).toInt()
        val id = "ALERT-${ids.getAndIncrement()}"
        alerts(account) += AlertItem(
            categoryCode = 1, categoryLabel = "maintenance", code = code, comment = null, createdTime = now,
            description = description, id = id, idRendezVous = null, lastModifiedTime = now, mileage = mileage,
            status = NEW, subStatus = null, title = title, titleTranslation = title, type = TYPE_NEW, vin = vin
        )
        return id
    }

    override fun register(router: Router) {
        router.get("/shop/v1/alerts") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            val vins = account.vehicles.mapNotNull { it.vin }
            val list = alerts(account).filter { it.vin in vins }
            Answer.v2(GetAlerts(alertsListObj = list, newAlertsCount = list.count { it.status == NEW }, isMileageUpdated = false, updatedMileages = null))
        }
        router.put("/shop/v1/alerts/{alertId}") { call ->
            val account = call.account ?: return@put Answer.unauthorized
            val list = alerts(account)
            val alert = list.firstOrNull { it.id == call.params["alertId"] } ?: return@put Answer.v2Error(404, "no alert ${call.params["alertId"]}")
            val body = call.jsonBody
            val status = body.get("status")?.asString ?: return@put Answer.v2Error(400, "a status is required")
            list[list.indexOf(alert)] = alert.copy(
                status = status,
                subStatus = body.get("sub_status")?.takeUnless { it.isJsonNull }?.asString,
                comment = body.get("comment")?.takeUnless { it.isJsonNull }?.asString,
                type = if (status == NEW) TYPE_NEW else TYPE_OLD,
                lastModifiedTime = (System.currentTimeMillis() / 1000).toInt()
            )
            Answer.v2(SkipAlertAPIResponse(message = "UPDATED"))
        }
        router.get("/shop/v1/user_communication") { call ->
            call.account ?: return@get Answer.unauthorized
            val byLanguage = communications.getAsJsonObject("communications")
            val list = byLanguage.get(call.query["language"].orEmpty().lowercase()) ?: byLanguage.get("default")
            Answer.v2(mapOf("user_communications" to list, "launch_date" to communications.get("launch_date").asLong))
        }
    }

    private companion object {
        /** An alert not answered yet; the app sends 4 when the user skips one. */
        const val NEW = "1"

        /** How the app sorts the list (its store matches them exactly): alerts still to act on, and the others. */
        const val TYPE_NEW = "NEW"
        const val TYPE_OLD = "OLD"
    }
}
