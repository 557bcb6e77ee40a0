/*
 * Declares storage for club bookings: insert one booking, reporting success as a Boolean, or
 * delete every booking for an email.
 */
package com.base.domain.repository

import com.peldeto.bouser.mym.bo.ClubBookingBO

interface ClubBookingRepository {

    suspend fun insertClubBooking(bookingBO: ClubBookingBO): Boolean
    suspend fun deleteAll(email: String)
}
