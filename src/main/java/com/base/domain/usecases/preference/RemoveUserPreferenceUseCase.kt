/*
 * Removes one preference for the current user on the IO dispatcher by pairing the key with the
 * email from the user repository, and returns the repository's Int result unchanged.
 */
package com.base.domain.usecases.preference

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class RemoveUserPreferenceUseCase(
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository
) {
    /**
     * If either repository call throws, the exception reaches the suspend caller, and through the
     * wrapper it completes the returned future exceptionally.
     */
    suspend operator fun invoke(key: String): Int = withContext(Dispatchers.IO) {
        userPreferenceRepository.removeUserPreference(userRepository.getUserEmail(),key)
    }


    // Java-friendly entry point that runs the suspend call on IO and exposes it as a future
    fun invokeSuspend(key: String): CompletableFuture<Int> =  CoroutineScope(Dispatchers.IO).future { invoke(key) }
}
