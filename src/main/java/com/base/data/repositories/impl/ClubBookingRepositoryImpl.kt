package com.base.data.repositories.impl

import com.base.data.datasources.DBClubBookingDataSource
import com.base.domain.repository.ClubBookingRepository
import com.peldeto.bouser.mym.bo.ClubBookingBO

/**
 * Bookings are written to and deleted from dbClubBookingDataSource only, and the insert's Boolean
 * is returned unchanged.
 */
class ClubBookingRepositoryImpl(private val dbClubBookingDataSource: DBClubBookingDataSource):ClubBookingRepository {
    override suspend fun insertClubBooking(booking: ClubBookingBO): Boolean {
        return dbClubBookingDataSource.insertClubBooking(booking)
    }

    override suspend fun deleteAll(email: String) {
        dbClubBookingDataSource.deleteAll(email)
    }
}
