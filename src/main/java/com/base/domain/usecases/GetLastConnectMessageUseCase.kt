/*
 * Reads the last connected message from shared preferences; the result may be null.
 */
package com.base.domain.usecases

import com.base.domain.repository.SharedPreferenceRepository

class GetLastConnectMessageUseCase(private val sharedPreferenceRepository: SharedPreferenceRepository) {
    operator fun invoke(): String?{
        return sharedPreferenceRepository.getLastConnectedMessage()
    }
}
