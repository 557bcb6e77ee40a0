/*
 * Sends an edited user to the back end, then on success saves the converted response locally and
 * on failure only logs it; the back-end result is returned unchanged either way.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.toMyM
import com.base.domain.repository.UserRepository
import com.peldeto.bouser.mym.bo.UserMergeBO
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserUseCase(
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(user: UserMergeBO):ResultEvent<UserMergeBO> = withContext(Dispatchers.Default) {
        val result = userRepository.updateUserInBO(user)
        when (result) {
            is ResultEvent.Success -> {
                // Converts the server's returned user, not the input user, before saving it
                // locally.
                val userMyM = result.value.toMyM()
                userRepository.insertOrUpdateUser(userMyM)
            }
            is ResultEvent.Failure -> {
                MyMLogger.e("Failed to update user in BO : ${result.errorCode} - ${result.errorLabel}")
            }
        }
        result
    }
}
