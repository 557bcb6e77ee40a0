// Part of the back-office stand-in (LocalBackOffice): the garage area. A VIN is known when its maker code (WMI) is
// the brand's and its model code (VIN characters 4-6) is in garage.json beside this file, which also holds each
// model's label, LCDV, eligibilities, contracts and videos, the BTA secure codes of the cars sold with a BTA box and
// the recall campaigns (by model and serial range). The account's cars (Account.vehicles), their contracts, orders,
// last positions and validated BTA codes are kept per account and answered from what was stored.
package com.peldeto.backoffice.local

import com.base.data.datasources.boModels.Mileage
import com.base.data.datasources.boModels.UserVehicleV2Success
import com.base.data.datasources.boModels.Vin
import com.base.data.datasources.boModels.VehiclesItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.peldeto.bouser.mym.rest.mapping.Order
import com.peldeto.bouser.mym.rest.mapping.RecallCampaign
import com.peldeto.carprotocol.bta.rest.mapping.Position
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

class GarageRoutes(private val backOffice: LocalBackOffice) : Area {

    private val data = reference("garage.json").asJsonObject
    private val models = data.getAsJsonObject("models")

    /** What the garage keeps for an account: contracts by VIN (in the contracts answer's form), orders by id, last positions by VIN. */
    class Garage {
        val contracts: MutableMap<String, JsonObject> = ConcurrentHashMap()
        val orders: MutableMap<String, Order> = ConcurrentHashMap()
        val positions: MutableMap<String, Position> = ConcurrentHashMap()
    }

    fun of(account: Account): Garage = account.state("garage") { Garage() }

    override fun register(router: Router) {
        router.get("/car/v1/vehicle/{vin}") { call ->
            call.account ?: return@get Answer.unauthorized
            val vin = call.params.getValue("vin").uppercase()
            val model = model(vin) ?: return@get unknown(vin)
            Answer.plain(UserVehicleV2Success(UserVehicleV2Success.UserVehicleSuccess(vin, model.str("lcdv"),
                model.str("short_label"), model.str("visual"), model.strings("attributes"), model.strings("eligibility"))))
        }
        router.post("/me/v1/scan-vin") { call ->
            call.account ?: return@post Answer.unauthorized
            val image = call.jsonBody.get("image")?.asString ?: return@post Answer.v2Error(400, "no image in the body")
            val vin = readVin(image) ?: return@post Answer.v2Error(422, "no VIN found on the picture")
            Answer.v2(Vin(vin))
        }
        router.post("/me/v1/user/vehicles/add") { call ->
            val account = call.account ?: return@post Answer.unauthorized
            val vin = call.jsonBody.get("vin")?.asString?.uppercase().orEmpty()
            val model = model(vin) ?: return@post unknown(vin)
            if (account.vehicles.any { it.vin == vin }) return@post Answer.v2Error(409, "vehicle $vin is already in the account")
            account.vehicles += carOf(vin, call.jsonBody.get("mileage")?.asLong ?: 0)
            account.selectedVin = vin
            of(account).contracts[vin] = contractsFrom(model.getAsJsonObject("contracts"), System.currentTimeMillis() / 1000)
            Answer.v2(true)
        }
        router.delete("/me/v1/vehicle/{vin}") { call ->
            val account = call.account ?: return@delete Answer.unauthorized
            val vin = call.params.getValue("vin")
            if (!account.vehicles.removeIf { it.vin == vin }) return@delete Answer.v2Error(404, "vehicle $vin is not in the account")
            of(account).contracts.remove(vin)
            if (account.selectedVin == vin) account.selectedVin = account.vehicles.firstOrNull()?.vin
            Answer.v2(true)
        }
        router.delete("/me/v1/user/vehicles/{oid}/oiddelete") { call ->
            val account = call.account ?: return@delete Answer.unauthorized
            val oid = call.params.getValue("oid")
            val order = account.vehicles.firstOrNull { it.oid == oid } ?: return@delete Answer.v2Error(404, "no order $oid")
            account.vehicles.remove(order)
            order.command?.let { of(account).orders.remove(it) }
            Answer.noContent()
        }
        router.put("/me/v1/user/vehicles/{vin}/edit") { call ->
            val account = call.account ?: return@put Answer.unauthorized
            val vin = call.params.getValue("vin")
            val car = account.vehicles.firstOrNull { it.vin == vin } ?: return@put Answer.v2Error(404, "vehicle $vin is not in the account")
            val mileage = call.jsonBody.get("mileage")?.asLong ?: return@put Answer.v2Error(400, "no mileage in the body")
            val edited = car.copy(mileage = Mileage(mileage, System.currentTimeMillis() / 1000))
            account.vehicles[account.vehicles.indexOf(car)] = edited
            Answer.v2(edited)
        }
        router.get("/shop/v1/contracts/{vin}") { call ->
            val account = call.account ?: return@get Answer.unauthorized
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@get Answer.v2Error(404, "vehicle $vin is not in the account")
            Answer.v2(contracts(account, vin))
        }
        router.post("/api/v1/user/vehicles/{vin}/contracts/bta") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v1Error(217, "vehicle $vin is not in the account")
            val bta = contracts(account, vin).getAsJsonArray("bta")?.firstOrNull()?.asJsonObject
                ?: return@post Answer.v1Error(134, "no BTA contract for $vin")
            val typed = call.jsonBody.get("code_secure")?.takeUnless { it.isJsonNull }?.asString
            val code = data.getAsJsonObject("bta_secure_codes").get(vin)?.asString
            // without a code the contract is answered when the code was validated before
            if (typed.isNullOrEmpty() && bta.get("secure_code") == null) return@post Answer.v1Error(131, "secure code required")
            if (!typed.isNullOrEmpty() && typed != code) return@post Answer.v1Error(132, "wrong secure code for $vin")
            if (!typed.isNullOrEmpty()) bta.addProperty("secure_code", typed)
            // BOU dates are epoch seconds
            Answer.v1(JsonObject().apply {
                addProperty("id", bta.str("code")); addProperty("type", "bta"); add("status", bta.get("status"))
                add("level", bta.get("level")); addProperty("title", bta.str("title")); addProperty("label", bta.str("title"))
                addProperty("category", bta.str("category")); addProperty("code_secure", bta.str("secure_code"))
                bta.getAsJsonObject("validity")?.let { add("start_date", it.get("start")); add("end_date", it.get("end")) }
            })
        }
        router.post("/api/v1/user/vehicles/{vin}/contracts/bta/lastposition") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            val position = of(account).positions[call.params.getValue("vin")]
                ?: return@post Answer.v1Error(404, "no position known for ${call.params["vin"]}")
            Answer.v1(position)
        }
        router.post("/api/v1/user/orders/{orderId}") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            Answer.v1(of(account).orders[call.params.getValue("orderId")] ?: return@post Answer.v1Error(404, "no order ${call.params["orderId"]}"))
        }
        router.post("/api/v1/user/vehicles/{vin}/recallcampaign") { call ->
            val account = call.account ?: return@post Answer.v1Error(401, "unknown token")
            val vin = call.params.getValue("vin")
            if (account.vehicles.none { it.vin == vin }) return@post Answer.v1Error(217, "vehicle $vin is not in the account")
            val open = data.getAsJsonArray("recall_campaigns").map { it.asJsonObject }.filter {
                it.str("model") == vin.substring(3, 6) && vin.takeLast(6) in it.str("serial_from")!!..it.str("serial_to")!!
            }
            Answer.v1(if (open.isEmpty()) RecallCampaign().apply { messageType = 2; messageContent = "No open recall campaign for $vin" }
            else Answer.gson.fromJson(JsonObject().apply {
                addProperty("message_type", 1)
                add("campaigns", JsonArray().apply { open.forEach { campaign -> add(JsonObject().apply {
                    addProperty("title", campaign.str("title")); addProperty("done", false)
                    add("campaigns_type", JsonArray().apply { add(JsonObject().apply {
                        addProperty("title", campaign.str("type")); add("campaigns", campaign.getAsJsonArray("campaigns")) }) })
                }) } })
            }, RecallCampaign::class.java))
        }
        router.get("/api/v1/vehicles/{vin}/videos") { call ->
            val account = call.account ?: return@get Answer.v1Error(401, "unknown token")
            val car = account.vehicles.firstOrNull { it.vin == call.params["vin"] }
                ?: return@get Answer.v1Error(404, "vehicle ${call.params["vin"]} is not in the account")
            Answer.v1(model(car.vin!!)?.getAsJsonArray("videos")?.map { playlist ->
                playlist.deepCopy().asJsonObject.apply { getAsJsonArray("videos").forEach { video ->
                    video.asJsonObject.addProperty("url", "https://www.youtube.com/embed/" + video.asJsonObject.str("id")) } }
            } ?: emptyList<JsonObject>())
        }
    }

    /** The account's car of a VIN the brand built, as the back office lists it. */
    fun carOf(vin: String, mileage: Long): VehiclesItem {
        val model = model(vin) ?: error("unknown vehicle $vin")
        val now = System.currentTimeMillis() / 1000
        return VehiclesItem(id = UUID.randomUUID().toString(), vin = vin, shortLabel = model.str("short_label"),
            warrantyStartDate = now.toString(), visual = model.str("visual"), eligibility = model.strings("eligibility"),
            attributes = model.strings("attributes"), lcdv = model.str("lcdv"), typeVehicle = model.get("type_vehicle")?.asInt,
            mileage = Mileage(mileage, now))
    }

    /** The contracts of the account's car (a car the account had before holds its model's, valid from now). */
    fun contracts(account: Account, vin: String): JsonObject = of(account).contracts.getOrPut(vin) {
        contractsFrom(model(vin)?.getAsJsonObject("contracts"), System.currentTimeMillis() / 1000)
    }

    /** The model of a VIN of the brand, or null for a VIN the brand never built. */
    private fun model(vin: String): JsonObject? {
        if (!Regex("[A-HJ-NPR-Z0-9]{17}").matches(vin)) return null
        if (data.getAsJsonArray("wmi").none { it.asString == vin.take(3) }) return null
        return models.getAsJsonObject(vin.substring(3, 6))
    }

    private fun unknown(vin: String) = Answer.v2Error(404, "unknown vehicle $vin")

    /** The model's contracts, valid from now for their months. */
    private fun contractsFrom(template: JsonObject?, now: Long): JsonObject = (template?.deepCopy() ?: JsonObject()).apply {
        entrySet().forEach { (_, family) -> family.asJsonArray.forEach { contract ->
            val months = contract.asJsonObject.remove("months")?.asLong ?: 12
            contract.asJsonObject.add("validity", JsonObject().apply {
                addProperty("start", now); addProperty("end", now + TimeUnit.DAYS.toSeconds(months * 30))
            })
        } }
    }

    /** The VIN printed as a barcode on the VIN plate's picture (Base64), as the brand's VIN reader finds it. */
    private fun readVin(picture: String): String? = try {
        val image = ImageIO.read(Base64.getMimeDecoder().decode(picture).inputStream()) ?: return null
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text.trim().uppercase()
            .takeIf { model(it) != null }
    } catch (e: NotFoundException) {
        null
    }

    /**
     * An order the dealer placed for the account, as the dealer's system publishes it: shown as an order car, listed
     * under its order reference until the car has a VIN (the app keeps the order by that key).
     */
    fun placeOrder(account: Account, model: String, dealerPhone: String): Order {
        val description = models.getAsJsonObject(model).str("short_label")
        val order = Order().apply {
            id = "CMD" + (100000 + of(account).orders.size); currentStep = 1; availableSteps = listOf(1, 2, 3, 4, 5)
            this.description = description; this.dealerPhone = dealerPhone
        }
        of(account).orders[order.id] = order
        account.vehicles += VehiclesItem(id = UUID.randomUUID().toString(), vin = order.id, shortLabel = description,
            lcdv = models.getAsJsonObject(model).str("lcdv"), oid = "OID-" + order.id, command = order.id)
        return order
    }

    /** The car reports where it parked (its BTA box sends its last position). */
    fun carParked(account: Account, vin: String, latitude: Float, longitude: Float) {
        of(account).positions[vin] = Position().apply {
            coordinates = Position.Coordinates().apply { this.latitude = latitude; this.longitude = longitude }
            timestamp = System.currentTimeMillis() / 1000
        }
    }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.strings(name: String): List<String>? = getAsJsonArray(name)?.map { it.asString }
}
