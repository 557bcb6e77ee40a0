/*
 * Holds the name of the selected service as a mutable, nullable string.
 */
package com.base.domain.entities

data class LoyaltyServiceSelectedData(var selectedService: String?)
