/*
 * Declares the suspend calls for incident work: uploading a named Base64 attachment to an incident
 * and creating an incident from a log entry, each wrapped in ResultEvent.
 */
package com.base.data.datasources.boModels

import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.IncidentMYM
import com.base.domain.entities.LogIncidentMYM
import com.base.domain.entities.ResultEvent

interface BOIncidentDataSource {

    suspend fun uploadAttachment(incidentId: String,name: String, base64: String, url: String?): ResultEvent<AttachmentMYM>
    suspend fun createLogIncident(logIncidentMYM: LogIncidentMYM, url: String): ResultEvent<IncidentMYM>

}
