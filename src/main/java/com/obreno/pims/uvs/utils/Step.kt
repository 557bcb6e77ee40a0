/*
 * Describes one step as a name, a status and an order; Step.toMap turns each field into a
 * camel-case map value.
 */
package com.obreno.pims.uvs.utils

data class Step(var name: Name, var status: Status, var order: Int) {
    enum class Name {
        TRUSTED_PHONE,
        DEVICE_ACTIVATION,
        MEDIUM_CAR_KEY,
        SCANNING_CARD,
        OWNER_PAIRING,
        MEDIUM_KILOMETER
    }

    enum class Status {
        TODO,
        ALREADY_DONE
    }
}
