/*
 * Starts the remote feature. It loads the feature's Koin modules, then starts enrollment
 * observation, subscribes to selected-car changes and starts remote vehicle notification handling.
 * Each injected dependency is a lazy delegate that resolves from the global Koin context on first
 * access. Every car change resets and then re-initialises remote vehicle data on a new IO
 * coroutine.
 */
package com.peldeto.mym.remote.framework

import android.content.Context
import com.base.domain.usecases.GetSelectedCarChangeObservableUseCase
import com.base.features.FeatureInitializer
import com.base.features.remote.usecases.IInitRemoteVehicleUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.remote.domain.usecases.HandleRemoteVehicleNotificationUseCase
import com.peldeto.mym.remote.domain.usecases.ObserveEnrollmentEventUseCase
import com.peldeto.mym.remote.domain.usecases.ResetRemoteVehicleInfoUseCase
import com.peldeto.mym.remote.framework.di.dataRemoteModules
import com.peldeto.mym.remote.framework.di.domainRemoteModules
import com.peldeto.mym.remote.framework.di.vmRemoteModules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent.inject

object RemoteInitializer : FeatureInitializer {

    private var isFeatureInitialised: Boolean = false
    private var isFeatureInstalled: Boolean = false

    private val handleRemoteVehicleNotificationUseCase by inject<HandleRemoteVehicleNotificationUseCase>(
        HandleRemoteVehicleNotificationUseCase::class.java
    )
    private val initRemoteVehicleUseCase by inject<IInitRemoteVehicleUseCase>(IInitRemoteVehicleUseCase::class.java)
    private val selectedCarChangeObservableUseCase by inject<GetSelectedCarChangeObservableUseCase>(
        GetSelectedCarChangeObservableUseCase::class.java
    )
    private val resetRemoteVehicleUseCase by inject<ResetRemoteVehicleInfoUseCase>(
        ResetRemoteVehicleInfoUseCase::class.java
    )
    private val firebaseCrashlytics by inject<FirebaseCrashlytics>(FirebaseCrashlytics::class.java)
    private val applicationContext by inject<Context>(Context::class.java)
    private val observeEnrollmentEventUseCase by inject<ObserveEnrollmentEventUseCase>(
        ObserveEnrollmentEventUseCase::class.java
    )

    override fun init() {
        firebaseCrashlytics.apply {
            log("Initialize Remote Feature and loading modules")
        }

        MyMLogger.d(LogComponentName.REMOTE, "Init Remote Feature by observing vehicle change")
        // The lazy delegates used below are first accessed after this call, so they resolve
        // against a context that already holds these modules.
        GlobalContext.loadKoinModules(listOf(vmRemoteModules, domainRemoteModules, dataRemoteModules))

        // The flag is set before the observers start, so isInitialised() reports true even if a
        // later step in init() throws.
        isFeatureInitialised = true
        observeEnrollmentEventUseCase()
        // The Boolean value passed to the callback is ignored, so every change notification
        // triggers the same reset and init.
        selectedCarChangeObservableUseCase().observe(object : CallBackListener<Boolean> {
            override fun invoke(result: Boolean) {
                // Reset the remote data, then initialise it again for the selected vehicle
                CoroutineScope(Dispatchers.IO).launch {
                    // Both calls suspend in order inside one coroutine, so init starts only after
                    // reset completes. Separate change events get separate, uncancelled coroutines
                    // that may interleave.
                    resetRemoteVehicleUseCase()
                    initRemoteVehicleUseCase()
                }
            }

            // Failures from the car-change observable are ignored, so no reset or init runs for
            // them.
            override fun onError(error: Failure) {
            }
        })
        handleRemoteVehicleNotificationUseCase()
    }

    /**
     * Returns true once init() has loaded the modules and set the flag.
     */
    override fun isInitialised(): Boolean {
        return isFeatureInitialised
    }

    override fun isFeatureInstalled(): Boolean {
        return isFeatureInstalled
    }
}
