/*
 * Inserts a club booking, returning a Boolean, and deletes the bookings tied to an email.
 */
package com.base.data.datasources

import com.peldeto.bouser.mym.bo.ClubBookingBO

interface DBClubBookingDataSource {
    suspend fun insertClubBooking(booking: ClubBookingBO): Boolean
    suspend fun deleteAll(email: String)
}

