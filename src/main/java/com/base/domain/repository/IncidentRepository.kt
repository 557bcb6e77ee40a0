/*
 * Declares incident reporting: creating a log incident and uploading a base64 attachment for an
 * incident id. Both calls go against a supplied base URL and return ResultEvent results; the
 * upload accepts a nullable URL.
 */
package com.base.domain.repository

import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.IncidentMYM
import com.base.domain.entities.LogIncidentMYM
import com.base.domain.entities.ResultEvent

interface IncidentRepository {

    suspend fun createLogIncident(logIncidentMYM: LogIncidentMYM, baseRequestUrl: String): ResultEvent<IncidentMYM>
    suspend fun uploadAttachment(incidentId: String, attachmentName: String, b64BString: String, baseRequestUrl: String?): ResultEvent<AttachmentMYM>
}
