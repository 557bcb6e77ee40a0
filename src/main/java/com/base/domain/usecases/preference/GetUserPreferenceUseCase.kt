/*
 * Fetches one preference for the current user on the IO dispatcher by pairing the key with the
 * email from the user repository, and a future wrapper serves callers that are not coroutines.
 */
package com.base.domain.usecases.preference

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class GetUserPreferenceUseCase(
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository
) {
    /**
     * The email lookup runs inside this block, so both repository calls start on IO and not on the
     * caller's thread.
     */
    suspend operator fun invoke(key : String): String? = withContext(Dispatchers.IO) {
        userPreferenceRepository.getUserPreference(userRepository.getUserEmail(),key)
    }

    // Java-friendly entry point that runs the suspend call on IO and exposes it as a future
    fun invokeSuspend(key: String): CompletableFuture<String?> =  CoroutineScope(Dispatchers.IO).future { invoke(key) }
}
