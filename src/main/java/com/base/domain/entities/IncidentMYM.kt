package com.base.domain.entities

import com.peldeto.bouser.mym.rest.logsincident.mapping.post.CreateLogIncident

/**
 * A request the customer service registered: its id and the number given to the user.
 */
data class IncidentMYM(
    val incidentId: String?,
    val incidentNumber: String?
)

fun CreateLogIncident.toMYM(): IncidentMYM = IncidentMYM(id, number)
