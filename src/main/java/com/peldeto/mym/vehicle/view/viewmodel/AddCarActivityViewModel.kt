package com.peldeto.mym.vehicle.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.AddCarState
import com.base.domain.entities.CarSyncState
import com.base.domain.entities.CarSyncType
import com.base.domain.repository.UnitServiceRepository
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.SyncCarUseCase
import com.base.domain.usecases.utility.AddVehicleUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.vehicle.domain.entities.CheckVinState
import com.peldeto.mym.vehicle.domain.entities.FromAddCarNavigate
import com.peldeto.mym.vehicle.domain.entities.MileageAddCarModel
import com.peldeto.mym.vehicle.domain.usecases.CheckAppOcrProviderUseCase
import com.peldeto.mym.vehicle.domain.usecases.CheckVinUseCase
import com.peldeto.mym.vehicle.domain.usecases.RedirectToStoreUseCase

import kotlin.math.roundToLong

/**
 * Shared by AddCarActivity and its two steps: VIN entry (AddCarByVinFragment) checks the VIN with
 * the back office, the mileage step (AddCarMileageFragment) adds the car and syncs it.
 */
class AddCarActivityViewModel(
    private val checkVinUseCase: CheckVinUseCase,
    private val addVehicleUseCase: AddVehicleUseCase,
    private val checkAppOcrProviderUseCase: CheckAppOcrProviderUseCase,
    private val redirectToStoreUseCase: RedirectToStoreUseCase,
    private val brandUseCase: GetCurrentBrandUseCase,
    private val syncCarUseCase: SyncCarUseCase,
    private val unitServiceRepository: UnitServiceRepository
) : BaseActivityViewModel() {

    /** The step the activity shows; the mileage step sets TO_HOME itself once the car is added. */
    val navigation = MutableLiveData<FromAddCarNavigate>()

    private val _stateVIN = MutableLiveData<CheckVinState>()
    val stateVIN: LiveData<CheckVinState>
        get() = _stateVIN

    private val _appOcrProvider = MutableLiveData<Boolean>()
    val appOcrProvider: LiveData<Boolean>
        get() = _appOcrProvider

    private val _packageApp = MutableLiveData<String>()
    /** Package of the app of the brand the typed VIN belongs to. */
    val packageApp: LiveData<String>
        get() = _packageApp

    private val _vehicleInfo = MutableLiveData<MileageAddCarModel?>()
    val vehicleInfo: LiveData<MileageAddCarModel?>
        get() = _vehicleInfo

    private val _addCarState = MutableLiveData<AddCarState>()
    val addCarState: LiveData<AddCarState>
        get() = _addCarState

    /** The last VIN typed that has the form of a VIN (17 letters and digits, no I, O or Q). */
    @get:JvmName("validVINValue")
    var validVIN: String = ""
        private set

    private var vehicleInfoFromBO: MileageAddCarModel? = null

    /** The user's distance unit is miles when a distance in it is not the same number of km. */
    val isMileageMile: Boolean
        get() = unitServiceRepository.getUnconvertedDistance(MILEAGE_UNIT_PROBE) != MILEAGE_UNIT_PROBE

    fun checkAppOcr() {
        _appOcrProvider.value = checkAppOcrProviderUseCase()
    }

    /**
     * Checks the form of the text typed so far: INPUT_PROGRESS until 17 characters, VALID when
     * they make a VIN, INVALID_CHARACTERS as soon as a character no VIN holds is typed.
     */
    fun checkVINPattern(text: String) {
        val vin = text.trim().uppercase()
        _stateVIN.value = when {
            !VIN_CHARACTERS.matches(vin) -> CheckVinState.INVALID_CHARACTERS
            vin.length < VIN_LENGTH -> CheckVinState.INPUT_PROGRESS
            vin.length == VIN_LENGTH -> {
                validVIN = vin
                CheckVinState.VALID
            }
            else -> CheckVinState.INVALID_CHARACTERS
        }
    }

    fun getValidVIN(): String = validVIN

    /** Asks the back office about the valid VIN; its answer goes out through stateVIN. */
    fun addCarVIN() {
        if (validVIN.isEmpty()) return
        showLoader()
        launch {
            checkVinUseCase(validVIN) { checkVin ->
                vehicleInfoFromBO = checkVin.vehicle?.let { vehicle ->
                    MileageAddCarModel(
                        isDS = brandUseCase.isDS(),
                        modelName = vehicle.shortModel ?: vehicle.model,
                        imageUrl = vehicle.urlVisuel
                    )
                }
                hideLoader()
                _stateVIN.value = checkVin.checkVinState
            }
        }
    }

    /** The VIN is known and not added yet: on to the mileage step, with the car found. */
    fun vinExist() {
        _vehicleInfo.value = vehicleInfoFromBO
        navigation.value = FromAddCarNavigate.TO_MILEAGE
    }

    /** The VIN belongs to another brand: gives the package of that brand's app, if any. */
    fun getPackageBrand() {
        val packageName = redirectToStoreUseCase(_stateVIN.value)
        if (packageName.isNotEmpty()) {
            _packageApp.value = packageName
        }
    }

    fun getMileageConvertedKM(mileage: Long): Long =
        unitServiceRepository.getUnconvertedDistance(mileage.toFloat()).roundToLong()

    /**
     * Adds the valid VIN with the given mileage (km, empty for none), then syncs the new car.
     * SUCCESS once the contracts were synced (even when that sync failed), ERROR otherwise.
     */
    fun clickOnValidate(mileage: String) {
        val vin = validVIN
        val mileageKm = mileage.toLongOrNull() ?: 0L
        showLoader()
        launch {
            val state = addVehicleUseCase(vin, mileageKm)
            if (state != AddCarState.SUCCESS) {
                hideLoader()
                _addCarState.value = state
                return@launch
            }
            var result = AddCarState.ERROR
            syncCarUseCase(vin, null, CarSyncType.ADD_CAR, true) { carSyncData ->
                when (carSyncData.carSyncState) {
                    CarSyncState.CAR_CONTRACT_SYNC_SUCCESS,
                    CarSyncState.CAR_CONTRACT_SYNC_FAIL -> result = AddCarState.SUCCESS
                    CarSyncState.CAR_USER_DATA_SYNC_FAIL -> result = AddCarState.ERROR
                    else -> {}
                }
            }
            MyMLogger.i("Add car $vin: $result")
            hideLoader()
            _addCarState.value = result
        }
    }

    companion object {
        private const val VIN_LENGTH = 17
        private const val MILEAGE_UNIT_PROBE = 1000f
        private val VIN_CHARACTERS = Regex("[A-HJ-NPR-Z0-9]*")
    }
}
