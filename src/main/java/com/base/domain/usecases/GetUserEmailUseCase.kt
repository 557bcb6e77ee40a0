/*
 * Returns the user's email from the user repository, possibly null.
 */
package com.base.domain.usecases

import com.base.domain.repository.UserRepository

class GetUserEmailUseCase(private val userRepository: UserRepository) {
    operator fun invoke(): String? = userRepository.getUserEmail()
}
