/*
 * Holds a car association record as nullable mutable fields and derives four flags from its check
 * lists. Each flag reports whether the "car_keys" or "alternate_medium" check is required, or
 * already validated.
 */
package com.obreno.pims.uvs.api.models

/**
 * Data model for car association response data.
 */
data class CarAssociationResponse(
    var create_timestamp: String? = null,
    var modify_timestamp: String? = null,
    var car_association_id: String? = null,
    var car_association_status: String? = null,
    var customer: String? = null,
    var vehicle: String? = null,
    var services: List<String>? = null,
    var required_checks: List<String>? = null,
    var validated_checks: List<String>? = null,
    var notification_url: String? = null
) {

    val isCarKeyRequired: Boolean
        get() {
            // A null required_checks gives false, because null == true is false.
            return required_checks?.contains("car_keys") == true
        }

    val isCarKeyDone: Boolean
        get() {
            // A null or empty validated_checks yields false. For example, ["car_keys"] yields
            // true.
            return validated_checks.let {
                ( it!= null && it.isNotEmpty() && it.contains("car_keys"))
            }
        }

    val isMediumKilometerRequired: Boolean
        get() {
            return required_checks?.contains("alternate_medium") == true
        }

    val isMediumKilometerDone: Boolean
        get() {
            // Same test as isCarKeyDone, applied to "alternate_medium".
            return validated_checks.let {
                (it!= null && it.isNotEmpty() && it.contains("alternate_medium"))
            }
        }

}
