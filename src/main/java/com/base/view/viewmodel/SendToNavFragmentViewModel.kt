/*
 * Backs a send-to-navigation screen. It holds the chosen destination and two UI flags, and exposes
 * results through LiveData pairs: a private mutable one and a public read-only one. Small helpers
 * return use-case results directly. The other methods run a use case inside launch and post the
 * outcome for the fragment to observe. The destination field is shared state: setDestination must
 * supply it before handleFavClick or insertCurrentDestAsFav can act, and
 * handleDeleteFavDestination may clear it.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.CheckIfAddressPresentUseCase
import com.base.domain.usecases.GetMileageUseCase
import com.base.domain.usecases.GetNavcoUrlUseCase
import com.base.domain.usecases.GetPimsIdTokenUseCase
import com.base.domain.usecases.IsCitroenUseCase
import com.base.domain.usecases.IsNavcoContractActivatedUseCase
import com.base.domain.usecases.SetPrivacyStatusObservableUseCase
import com.base.domain.usecases.sendtonav.DeleteDestinationUseCase
import com.base.domain.usecases.sendtonav.GetFavoriteDestinationsUseCase
import com.base.domain.usecases.sendtonav.GetLocationGeoCodeDataUseCase
import com.base.domain.usecases.sendtonav.GetPrivacyFromPimsUseCase
import com.base.domain.usecases.sendtonav.InsertFavoriteDestinationUseCase
import com.base.domain.usecases.sendtonav.SaveSendToNavDestinationUseCase
import com.base.domain.usecases.sendtonav.SendDestinationToPimsUseCase
import com.base.domain.usecases.unit.SetPrivacyStateUseCase
import com.base.domain.usecases.utility.GetFormattedURLUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.SendToNavDestination
import com.peldeto.bouser.mym.maps.GeoCodeResponse
import com.peldeto.logger.MyMLogger

class SendToNavFragmentViewModel(
    private val checkIfAddressPresentUseCase: CheckIfAddressPresentUseCase,
    private val setPrivacyStateUseCase: SetPrivacyStateUseCase,
    private val isNavcoContractActivatedUseCase: IsNavcoContractActivatedUseCase,
    private val getNavcoUrlUseCase: GetNavcoUrlUseCase,
    private val getPimsIdTokenUseCase: GetPimsIdTokenUseCase,
    private val setPrivacyStatusObservableUseCase: SetPrivacyStatusObservableUseCase,
    private val getPrivacyFromPimsUseCase: GetPrivacyFromPimsUseCase,
    private val sendDestinationToPimsUseCase: SendDestinationToPimsUseCase,
    private val isCitroenUseCase: IsCitroenUseCase,
    private val getMileageUseCase: GetMileageUseCase,
    private val saveSendToNavDestinationUseCase: SaveSendToNavDestinationUseCase,
    private val getFavoriteDestinationsUseCase: GetFavoriteDestinationsUseCase,
    private val deleteDestinationUseCase: DeleteDestinationUseCase,
    private val insertFavoriteDestinationUseCase: InsertFavoriteDestinationUseCase,
    private val getFormattedURLUseCase: GetFormattedURLUseCase,
    private val getLocationGeoCodeDataUseCase: GetLocationGeoCodeDataUseCase
) : BaseFragmentViewModel() {

    /**
     * Read by handleFavClick and insertCurrentDestAsFav, which both do nothing while it is null;
     * handleDeleteFavDestination sets it back to null once no favorites remain.
     */
    private var destination: SendToNavDestination? = null

    fun getDestination(): SendToNavDestination? = destination

    fun setDestination(destination: SendToNavDestination?) {
        this.destination = destination
    }

    /**
     * Written through the Boolean overload of isNavigateToLocationClicked and read through the
     * no-argument overload; nothing else in this class reads it.
     */
    private var isNavigateToLocationClicked: Boolean = false

    /**
     * Set from outside; handleFavClick resets it to false after every handled click that had a
     * destination.
     */
    var toSaveDestination = false

    fun isNavigateToLocationClicked(): Boolean {
        return isNavigateToLocationClicked
    }
    /**
     * The list may be null; matching and null handling are left entirely to the use case.
     */
    fun checkIfAddressPresent(
        destination: SendToNavDestination,
        destinations: List<SendToNavDestination>?
    ): Boolean {
        return checkIfAddressPresentUseCase.checkIfAddressPresent(destination, destinations)
    }

    fun setPrivacyState(state: String) {
        setPrivacyStateUseCase.invoke(state)
    }

    fun getMileageDistance(distance: Float): Float {
        return getMileageUseCase.invoke(distance)
    }


    private val _isNavcoActivated = MutableLiveData<Boolean>()
    val isNavcoActivated: LiveData<Boolean>
        get() = _isNavcoActivated

    /**
     * Each call re-queries the use case and posts a fresh value, so observers are notified again
     * even if the value is unchanged.
     */
    fun checkNavcoActivation() {
        launch(block = {
            _isNavcoActivated.value = isNavcoContractActivatedUseCase.invoke()
        })
    }
    private val _navcoUrl = MutableLiveData<Pair<String? ,String>>()
    val navcoUrl: LiveData<Pair<String? ,String>>
        get() = _navcoUrl

    /**
     * Posts a pair of URL and token, and (null, "") on failure, so observers can test the first
     * element. A Success token gives (url, token.value). A Failure, or a null URL, gives (null,
     * ""). Any other ResultEvent kind posts nothing.
     */
    fun getNavcoUrlWithToken(){
        launch(block = {
            val url = getNavcoUrlUseCase.invoke()?:run {
                MyMLogger.e("No url recieved for navco")
                _navcoUrl.value = null to ""
                // Leaves only the launched block, skipping the token request when there is no URL.
                return@launch
            }
            MyMLogger.i("Url recieved: $url")
            val token = getPimsIdTokenUseCase.invoke()
            if(token is ResultEvent.Success){
                MyMLogger.i("Token recieved")
                _navcoUrl.value = url to token.value
            }else if(token is ResultEvent.Failure){
                MyMLogger.e("No token recieved for navco")
                _navcoUrl.value = null to ""
            }
        })
    }

    fun setPrivacyStateObservable(privacyState: String){
        setPrivacyStatusObservableUseCase.invoke(privacyState)
    }

    private val _privacyState = MutableLiveData<ResultEvent<String>>()
    val privacyState: LiveData<ResultEvent<String>>
        get() = _privacyState
    /**
     * Posts the ResultEvent as returned, so observers must tell Success from Failure themselves.
     */
    fun getPrivacy(){
        launch(block = {
            val privacy = getPrivacyFromPimsUseCase.invoke()
            _privacyState.value = privacy
        })
    }

    private val _destinationSent = MutableLiveData<ResultEvent<String>>()
    fun getDestinationSent(): LiveData<ResultEvent<String>> = _destinationSent
    /**
     * The raw result is posted first, so observers also see failures. It is saved locally only for
     * a Success whose value is "stored" or "sent". For example, Success("sent") posts and saves
     * (latitude, longitude, address), while Success("queued") or a Failure only posts.
     */
    fun sendDestination(latitude: Double, longitude: Double, address: String, preserve: Boolean){
        launch(block = {
            val destinationResult = sendDestinationToPimsUseCase.invoke(latitude, longitude, address, preserve)
            _destinationSent.value = destinationResult
            if(destinationResult is ResultEvent.Success){
                if(destinationResult.value == "stored" || destinationResult.value == "sent"){
                    MyMLogger.i("Send Destination response - ${destinationResult.value}")
                    saveSendToNavDestinationUseCase.invoke(latitude, longitude, address)
                }
            }
        })

    }

    fun isNavigateToLocationClicked(isClicked: Boolean) {
        this.isNavigateToLocationClicked = isClicked
    }

    fun isCitroen(): Boolean{
        return isCitroenUseCase.invoke()
    }

    private val _navcoFormattedUrl = MutableLiveData<String>()
    val navcoFormattedUrl: LiveData<String>
        get() = _navcoFormattedUrl
    /**
     * The use case builds the URL from the values returned through navcoUrl; the result is posted
     * unchanged.
     */
    fun getNavcoFormattedUrl(ssoURL: String?, idToken: String, inWebView: Boolean){
        launch(block = {
            _navcoFormattedUrl.value = getFormattedURLUseCase.invoke(ssoURL, idToken, inWebView)
        })
    }

    private val _geoCodeData = MutableLiveData<GeoCodeResponse>()
    val geoCodeData: LiveData<GeoCodeResponse>
        get() = _geoCodeData
    /**
     * Looks up geocode data for the given coordinates and posts the response; it does not keep the
     * coordinates.
     */
    fun setLocationBias(latitude: Double, longitude: Double){
        launch(block = {
            _geoCodeData.value = getLocationGeoCodeDataUseCase.invoke(latitude, longitude)
        })
    }

    private val _favoriteDestinations = MutableLiveData<List<SendToNavDestination>>()
    val favoriteDestinations: LiveData<List<SendToNavDestination>>
        get() = _favoriteDestinations
    /**
     * Replaces the observed list as a whole with whatever the use case returns.
     */
    fun loadFavoriteDestinations() {
        launch(block = {
            _favoriteDestinations.value = getFavoriteDestinationsUseCase.invoke()
        })
    }

    /**
     * Unit-valued LiveData here and below serve only as completion signals, not data.
     */
    private val _favDestinationDeleted = MutableLiveData<Unit>()
    val favDestinationDeleted: LiveData<Unit>
        get() = _favDestinationDeleted

    /**
     * Deletes by id, then re-reads the favorites only to decide whether to clear destination. The
     * signal is posted in every case, but favoriteDestinations is not refreshed here.
     */
    fun handleDeleteFavDestination(id: Int){
        launch(block = {
            deleteDestinationUseCase.invoke(id)
            val list = getFavoriteDestinationsUseCase.invoke()
            if (list.isEmpty()) {
                destination = null
            }
            _favDestinationDeleted.value = Unit
        })
    }

    private val _favClickHandled = MutableLiveData<Unit>()
    val favClickHandled: LiveData<Unit>
        get() = _favClickHandled

    /**
     * Adds the current destination to favorites unless an equal address is already stored.
     */
    fun handleFavClick(){
        launch(block = {
            val destinationItem = destination?:return@launch
            val listOfFavoriteDestinations = getFavoriteDestinationsUseCase.invoke()
            if (!listOfFavoriteDestinations.isNullOrEmpty()) {
                if (!checkIfAddressPresent(
                        destinationItem,
                        listOfFavoriteDestinations
                    )
                ) {
                    insertFavoriteDestinationUseCase.invoke(destinationItem)
                }
            } else {
                insertFavoriteDestinationUseCase.invoke(destinationItem)
            }
            toSaveDestination = false
            loadFavoriteDestinations()
            _favClickHandled.value = Unit
        })
    }

    private val _passedDestInserted = MutableLiveData<Unit>()
    val passedDestInserted: LiveData<Unit>
        get() = _passedDestInserted
    /**
     * Unlike handleFavClick, this does no duplicate check, and it posts the signal only when a
     * destination exists.
     */
    fun insertCurrentDestAsFav(){
        launch(block = {
            destination?.let {
                insertFavoriteDestinationUseCase.invoke(it)
                _passedDestInserted.value = Unit
            }

        })
    }

}
