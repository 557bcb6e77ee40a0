/*
 * Backs a user profile screen by wrapping domain use cases for activation steps, a payment-method
 * URL, a trusted phone number, account lock state, loyalty data, PIN checks and biometric
 * credentials. Async calls run in coroutines started by the base class's launch and publish
 * results to private MutableLiveData fields, which are exposed as read-only LiveData. Other calls
 * return use case results directly and synchronously. The biometric methods use the username read
 * once at construction. enableBiometrics uses the PIN stored by validatePin, so validatePin must
 * run first or an empty PIN is saved.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.authentication.domain.usecases.UpdateLoginUseCase
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.StepsMYM
import com.base.domain.entities.UpdateStepsResult
import com.base.domain.entities.UserCarMYM
import com.base.domain.entities.UserMyM
import com.base.domain.usecases.GetActivationStepsUseCase
import com.base.domain.usecases.GetIDTokenUseCase
import com.base.domain.usecases.GetSamsPaymentMethodUrlUseCase
import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.IsSamsPaymentMethodEnableUseCase
import com.base.domain.usecases.PropagateErrorUseCase
import com.base.domain.usecases.UserProfileUseCase
import com.base.domain.usecases.biometric.BiometricCanAuthUseCase
import com.base.domain.usecases.biometric.BiometricDisableUseCase
import com.base.domain.usecases.biometric.BiometricSaveCredentialsUseCase
import com.base.domain.usecases.biometric.GetEncryptorUseCase
import com.base.domain.usecases.biometric.IsBiometricConfiguredUseCase
import com.base.domain.usecases.biometric.dataModel.CryptoObject
import com.base.domain.usecases.ccl.GetOTPCodeWithPinUseCase
import com.base.domain.usecases.ccl.GetTrustedPhoneNumberUseCase
import com.base.domain.usecases.loyalty.GetLoyaltyDataUseCase
import com.base.domain.usecases.pims.IsAccountLockedUseCase
import com.base.domain.usecases.unit.IsAnyMediumServiceActivatedUseCase
import com.base.features.loyalty.usecases.IIsPLPEnabledUseCase
import com.base.utils.Failure
import com.base.utils.Result
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.LoyaltyModel
import com.peldeto.logger.MyMLogger

import javax.crypto.Cipher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class UserProfileFragmentViewModel(
    private val userProfileUseCase: UserProfileUseCase,
    private val getActivationStepsUseCase: GetActivationStepsUseCase,
    private val isSamsPaymentMethodEnableUseCase: IsSamsPaymentMethodEnableUseCase,
    private val getSamsPaymentMethodUrlUseCase: GetSamsPaymentMethodUrlUseCase,
    private val getIDTokenUseCase: GetIDTokenUseCase,
    private val biometricDisableUseCase: BiometricDisableUseCase,
    private val biometricSaveCredentialsUseCase: BiometricSaveCredentialsUseCase,
    private val biometricCanAuthUseCase: BiometricCanAuthUseCase,
    private val isBiometricConfiguredUseCase: IsBiometricConfiguredUseCase,
    private val getEncryptorUseCase: GetEncryptorUseCase,
    private val isAnyMediumServicesActivatedUseCase: IsAnyMediumServiceActivatedUseCase,
    internal val getOTPCodeWithPinUseCase: GetOTPCodeWithPinUseCase,
    private val updateLoginUseCase: UpdateLoginUseCase,
    private val propagateErrorUseCase: PropagateErrorUseCase,
    private val isOnlyYouEnabledUseCase: IsOnlyYouEnabledUseCase,
    private val isPLPEnabledUseCase: IIsPLPEnabledUseCase,
    private val getTrustedPhoneNumberUseCase: GetTrustedPhoneNumberUseCase,
    private val isAccountLockedUseCase: IsAccountLockedUseCase,
    private val getLoyaltyDataUseCase: GetLoyaltyDataUseCase
) : BaseFragmentViewModel() {


    // region Fields
    var mPhoneNumber: String? = null
        /**
         * Only setPhoneNumber can change this from outside the class.
         */
        private set
    /**
     * validatePin writes this before the check runs, and enableBiometrics reads it. It stays empty
     * until validatePin is called and keeps the last value entered, even if the check failed.
     */
    var pin: String = ""
    private var fullName : String = ""
    /**
     * Separate from userProfileUseCase.getUser(). It holds only what a caller passes to
     * setCurrentUser and is never loaded by this class.
     */
    private var currentUser : UserMyM? = null

    fun getFullName(): String = fullName
    fun setFullName(fullName: String) { this.fullName = fullName }
    fun getCurrentUser(): UserMyM? = currentUser
    fun setCurrentUser(currentUser: UserMyM?) { this.currentUser = currentUser }
    // endregion

    //region LiveData
    private val _viewData: MutableLiveData<StepsMYM> = MutableLiveData()
    /**
     * updateSteps sets this only on success. Its failures go to updateStepsError instead.
     */
    var viewData: LiveData<StepsMYM> = _viewData

    private val _updateLoginResult : MutableLiveData<ResultEvent<Unit>> = MutableLiveData()
    var updateLoginResult: LiveData<ResultEvent<Unit>> = _updateLoginResult

    private val _updateStepsError: MutableLiveData<UpdateStepsResult> = MutableLiveData()
    var updateStepsError: LiveData<UpdateStepsResult> = _updateStepsError

    private val _samsPaymentMethodUrl: MutableLiveData<String> = MutableLiveData()
    var samsPaymentMethodUrl: LiveData<String> = _samsPaymentMethodUrl
    private val _samsPaymentMethodError: MutableLiveData<Failure> = MutableLiveData()
    var samsPaymentMethodError: LiveData<Failure> = _samsPaymentMethodError

    private val _trustedPhoneResult = MutableLiveData<Result<String>>()
    val trustedPhoneResult: LiveData<Result<String>>
        get() = _trustedPhoneResult

    /**
     * loadActivationSteps fills this from the same use case as viewData, but posts null on
     * failure, so observers must handle null.
     */
    private val _activationSteps: MutableLiveData<StepsMYM> = MutableLiveData()
    val activationSteps: LiveData<StepsMYM> = _activationSteps

    private val _accountLocked: MutableLiveData<ResultEvent<Boolean>> = MutableLiveData()
    val accountLocked: LiveData<ResultEvent<Boolean>>
        get() = _accountLocked

    private val _loyaltyData = MutableLiveData<LoyaltyModel>()
    val loyaltyData: LiveData<LoyaltyModel>
        get() = _loyaltyData

    /**
     * Read once when the ViewModel is built, so a later user change is not seen here. When no user
     * or email is present, the biometric methods below return false or do nothing.
     */
    val username: String? = userProfileUseCase.getUser()?.email

    fun getUser():UserMyM?{
       return  userProfileUseCase.getUser()
    }

    fun getSelectedCar(): UserCarMYM?{
        return  userProfileUseCase.getSelectedCar()
    }

    fun setPhoneNumber(mPhoneNumber: String) {
        this.mPhoneNumber = mPhoneNumber
    }

    fun loadActivationSteps(){
        // Runs on the IO dispatcher, so results must go through postValue rather than value.
        launch(Dispatchers.IO) {

            val result = getActivationStepsUseCase()

            if (result is Result.Success) {
                _activationSteps.postValue(result.value)
            } else {
                // Every result that is not Result.Success, including a waiting state, ends up as
                // null here.
                _activationSteps.postValue(null)
            }
        }
    }

    fun isAccountLocked() {
        launch {
            // Setting value directly needs this coroutine to run on the main thread, as LiveData
            // requires for setValue.
            _accountLocked.value = isAccountLockedUseCase()
        }
    }

    fun getTrustedPhoneNumber() {
        launch {
            _trustedPhoneResult.value = getTrustedPhoneNumberUseCase()
        }
    }

    //check medium services activation
    fun hasActiveMediumServices(): Boolean {
        // runBlocking blocks the calling thread until the suspending use case returns, so a call
        // from the UI thread stalls it for the whole check.
        return  runBlocking {
            isAnyMediumServicesActivatedUseCase()
        }
    }

    //check if SAMS payment method is enabled
    fun isSamsPaymentMethodEnable(): Boolean {
        return isSamsPaymentMethodEnableUseCase()
    }

    //get SAMS payment method url
    fun getSamsPaymentMethodUrlFromUseCase(): String {
        return getSamsPaymentMethodUrlUseCase()
    }

    //get user token
    fun getTokenCVS() {

        // Shown before the launch, and both result branches hide it, so the loader stays visible
        // until the token call finishes.
        showLoader()
        launch {

            getIDTokenUseCase.invoke().let { result ->

                when (result) {
                    is ResultEvent.Success -> {

                        hideLoader()
                        // String.replace swaps every occurrence of the placeholder. For example,
                        // the URL "a?t=[TOKEN_CVS]" with token "abc" becomes "a?t=abc". A URL
                        // without the placeholder is posted unchanged.
                        val tokenCVS = getSamsPaymentMethodUrlFromUseCase().replace(
                            "[TOKEN_CVS]",
                            result.value
                        )
                        _samsPaymentMethodUrl.postValue(tokenCVS)
                    }

                    is ResultEvent.Failure -> {
                        hideLoader()
                        _samsPaymentMethodError.postValue(Failure(result.errorCode, result.errorLabel))
                        // Only the label is logged. Observers get both the code and the label
                        // through samsPaymentMethodError.
                        MyMLogger.e(" UserProfileFragment | UserProfileFragmentViewModel | getIDToken:onFailure -> error = ${result.errorLabel}")
                    }
                }


            }
        }
    }

    fun updateSteps() {
        showLoader()

        launch(Dispatchers.IO) {

            // Result has more states than Success and Failure (see Result.Waiting below), so an
            // else branch is needed to keep the when exhaustive.
            when (val result = getActivationStepsUseCase()) {

                is Result.Success -> {
                    hideLoader()
                    _viewData.postValue(result.value)
                }

                is Result.Failure -> {
                    hideLoader()
                    // A null errorCode becomes 0 and a null message becomes "error". For example,
                    // a failure with code 401 and no message is posted as (401, "error").
                    _updateStepsError.postValue(UpdateStepsResult(errorCode = result.errorCode?:0, errorMessage = result.message?:"error"))
                }

                else -> {
                    hideLoader()
                    // Any non-final state, such as waiting, is reported as an error with code 0.
                    // Each branch hides the loader first.
                    _updateStepsError.postValue(UpdateStepsResult(errorCode = 0, errorMessage = "Unknown error"))
                }
            }

        }
    }

    fun isFullNameReversed(): Boolean = userProfileUseCase.isFullNameReversed()


    fun getSavedCountry(): String? = userProfileUseCase.getSavedCountry()

    fun isDs(): Boolean = userProfileUseCase.isDs()

    fun isChangeEmailEnabled(): Boolean = userProfileUseCase.isChangeEmailEnabled()

    fun urlCGU(): String = userProfileUseCase.urlCGU()

    fun getLocalizedAddress( 
        countryCode: String, 
        street: String, 
        zipCode: String, 
        city: String, 
        state: String 
    ): String = userProfileUseCase.getLocalizedAddress( 
        countryCode, street, zipCode, city, state 
    ) 

    fun isConnectedWifiOrMobileFast():Boolean = userProfileUseCase.isConnectedWifiOrMobileFast()

    fun getLocalizedName(  firstName: String,
                           lastName: String,
                           fullNameReversedFlag: Boolean ):String = userProfileUseCase.getLocalizedName(  firstName, lastName, fullNameReversedFlag  )

    fun handleStrongAuthStatus(error: Failure) {
        propagateErrorUseCase(error)
    }

    /**
     * Returns false when username is null, without calling the use case.
     */
    fun isBiometricActivated():Boolean = username?.let { biometricCanAuthUseCase(it) } ?:false

    /**
     * Saves the credentials with the current pin field, so this must follow a validatePin call.
     * Nothing happens when username is null.
     */
    fun enableBiometrics(cipher: Cipher) {  username?.let { biometricSaveCredentialsUseCase(it, pin, cipher )  }}

    /**
     * Does nothing when username is null, because the let block only runs for a non-null value.
     */
    fun disableBiometric() {   username?.let { biometricDisableUseCase(username!!)  }  }

    fun isBiometricsConfigured():Boolean = username?.let { isBiometricConfiguredUseCase(it) }?:false

    /**
     * The PIN is stored before the check runs, whether or not the check succeeds.
     */
    fun validatePin(pin: String, callback: (Result<String>) -> Unit) {
        this.pin = pin

        launch {
            // The callback is called twice: first with Waiting so the caller can show progress,
            // then with the use case's response.
            callback.invoke(Result.Waiting())
            val response = getOTPCodeWithPinUseCase(pin)

            callback.invoke(response)

        }

    }

    /**
     * A suspend function, so the caller supplies the coroutine. postValue lets it run on any
     * dispatcher.
     */
    suspend fun updateLogin() {
       _updateLoginResult.postValue( updateLoginUseCase() )
    }

    fun getEncryptorObject(): CryptoObject<Cipher> = getEncryptorUseCase()

    fun isOnlyYouEnabled()= isOnlyYouEnabledUseCase()

    /**
     * A null result from the use case is treated as false.
     */
    fun isPLPEnabled() = isPLPEnabledUseCase() ?: false

    fun fetchLoyaltyData() {
        launch {
            // Like isAccountLocked, setting value directly requires this launch to run on the main
            // thread.
            _loyaltyData.value = getLoyaltyDataUseCase()
        }
    }
}
