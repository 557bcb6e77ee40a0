/*
 * Registers the O2X Koin modules and then watches for selected-car changes, fetching local O2X
 * vehicle information on a background coroutine whenever the new car is O2X-eligible. Each
 * injected dependency is a lazy Koin lookup resolved on first access. The use cases read inside
 * the callback are therefore looked up only after init has loaded the modules.
 */
package com.peldeto.mym.o2x.framework

import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.domain.usecases.GetSelectedCarUseCase
import com.base.features.FeatureInitializer
import com.base.features.o2x.IGetO2XLocalVehicleInformationUseCase
import com.base.features.o2x.IIsO2XFetchFromLocalDBEnabledUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.o2x.framework.di.getDataO2XModule
import com.peldeto.mym.o2x.framework.di.getDomainO2XModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

/**
 * Initializes the O2X feature: loads its Koin modules and, whenever the selected car changes,
 * fetches the local O2X vehicle information for eligible cars.
 */
object O2XInitializer : FeatureInitializer {
    /**
     * Each `by KoinJavaComponent.inject` delegate resolves from the global Koin context on first
     * use. Crashlytics is the first one touched, by the log call at the start of init.
     */
    private val firebaseCrashlytics: FirebaseCrashlytics by KoinJavaComponent.inject(FirebaseCrashlytics::class.java)
    private val selectedCarChangeObservableUseCase: GetSelectedCarChangeObservableUseCase by KoinJavaComponent.inject(GetSelectedCarChangeObservableUseCase::class.java)
    private val getO2XLocalVehicleInformationUseCase: IGetO2XLocalVehicleInformationUseCase by KoinJavaComponent.inject(IGetO2XLocalVehicleInformationUseCase::class.java)
    private val isO2XFetchFromLocalDBEnabledUseCase: IIsO2XFetchFromLocalDBEnabledUseCase by KoinJavaComponent.inject(IIsO2XFetchFromLocalDBEnabledUseCase::class.java)
    private val getSelectedCarUseCase: GetSelectedCarUseCase by KoinJavaComponent.inject(GetSelectedCarUseCase::class.java)
    /**
     * Set to true in init right after the modules load, and reported by isInitialised.
     */
    private var isFeatureInitialised: Boolean = false
    private var isFeatureInstalled: Boolean = false

    override fun init() {
        firebaseCrashlytics.log("Initialize O2X Feature and loading modules")
        MyMLogger.d(LogComponentName.O2X, "Init O2X Feature by observing vehicle change")
        // The modules load before the observer is registered, so any definitions they supply are
        // available before a car-change callback can run.
        GlobalContext.loadKoinModules(listOf(getDomainO2XModule(), getDataO2XModule()))
        isFeatureInitialised = true

        selectedCarChangeObservableUseCase().observe(object : CallBackListener<Boolean> {
            override fun invoke(result: Boolean) {
                // A false value from the change observable triggers no work.
                if (result) {
                    // Each change creates a fresh IO scope that is never stored or cancelled, so
                    // every triggered fetch runs independently of the others.
                    CoroutineScope(Dispatchers.IO).launch {
                        val selectedCar = getSelectedCarUseCase()
                        // When there is no selected car or the car is not O2X-eligible, the local
                        // fetch is skipped.
                        if (selectedCar != null && selectedCar.isO2XEligible()) {
                            getO2XLocalVehicleInformationUseCase()
                        }
                    }
                }
            }

            // Observation errors are only logged here, as a debug line followed by the error code
            // and label joined together.
            override fun onError(error: Failure) {
                MyMLogger.d("Vehicle Changed ==>  ERROR")
                MyMLogger.e("${error.errorCode}${error.errorLabel}")
            }
        })
    }

    override fun isInitialised(): Boolean {
        return isFeatureInitialised
    }

    override fun isFeatureInstalled(): Boolean {
        return isFeatureInstalled
    }
}
