package com.base.domain.entities

/**
 * How the car's software is updated: by the BTA box, by the BSRF service with or without an
 * over-the-air step, or not at all.
 */
enum class UpdateType {
    NONE,
    BTA,
    BSRF_ONLY,
    BSRF_WITH_OTA
}
