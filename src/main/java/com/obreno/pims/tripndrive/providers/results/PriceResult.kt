package com.obreno.pims.tripndrive.providers.results

/**
 * Prices stored for a vehicle and user; null when not set.
 */
data class PriceResult(val priceFuel: Float?, val priceElectric: Float?)
