package com.base.data.repositories.impl

import com.base.data.datasources.boModels.BOIncidentDataSource
import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.IncidentMYM
import com.base.domain.entities.LogIncidentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.IncidentRepository

/**
 * Implementation of the IncidentRepository that delegates all API operations to the BOIncidentDataSource.
 * Serves as an abstraction layer between use cases and data sources.
 */
class BOIncidentRepositoryImpl(
    private val boIncidentDataSource: BOIncidentDataSource
) : IncidentRepository {

    /**
     * Creates a log incident by delegating call to the data source.
     */
    override suspend fun createLogIncident(logIncidentMYM: LogIncidentMYM, url: String): ResultEvent<IncidentMYM> {
        // The caller supplies the target url on every call; none is fixed here.
        return boIncidentDataSource.createLogIncident(logIncidentMYM, url)
    }

    /**
     * Uploads an attachment by delegating call to the data source.
     */
    override suspend fun uploadAttachment(incidentId: String, name: String, base64: String, url: String?) : ResultEvent<AttachmentMYM>  {
        // The attachment travels as a base64 string, so the caller must encode it before calling.
        return boIncidentDataSource.uploadAttachment(incidentId, name, base64, url)
    }

}
