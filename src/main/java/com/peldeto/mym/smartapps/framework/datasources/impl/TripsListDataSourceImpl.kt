/*
 * Adapts a TripsProvider and an Android Context to the TripsListDataSource interface. Most members
 * pass straight through to the provider's state, build day, month or year group objects, or read
 * strings from app resources. The one coroutine bridge, checkSelectionForMerging, converts each
 * selected trip with toMMX, passes the list to the provider's callback API and suspends until one
 * of the two callbacks answers.
 */
package com.peldeto.mym.smartapps.framework.datasources.impl

import android.content.Context
import com.base.domain.entities.DayGroup
import com.base.domain.entities.MonthGroup
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.YearGroup
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.activity.trips.TripsProvider
import com.peldeto.mym.smartapps.data.datasources.TripsListDataSource
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date
import kotlin.coroutines.resume

class TripsListDataSourceImpl constructor(private val tripProvider: TripsProvider,
                                          private val context: Context): TripsListDataSource{

    override fun getUnknowAdress(): String = context.resources.getString(R.string.Common_UnknownAddress)

    /**
     * The coroutine resumes exactly once, from either invoke or onError. No cancellation handler
     * is registered here.
     */
    override suspend fun checkSelectionForMerging(selectedTripsList: List<TripBOMyM>): Int = suspendCancellableCoroutine() {continuation ->
        tripProvider.checkSelectionForMerging(
                selectedTripsList.map { it.toMMX() },
                object : CallBackListener<Int> {
                    override fun invoke(result: Int) {
                        // A null result from the provider throws before this runs, and the
                        // coroutine is not resumed.
                        continuation.resume(result)
                    }

                    override fun onError(error: Failure) {
                        MyMLogger.e("Error in selection merge: ${error.errorCode} - ${error.errorLabel}")
                        // On failure, the error is logged and a string resource id is returned as
                        // the Int result. Callers therefore receive R.string.Common_Error_0
                        // instead of an exception and must tell it apart from a normal provider
                        // result.
                        continuation.resume(R.string.Common_Error_0)
                    }
                })
    }

    /**
     * The provider's nullable list is returned as is, so null reaches callers unchanged.
     */
    override fun getTripsToDelete(): MutableList<TripBOMyM>? = tripProvider.tripsToDelete

    override fun getTripsUpdated(): MutableList<TripBOMyM>? = tripProvider.tripsUpdated

    override fun getLastTripSeenTimeStamp(): Long = tripProvider.lastTripSeenTimestamp

    override fun clear() = tripProvider.clear()

    /**
     * Day and month groups are built with the context, while year groups use only the date.
     */
    override fun getDayGroup(groupDate: Date): DayGroup = DayGroup(context, groupDate)

    override fun getMonthGroup(groupDate: Date): MonthGroup = MonthGroup(context, groupDate)

    override fun getYearGroup(groupDate: Date): YearGroup = YearGroup(groupDate)
}
