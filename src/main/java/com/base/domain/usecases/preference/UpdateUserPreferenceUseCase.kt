/*
 * Stores a key-value preference for the current user on the IO dispatcher by looking up the user's
 * email first and passing it, with the key and value, to the preference repository.
 */
package com.base.domain.usecases.preference

import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext

class UpdateUserPreferenceUseCase(
    private val userPreferenceRepository: UserPreferenceRepository,
    private val userRepository: UserRepository
) {
    /**
     * The Boolean comes straight from the repository, and a repository call that throws makes the
     * wrapper's future complete exceptionally.
     */
    suspend operator fun invoke(preferenceKey: String,preferenceValue: String): Boolean = withContext(Dispatchers.IO){
        userPreferenceRepository.updateUserPreference(userRepository.getUserEmail(),preferenceKey,preferenceValue)
    }


    // Java-friendly entry point that runs the suspend call on IO and exposes it as a future
    fun invokeSuspend(preferenceKey: String, preferenceValue: String): CompletableFuture<Boolean> =
        CoroutineScope(Dispatchers.IO).future { invoke(preferenceKey,preferenceValue) }
}
