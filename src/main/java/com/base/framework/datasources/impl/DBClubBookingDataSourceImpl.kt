/*
 * Stores and clears club bookings by passing each call straight to ClubBookingDAO. Insertion
 * returns the DAO's Boolean, and deletion removes the bookings stored for the given email.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.DBClubBookingDataSource
import com.peldeto.bouser.mym.bo.ClubBookingBO
import com.peldeto.bouser.mym.dao.ClubBookingDAO

class DBClubBookingDataSourceImpl(
    private val clubBookingDAO: ClubBookingDAO
) : DBClubBookingDataSource {

    override suspend fun insertClubBooking(booking: ClubBookingBO): Boolean {
        return clubBookingDAO.insertOrUpdate(booking)
    }

    override suspend fun deleteAll(email: String) {
        clubBookingDAO.deleteByUser(email)
    }
}
