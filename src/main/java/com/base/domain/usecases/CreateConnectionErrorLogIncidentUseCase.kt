/*
 * Builds a log incident from the form input plus the saved culture and site code, sends it through
 * IncidentRepository to the given url, and turns the outcome into an IncidentResult. The whole
 * sequence runs on the IO dispatcher, so callers may invoke it from the main thread.
 */
package com.base.domain.usecases

import com.base.domain.entities.EIncidentState
import com.base.domain.entities.IncidentMYM
import com.base.domain.entities.IncidentResult
import com.base.domain.entities.LogIncidentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.IncidentRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateConnectionErrorLogIncidentUseCase(
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val incidentRepository: IncidentRepository
    )
{
    suspend operator fun invoke(
        email: String,
        title: String,
        comment: String,
        isOpt1: Boolean,
        isOpt2: Boolean, url:String
    ): IncidentResult {
         return withContext(Dispatchers.IO) {
            val incidentMYM = LogIncidentMYM(
                email = email,
                culture = cultureConfigurationRepository.getSavedCulture().orEmpty(),
                siteCode = cultureConfigurationRepository.getSiteCode(),
                title = title,
                comment = comment,
                isOpt1 = isOpt1,
                isOpt2 = isOpt2,
            )
           val res = when (val resultEvent = incidentRepository.createLogIncident(incidentMYM, url)) {
                is ResultEvent.Success<*> -> {
                    // On success, the returned value is treated as the created IncidentMYM and
                    // paired with SUCCESS.
                    IncidentResult(resultEvent.value as IncidentMYM,
                        EIncidentState.SUCCESS
                    )
                }
                is ResultEvent.Failure -> {
                    // On failure, no incident is kept; the caller only receives the FAILURE state.
                    IncidentResult(null, EIncidentState.FAILURE)
                }
            }
            res
        }
    }
}
