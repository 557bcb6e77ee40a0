package com.obreno.pims.tripndrive.providers.results

/**
 * Trips found in an imported file ([total]) and trips stored ([imported]).
 */
data class ImportResult(val total: Int, val imported: Int)
