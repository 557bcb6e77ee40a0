/*
 * Holds the dealer-locator screen's rules for which dealers to show and how to mark them, holding
 * only fixed code constants and no mutable state. filterByServices first narrows a list to DS
 * dealers when the current brand is DS, then keeps dealers that at least one active filter
 * matches. getMarkerIconResourceId picks a map icon in layers, with later checks overriding
 * earlier ones. updateInfoBox measures the distance from the last known location, writes it back
 * onto the dealer and formats it. The remaining methods pass yes/no checks straight through to the
 * repositories.
 */
package com.peldeto.mym.dealer.domain.usecases

import android.location.Location

import com.base.domain.entities.DealerMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.MapRepository
import com.base.domain.repository.MymUserCarBOEligibilityRepository
import com.base.domain.repository.NetworkRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.ResourcesRepository
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.CarUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.dealer.domain.repository.DealerLocatorRepository
import com.peldeto.mym.utilities.DealerHelper

class DealerLocatorUseCase(
    private val dealerLocatorRepository: DealerLocatorRepository,
    private val carUseCase: CarUseCase,
    private val carRepository: CarRepository,
    private val mymUserCarBOEligibilityRepository: MymUserCarBOEligibilityRepository,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val resourcesRepository: ResourcesRepository,
    private val unitServiceRepository: UnitServiceRepository,
    private val parametersRepository: ParametersRepository,
    private val mapRepository: MapRepository,
    private val networkRepository: NetworkRepository
) {

    /**
     * A dealer passes filterDSDealers if any of its businesses carries one of these codes.
     */
    private val DS_CODE_BUSINESSES = listOf("DS1", "DS2", "DS3", "DS4", "DS5")
    private val BRAND_PREFIX = "DS"
    private val HYBRID_CODE = "H"
    private val LOW_TYPE = "L"

    /**
     * Keeps input order and adds each dealer at most once, because the loop breaks on the first
     * qualifying business; dealers with null businesses never qualify, and a null list gives an
     * empty result.
     */
    fun filterDSDealers(dealers: List<DealerMYM>?): List<DealerMYM> {
        val result = mutableListOf<DealerMYM>()
        dealers?.forEach { dealerBOMYM ->
            for (businessMYM in dealerBOMYM.businesses ?: listOf()) {
                // For example, a business with code "H" and type "L" qualifies, but code "H" with
                // any other type does not.
                if (businessMYM.code in DS_CODE_BUSINESSES || ((HYBRID_CODE == businessMYM.code) && (LOW_TYPE == businessMYM.type))) {
                    result.add(dealerBOMYM)
                    break
                }
            }
        }
        return result
    }

    fun getMarkerIconResourceId(
        dealerBO: DealerMYM?,
        isSelected: Boolean,
        isFavorite: Boolean
    ): Int {
        // Unselected non-favorite icon is the default; when both flags are true the
        // selected-favorite icon wins.
        var markerResId = resourcesRepository.getDealerLocatorUnSel()
        if (isSelected && isFavorite) {
            markerResId = resourcesRepository.getDealerLocatorFavSele()
        } else if (isSelected) {
            markerResId = resourcesRepository.getDealerLocatorSel()
        } else if (isFavorite) {
            markerResId = resourcesRepository.getDealerLocatorFavUnSel()
        }
        // An H/L business sets the icon but the loop goes on, so a later business whose code
        // starts with "DS" replaces it and stops the loop; "H" itself never matches the prefix.
        if (getCurrentBrandUseCase.isDS()) {
            val listBusinessBOMYM = dealerBO?.businesses ?: listOf()
            for (businessBOMYM in listBusinessBOMYM) {
                if (businessBOMYM.code?.startsWith(BRAND_PREFIX) == true) {
                    markerResId = dealerLocatorRepository.getDSMarkerResId(businessBOMYM.code
                        ?: "", isSelected, isFavorite)
                    break
                } else if (HYBRID_CODE == businessBOMYM.code && LOW_TYPE == businessBOMYM.type) {
                    markerResId = dealerLocatorRepository.getDSMarkerResId(businessBOMYM.code
                        ?: "", isSelected, isFavorite)
                }
            }
        }
        // RI is checked before ERCS, and either replaces any icon chosen above and ignores the
        // favorite flag.
        if (DealerHelper.isDealerRI(dealerBO?.toMMX())) {
            markerResId = if (isSelected) {
                resourcesRepository.getDealerLocatorRiSel()
            } else {
                resourcesRepository.getDealerLocatorRiUnSel()
            }
        } else if (DealerHelper.isDealerERCS(dealerBO?.toMMX())) {
            markerResId = if (isSelected) {
                resourcesRepository.getDealerLocatorErcsSel()
            } else {
                resourcesRepository.getDealerLocatorErcsUnSel()
            }
        }
        return markerResId
    }

    /**
     * True when no dealer filters are configured.
     */
    fun getParameters(): Boolean = parametersRepository.getDealerFiltersList().isEmpty()

    fun isPDVFavoriteNotO2X(dealerBOFavorite: DealerMYM?): Boolean{
        // A null favorite counts as not O2X, so this returns true.
        return (dealerBOFavorite == null || !isO2X(dealerBOFavorite))
    }


    fun isO2X(dealerBOFavorite: DealerMYM?): Boolean {
        // A null o2X flag counts as false.
        return dealerBOFavorite?.o2X ?: false
    }

    fun isDS(): Boolean {
        return getCurrentBrandUseCase.isDS()
    }

    fun isDealerPRDV(dealer: DealerMYM): Boolean = dealerLocatorRepository.isDealerPRDV(dealer)

    fun isDealerSameCountry(dealer: DealerMYM): Boolean =
            dealerLocatorRepository.isDealerSameCountry(dealer)

    fun isDealerRI(dealer: DealerMYM): Boolean = dealerLocatorRepository.isDealerRI(dealer)

    fun isDealerERCS(dealer: DealerMYM): Boolean = dealerLocatorRepository.isDealerERCS(dealer)

    fun isNetworkOnline(): Boolean = networkRepository.isOnline()

    fun isDealerFavorite(dealerBO: DealerMYM?, dealerBOFavorite: DealerMYM?): Boolean {
        return dealerLocatorRepository.isDealerFavorite(dealerBO, dealerBOFavorite)
    }

    fun filterByServices(results: List<DealerMYM>?, activeFilters: List<DealerFilterParam>): List<DealerMYM> {
        // A null or empty input returns an empty list before any brand check.
        if (results == null || results.isEmpty()) return emptyList()
        // Copies the input so the caller's list is not the one returned when no DS filtering
        // applies.
        val filteredResults = ArrayList(results).let { if (isDS()) filterDSDealers(it) else it }
        if (activeFilters.isEmpty()) return filteredResults
        // Filters combine with OR: a dealer stays if any single filter matches it.
        return filteredResults.filter { dealerBOMYM ->
            activeFilters.any { filter ->
                filter.matchesDealer(dealerBOMYM.toMMX())
            }
        }
    }

    /**
     * Returns an empty string when there is no last location, and then leaves the dealer's
     * distance untouched.
     */
    fun updateInfoBox(lastLocation: Location?, dealer: DealerMYM?): String {
        return lastLocation?.let { location ->
            val dealerLocation = Location("")
            // Missing dealer coordinates default to 0.0.
            dealerLocation.latitude = dealer?.latitude?.toDouble() ?: 0.0
            dealerLocation.longitude = dealer?.longitude?.toDouble() ?: 0.0
            // distanceTo gives metres, so dividing by 1000 gives kilometres, e.g. 2500 m becomes
            // 2.5.
            val distanceInKm = location.distanceTo(dealerLocation) / 1000
            // Stores the distance on the dealer object itself, so callers holding the same dealer
            // see it.
            dealer?.distance = distanceInKm
            unitServiceRepository.getDistanceWithUnit(distanceInKm)
        } ?: ""
    }

    fun isMatchesFilter(isMarkerNotVisible: Boolean, activeFilters: List<DealerFilterParam>, dealerBOFavorite: DealerMYM?): Boolean{
        // True only when the marker is hidden, filters are active and at least one filter matches
        // the favorite.
        return isMarkerNotVisible && activeFilters.isNotEmpty() && activeFilters.any { dealerServiceFilter ->
            dealerServiceFilter.matchesDealer(dealerBOFavorite?.toMMX())
        }
    }

    fun geoUtil(lat: Float, lng: Float): Boolean {
        return mapRepository.isValidCoordinates(lat, lng)
    }
}
