/*
 * Inserts a club booking through the repository on the IO dispatcher, with a suspend entry point
 * and a CompletableFuture wrapper for callers that cannot suspend.
 */
package com.base.domain.usecases.clubbooking

import com.base.domain.repository.ClubBookingRepository
import com.peldeto.bouser.mym.bo.ClubBookingBO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

class InsertClubBookingEventInDBUseCase(
    private val clubBookingRepository: ClubBookingRepository
) {
    suspend operator fun invoke(booking: ClubBookingBO): Boolean {
        return withContext(Dispatchers.IO) {
            clubBookingRepository.insertClubBooking(booking)
        }
    }

    /**
     * Launches invoke in a fresh CoroutineScope that no caller owns, so the future completes
     * independently of any caller's lifecycle.
     */
    fun invokeSuspend(booking: ClubBookingBO): CompletableFuture<Boolean> {
        return CoroutineScope(Dispatchers.IO).future { invoke(booking) }
    }
}
