package com.base.domain.entities

/**
 * What the log export writes about the app and the user's cars (as JSON, with Gson) to help
 * support read the logs.
 */
data class TechnicalLog(
    val vehicles: List<TechnicalVehicle>,
    val device: TechnicalDevice
)

/** One car of the user as the export describes it. */
data class TechnicalVehicle(
    val urlVisuel: String?,
    val userEmail: String?,
    val shortModel: String?,
    val vin: String?,
    val protocolsEligibility: List<String>?,
    val lcdv: String?,
    val mileage: Long?
)

/**
 * The phone and the app: version and name, culture, languages, site code, battery level (percent,
 * -1 unknown), country, model, Android version and the back-office and brand-ID hosts.
 */
class TechnicalDevice {
    var applicationVersion: String? = null
    var applicatioName: String? = null
    var applicationCulture: String? = null
    var applicationLanguage: String? = null
    var deviceLanguage: String? = null
    var sitecode: String? = null
    var batteryLevel: Int? = null
    var applicationCountry: String? = null
    var deviceModel: String? = null
    var OS: String? = null
    var boUrl: String? = null
    var brandIdUrl: String? = null
}
