/*
 * Backs a graph detail screen for one statistic type: it loads the latest and then the earliest
 * trip, asks the graph use case for stats over that span, and signals through LiveData when a
 * result is ready. The loads are chained in a fixed order: getLatestTrip, then getEarliestTrip,
 * then fetchStatResult. Each step starts only after the previous lookup succeeds. Stepping back
 * through periods goes through getEarliestTripOnPrevClick, which restarts that chain only when the
 * use case accepts the move. Trips, result and indexes are mutable state shared by these
 * coroutines and the screen.
 */
package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.StatTypeData
import com.base.domain.entities.TripBOMyM
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.dashboard.GetDistanceToMiUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.domain.usecases.tripndrive.GetLatestTripUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.LogCategory
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.smartapps.domain.entities.DurationData
import com.peldeto.mym.smartapps.domain.usecases.GraphDetailUseCase
import com.peldeto.mym.stats.StatsResult

class GraphDetailFragmentViewModel(
    private val graphDetailUseCase: GraphDetailUseCase,
    private val getLatestTripUseCase: GetLatestTripUseCase,
    private val getEarliestTripUseCase: GetEarliestTripUseCase,
    private val brandUseCase : GetCurrentBrandUseCase,
    private val getDistanceToMiUseCase: GetDistanceToMiUseCase
) : BaseFragmentViewModel() {

    /**
     * Must be assigned before fetchStatResult runs; otherwise the lateinit access throws. It is
     * both the single entry of the requested list and the key read back from the returned map.
     */
    lateinit var typeData: StatTypeData
    /**
     * Stays null when the use case returns no map or no entry for typeData; the screen may also
     * overwrite it through setResult.
     */
    private var result: StatsResult? = null

    /**
     * Only ever posts true, so it marks a finished fetch, not a non-null result.
     */
    private val _statResultAvailable = MutableLiveData<Boolean>()
    val statResultAvailable: LiveData<Boolean> = _statResultAvailable

    /**
     * Both trips are overwritten by every successful lookup below and are passed as the bounds of
     * the stats period.
     */
    var latestTrip: TripBOMyM? = null
    var earliestTrip: TripBOMyM? = null

    private var indexMax: Int = 0
    private var indexMin: Int = 0

/**
 * Fed only by determinePreviousButtonVisibility.
 */
private val _isPreviousButtonVisible =MutableLiveData<Boolean>()
    fun getResult(): StatsResult? = result
    fun setResult(result: StatsResult?) {
        this.result = result
    }

    fun isPreviousButtonVisible(): LiveData<Boolean> {
        return _isPreviousButtonVisible
    }

    fun getIndexMax(): Int {
        return indexMax
    }

    fun setIndexMax(indexMax: Int) {
        this.indexMax = indexMax
    }

    fun getIndexMin(): Int {
        return indexMin
    }

    fun setIndexMin(indexMin: Int) {
        this.indexMin = indexMin
    }

    fun isCurrentPeriod(): Boolean {
        return graphDetailUseCase.isCurrentPeriod()
    }

    fun isDS(): Boolean {
        return brandUseCase.isDS()
    }

    fun allOptionOrCustomFilteredSelected() = graphDetailUseCase.allOptionOrCustomFilteredSelected()
    fun hasStatsNext() = graphDetailUseCase.hasStatsNext()
    fun hasStatsPrevious(oldestTrip: TripBOMyM?) = graphDetailUseCase.hasStatsPrevious(oldestTrip)
    fun nextNavigation() = graphDetailUseCase.nextNavigation()
    fun prevNavigation(oldestTrip: TripBOMyM?) = graphDetailUseCase.prevNavigation(oldestTrip)


    override fun viewReady() {
        super.viewReady()
    }

    /**
     * Runs in a coroutine, so callers must observe statResultAvailable rather than read getResult
     * right after calling.
     */
    fun fetchStatResult(oldestTrip: TripBOMyM?, lastTrip: TripBOMyM?) {
        launch {
            val map = graphDetailUseCase.getStatsOverPeriod(listOf(typeData), oldestTrip, lastTrip)
            // A null map leaves result null, yet availability is still posted.
            result = map?.get(typeData)
            _statResultAvailable.postValue(true)
        }
    }

    fun getDurationData(elapsedHours: Float): DurationData {
        return graphDetailUseCase.setDurationTimeValues(elapsedHours)
    }

    fun getEarliestTripOnPrevClick(){
        launch {
            // Fetches the earliest trip afresh on each click, so the bound passed to
            // prevNavigation is current.
            when (val tripPimsResult = getEarliestTripUseCase.invoke()) {
                is ResultEvent.Success -> {
                    earliestTrip = tripPimsResult.value
                    // Only when the use case accepts the backward move is the whole latest,
                    // earliest, stats chain rerun; otherwise nothing is refetched.
                    if(prevNavigation(earliestTrip)) {
                        getLatestTrip()
                    }
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims Earliest error: ${tripPimsResult.errorCode}:${tripPimsResult.errorLabel}"
                    )
                }
            }
        }
    }
    /**
     * Called only from getLatestTrip after latestTrip is stored, so the stats request gets both
     * bounds.
     */
    private fun getEarliestTrip() {
        launch {
            when (val tripPimsResult = getEarliestTripUseCase.invoke()) {
                is ResultEvent.Success -> {
                    earliestTrip = tripPimsResult.value
                    fetchStatResult(earliestTrip, latestTrip)
                }
                is ResultEvent.Failure -> {
                    // A failure ends the chain here: no stats are fetched and statResultAvailable
                    // is not posted.
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims Earliest error: ${tripPimsResult.errorCode}:${tripPimsResult.errorLabel}"
                    )
                }
            }
        }
    }

    /**
     * Entry point of the load chain; the earliest lookup waits for this one to succeed.
     */
    fun getLatestTrip() {
        launch {
            when (val tripPimsResult = getLatestTripUseCase.invoke()) {
                is ResultEvent.Success -> {
                    latestTrip = tripPimsResult.value
                    getEarliestTrip()
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims LatestTrip error: ${tripPimsResult.errorCode}:${tripPimsResult.errorLabel}"
                    )
                }
            }
        }
    }

    /**
     * Also overwrites earliestTrip, which later calls reuse as a bound.
     */
    fun determinePreviousButtonVisibility() {
        launch {
            when (val tripPimsResult = getEarliestTripUseCase.invoke()) {
                is ResultEvent.Success -> {
                    earliestTrip = tripPimsResult.value
                    val areStatsAvailable =  hasStatsPrevious(earliestTrip)
                    _isPreviousButtonVisible.postValue(areStatsAvailable)
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e(
                        LogCategory.PIMS,
                        "Pims Earliest error: ${tripPimsResult.errorCode}:${tripPimsResult.errorLabel}"
                    )
                }
            }
        }
    }


    fun getConvertedMI(distance: Float): Long {
        return getDistanceToMiUseCase.invoke(distance)
    }


}
