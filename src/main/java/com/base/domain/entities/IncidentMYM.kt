package com.base.domain.entities

import com.peldeto.bouser.mym.rest.logsincident.mapping.post.CreateLogIncident

/**
 * A request the customer service registered: its id.
 */
data class IncidentMYM(
    val incidentId: String?
)

fun CreateLogIncident.toMYM(): IncidentMYM = IncidentMYM(id)
