/*
 * Shared default values for the current charge and the minimum charge at destination.
 */
@file:JvmName("CalculateEVRouteUseCaseKt")

package com.peldeto.mym.evrouting.domain.usecases

const val DEFAULT_CURRENT_CHARGE = 40

const val MIN_CHARGE_AT_DESTINATION = 10
