/*
 * Follows up an assistance request for the selected vehicle. invoke reads the selected VIN, finds
 * the keep-track id stored for it in shared preferences and asks the user repository for the
 * matching Assistance. getPullingFrequencyTime turns a returned status into a polling interval,
 * using the status list cached in preferences.
 */
package com.peldeto.mym.assistance.domain.usecases

import com.base.data.datasources.boModels.Assistance
import com.base.data.datasources.boModels.AssistanceRsaStatus
import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssistanceFollowUpUseCase(
    private val  sharedPreferenceRepository: SharedPreferenceRepository,
    private val userRepository: UserRepository,
    private val carRepository: CarRepository
) {

    suspend operator fun invoke(): ResultEvent<Assistance> = withContext(Dispatchers.Default) {
        val vehicleSelection =  carRepository.getSelectedCarVin()
        val idForKeepTrack = sharedPreferenceRepository.getIdForKeepTrack(vehicleSelection)
        userRepository.getInfoForAssistance(idForKeepTrack)
    }


    /**
     * Returns 0 when status is null, the selected VIN is empty, the status is the success value,
     * or no status with tracking action matches.
     */
    fun getPullingFrequencyTime(status: String?): Int{
        var minTime: Int = 0
        status?.let { status ->
            val vinSelection =  carRepository.getSelectedCarVin()
            if (vinSelection.isNotEmpty()) {
                if (status.equals(
                        "RsaSuccesfull",
                        true
                    )
                ){
                    // On success, the stored keep-track id for this VIN is removed and no interval
                    // is returned.
                    sharedPreferenceRepository.deleteIdForKeepTrack(vinSelection)
                }else {
                    var pullingParametric: AssistanceRsaStatus? = null
                    // The id match is exact and case-sensitive, and the last duplicate wins; for
                    // example, status "A" with an entry {A, tracking, 30} yields 30.
                    sharedPreferenceRepository.getAssistanceRsaStatuses().forEach { item ->
                        if (item.id == status) {
                            pullingParametric = item
                        }
                    }
                    pullingParametric?.let { item ->
                        if (item.actionType == "tracking") {
                            minTime = item.pullingFrequency
                        }
                    }
                }
            }
        }
        return minTime
    }

}
