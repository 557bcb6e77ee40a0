/*
 * Mutable confirmation details with no defaults, so every field must be passed when constructing.
 */
package com.base.domain.entities

data class ConfirmedData(
    var phone: String,
    var withMobilitySolution: Boolean,
    var comment: String,
    var valetService: String,
    var loyaltyService: String
)
