/*
 * Reports whether the given VIN is among the vehicles in the user's back-office data. A successful
 * response with no payload is mapped to ERROR_UNEXPECTED, and failure codes and labels are passed
 * through unchanged.
 */
package com.peldeto.mym.vehicle.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.UserRepository
import com.base.framework.network.AbstractErrorEvent
import com.peldeto.logger.MyMLogger

import java.util.Date

class IsVehiclePresentUseCase(private val userRepository: UserRepository) {

    suspend operator fun invoke(refreshSamsCache: Boolean = true,
                                dateCGUValidated: Date? = null,
                                email: String = "",
                                vin : String = ""): ResultEvent<Boolean>{
        MyMLogger.v("Parameters: refreshSamsCache=$refreshSamsCache, dateCGUValidated=$dateCGUValidated")

        // An empty email falls back to the stored user email, and the cache flag is sent as 1 or
        // 0.
        return when(val resp = userRepository.getUserDataFromBO(vin,
            if(email.isEmpty()) userRepository.getUserEmail() else email,
            if (refreshSamsCache) 1 else 0,
            dateCGUValidated,
            null)){
            is ResultEvent.Success -> {
                if(resp.value != null) {
                    // A null vehicle list, or a list with no matching VIN, yields Success(false)
                    // rather than a failure.
                    ResultEvent.Success(resp.value?.vehicles?.any { it?.vin == vin } ?: false)
                }
                else{
                    MyMLogger.e("GetUserDataFromBo Failed: ERROR_UNEXPECTED")
                    ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
                }
            }
            is ResultEvent.Failure -> {
                MyMLogger.e("GetUserDataFromBo Failed: code=${resp.errorCode}, message=${resp.errorLabel}")
                ResultEvent.Failure(resp.errorCode,resp.errorLabel)
            }
        }
    }
}
