package com.base.domain.entities

/**
 * Outcome of sending a request to the customer service: the registered request on success.
 */
data class IncidentResult(
    val incident: IncidentMYM?,
    val state: EIncidentState
)
