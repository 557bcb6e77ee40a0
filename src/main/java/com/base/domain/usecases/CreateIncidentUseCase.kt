package com.base.domain.usecases

import com.base.domain.entities.EIncidentState
import com.base.domain.entities.IncidentResult
import com.base.domain.entities.LogIncidentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CultureConfigurationRepository
import com.base.domain.repository.IncidentRepository
import com.base.domain.repository.PhoneNumberUtilRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import com.peldeto.mmx.user.iuser.bo.EnumUserMiscData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase para crear una incidencia utilizando los repositorios de usuario y cultura.
 * Utiliza Dispatchers.IO para realizar operaciones en un hilo en segundo plano.
 */
class CreateIncidentUseCase(
    private val userRepository: UserRepository,
    private val cultureConfigurationRepository: CultureConfigurationRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val incidentRepository: IncidentRepository,
    private val phoneNumberUtilRepository: PhoneNumberUtilRepository
) {

    /**
     * Crea una incidencia utilizando los datos proporcionados y los detalles de usuario y cultura.
     *
     * @param vin Número de identificación del vehículo.
     * @param title Título de la incidencia.
     * @param comment Comentario de la incidencia.
     * @param isOpt1 Indicador de la opción 1 de la incidencia.
     * @param isOpt2 Indicador de la opción 2 de la incidencia.
     * @param country Código de región usado para el prefijo telefónico.
     * @return [IncidentResult] Resultado de la creación de la incidencia.
     */
    suspend operator fun invoke(
        vin: String,
        title: String,
        comment: String,
        isOpt1: Boolean,
        isOpt2: Boolean,
        country: String
    ): IncidentResult {
        // The whole body runs on Dispatchers.IO, so the repository calls never block the caller's
        // thread, and the result is returned once they finish.
        return withContext(Dispatchers.IO) {
            val userMyM = userRepository.getUserData()
            // RUT is read only when the CPF value is missing or an empty string.
            val cpfOrRut = userMyM?.miscData?.get(EnumUserMiscData.USR_CPF.name)?.toString().orEmpty().ifEmpty {
                userMyM?.miscData?.get(EnumUserMiscData.USR_RUT.name)?.toString().orEmpty()
            }

            // The code is looked up before the contact source check, so the lookup runs even when
            // the phone is left null.
            val countryCode = phoneNumberUtilRepository.getCountryCodeForRegion(country)
            val createIncidentModel = LogIncidentMYM(
                firstName = userMyM?.firstName.orEmpty(),
                lastName = userMyM?.lastName.orEmpty(),
                phone = null,
                zipCode = userMyM?.zipCode.orEmpty(),
                city = userMyM?.city.orEmpty(),
                email = userMyM?.email.orEmpty(),
                accountId = userMyM?.accountId.orEmpty(),
                culture = cultureConfigurationRepository.getSavedCulture().orEmpty(),
                siteCode = cultureConfigurationRepository.getSiteCode(),
                nationalId = cpfOrRut,
                vin = vin,
                title = title,
                comment = comment,
                isOpt1 = isOpt1,
                isOpt2 = isOpt2
            )
            if (sharedPreferenceRepository.getContactFrom() != "c1st" && userMyM?.phone != null) {
                // The phone stays null when the contact source is "c1st" or no phone is stored. Otherwise it is "+",
                // then the country code, then the stored phone. For example, code 34 and phone
                // "600111222" give "+34600111222".
                createIncidentModel.phone = "+${countryCode}${userMyM?.phone}"
            }
            // Success carries the IncidentMYM. Failure gives a null incident with state FAILURE.
            when (val event = incidentRepository.createLogIncident(
                createIncidentModel,
                sharedPreferenceRepository.getLogIncidentURL()
            )) {
                is ResultEvent.Success -> IncidentResult(
                    incident = event.value,
                    state = EIncidentState.SUCCESS
                )

                is ResultEvent.Failure -> IncidentResult(null, EIncidentState.FAILURE)
            }
        }
    }
}
