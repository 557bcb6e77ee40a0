/*
 * Reads and writes positions for the selected car, whose VIN is looked up on every call. Last
 * position, last-trip end and destination come from the local DAOs, while getRealTimePosition asks
 * the REST API for the car's last position. The remote result is wrapped in a ResultEvent: a
 * no-network failure when offline, and an unexpected-error failure for a BO error, a missing
 * success body or any exception.
 */
package com.base.framework.datasources.impl

import com.base.data.datasources.BTALocationDataSource
import com.base.data.datasources.db.DBCarDataSource
import com.base.domain.entities.ResultEvent
import com.base.framework.network.AbstractErrorEvent
import com.base.framework.network.BaseRestAPI
import com.base.framework.network.FailureHandler
import com.base.utils.NetworkUtils
import com.peldeto.bouser.mym.impl.service.BOUserService
import com.peldeto.carprotocol.bta.dao.LastPositionDAO
import com.peldeto.carprotocol.bta.dao.TripDAO
import com.peldeto.carprotocol.bta.rest.mapping.Position
import com.peldeto.carprotocol.bta.rest.post.BaseBodyPost
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.logger.MyMLogger

class BTALocationDataSourceImpl(private val lastPositionDAO: LastPositionDAO,
                                private val boUserService : BOUserService,
                                private val tripDAO: TripDAO,
                                private val culture: CultureConfigurationService,
                                private val api: BaseRestAPI,
                                private val dbCarDataSource: DBCarDataSource,
                                private val networkUtils: NetworkUtils,
                                private val failureHandler: FailureHandler
) : BTALocationDataSource {

    override suspend fun getLastLocationFromDB(): LocationBO? {
        // The DAO returns a pair; only its second part, the location, is returned, and null is
        // returned when there is no stored position.
        return lastPositionDAO.getLastPosition(dbCarDataSource.getSelectedCarVin())?.second
    }

    override suspend fun saveOrUpdateLocation(location: LocationBO, carStatus: Int): Boolean {
        // Returns the DAO's Boolean result as is.
        return lastPositionDAO.insertOrUpdate(dbCarDataSource.getSelectedCarVin(),
            location, carStatus)
    }

    override suspend fun getEndPositionOfLastTrip(): LocationBO? {
        return tripDAO.getEndPositionOfLastTrip(dbCarDataSource.getSelectedCarVin())
    }

    override suspend fun saveLocalisation(locationBO: LocationBO) {
        // Unlike saveOrUpdateLocation, this calls update and passes no car status.
        lastPositionDAO.update(dbCarDataSource.getSelectedCarVin(), locationBO)
    }

    override suspend fun getDestination(): LocationBO? {
        return tripDAO.getDestinationOfLastTrip(dbCarDataSource.getSelectedCarVin())
    }

    override suspend fun getRealTimePosition(): ResultEvent<Position> {
        // Checked first, so an offline device gets ERROR_NO_NETWORK without any request being
        // made.
        if (!networkUtils.isOnline()) {
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_NO_NETWORK)
        }
        try {
            // The selected car's VIN is sent as the car token.
            val tokenCar = dbCarDataSource.getSelectedCarVin()
            // This local value shadows the culture field, so from here on culture means the saved
            // culture value.
            val culture = culture.getSavedCulture()
            val postBody = BaseBodyPost(boUserService.getCatToken(), boUserService.getCodeSite())
            val positionResponse = api.getCarLastPosition(tokenCar, culture, postBody)

            // Any error found by the handler becomes ERROR_UNEXPECTED, and its details are
            // dropped.
            failureHandler.getBOError(positionResponse)?.let {
                return ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            }

            // A null body and a body without success both end up as ERROR_UNEXPECTED.
            val success = positionResponse.body()?.success
            return if (success != null) {
                ResultEvent.Success(success)
            } else {
                ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
            }
        } catch (e: Exception) {
            // Every exception from the request or its setup is logged and turned into
            // ERROR_UNEXPECTED instead of reaching the caller.
            MyMLogger.e(e, e.message)
            return ResultEvent.Failure(AbstractErrorEvent.ERROR_UNEXPECTED)
        }
    }
}
