/*
 * Wraps a service reply whose suggestion list may be null or absent.
 */
package com.obreno.pims.fcatripndrive.data.response.ecocoaching

data class SuggestionsWsResponse(
    val suggestions: List<Suggestion>?
)
