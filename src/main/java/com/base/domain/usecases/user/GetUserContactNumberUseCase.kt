/*
 * Reads the user data on the IO dispatcher and returns its mobile or phone field, chosen by the
 * flag; missing user data or a null field gives an empty string.
 */
package com.base.domain.usecases.user

import com.base.domain.repository.UserRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetUserContactNumberUseCase(val userRepository: UserRepository) {
    suspend operator fun invoke(getMobileNumber: Boolean): String {
        return withContext(Dispatchers.IO) {
            val userData = userRepository.getUserData() ?: return@withContext ""
            return@withContext when (getMobileNumber) {
                true -> userData.mobile
                false -> userData.phone
            } ?: ""
        }
    }
}
