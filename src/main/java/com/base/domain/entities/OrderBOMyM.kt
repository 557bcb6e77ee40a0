/*
 * Converts a car the user ordered, with its delivery progress, between this app form and the user
 * library's OrderBO, field by field in both directions.
 */
package com.base.domain.entities

import com.peldeto.mmx.user.iuser.bo.OrderBO

/**
 * A car the user ordered, and where its delivery stands: currentStep among availableSteps
 * (5 is delivered).
 */
data class OrderBOMyM(
    val userEmail: String?,
    val orderId: String?,
    val vin: String?,
    val type: String?,
    val currentStep: Int,
    val availableSteps: List<Int>?,
    val description: String?,
    val dealerPhone: String?
) {
    fun toMMX(): OrderBO = OrderBO().also {
        it.userEmail = userEmail
        it.orderId = orderId
        it.vin = vin
        it.type = type
        it.currentStep = currentStep
        // A null step list becomes an empty one, so OrderBO gets a list; the reverse mapping
        // passes its list on as it is.
        it.availableSteps = availableSteps ?: emptyList()
        it.description = description
        it.dealerPhone = dealerPhone
    }
}

fun OrderBO.toMym(): OrderBOMyM =
    OrderBOMyM(userEmail, orderId, vin, type, currentStep, availableSteps, description, dealerPhone)
