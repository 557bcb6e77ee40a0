package com.obreno.pims.tokenmanager

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.pims.tokenmanager.interactors.GetCEATokenInteractor
import com.obreno.pims.tokenmanager.interactors.GetRCZInteractor
import com.obreno.pims.tokenmanager.interactors.RefreshRCZInteractor
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class TokenManagerComponent(context: Context) : GenericCoreComponent(context) {

    override var name: String = "PIMSTokenManager"
    override var version: String = "1.1.4"

    /**
     * SupervisorJob keeps one failing interactor coroutine from cancelling the others. Work starts
     * on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Lazy creation defers reading the inherited managers until the first matching notification.
     * The weak reference keeps the interactor from holding this component alive.
     */
    private val ceaTokenInteractor by lazy {
        GetCEATokenInteractor(scope, communicationManager, userSessionManager, WeakReference(this))
    }
    private val rczTokenInteractor by lazy {
        GetRCZInteractor(scope, communicationManager, userSessionManager, dataManager, WeakReference(this))
    }
    private val refreshRCZInteractor by lazy {
        RefreshRCZInteractor(scope, communicationManager, userSessionManager, dataManager, WeakReference(this))
    }

    /**
     * The component will be initialized with this method.
     * It is used to define what to do with the needed parameters given as input of the method.
     *
     * @param parameters are initialisation parameters
     */
    override fun initialize(
        context: Context,
        parameters: Map<String, Any?>,
        callback: (Map<String, Any?>) -> Unit
    ) {
        // The base setup runs before the listener registration and the migration below, which both
        // use inherited managers.
        super.initialize(context, parameters, callback)
        // These four notifications are the only ones the handler acts on. The v1 token migration
        // runs after this registration.
        communicationManager.addNotificationToListen(
            listOf(
                PIMSNotification.CEATokenV1.Needed,
                PIMSNotification.CEATokenV2.Needed,
                PIMSNotification.RCZToken.Needed,
                PIMSNotification.RCZToken.RefreshNeeded
            )
        ) {
            handleReceivedNotification(it)
        }
        //Migration of data saved by PIMSTokenManager v1
        BackwardCompatibilityV1(context, dataManager, userSessionManager).migrateRCZToken()
    }

    /**
     * Listen to a notification received by a component and defined by notification
     */
    fun resumeListenToNotification(notification: PIMSNotification) {
        // A notification registered again here goes through the same handler as the ones from
        // initialize.
        communicationManager.addNotificationToListen(listOf(notification)) { handleReceivedNotification(it) }
    }

    /**
     * Manage actions according to the received notification.
     *
     * @param notification value received.
     */
    private fun handleReceivedNotification(notification: PIMSNotification) {
        PIMSLogger.d("handleReceivedNotification: $notification")
        // Any other notification is ignored.
        when (notification) {
            // Both CEA versions share one interactor, which receives the notification to tell them
            // apart.
            PIMSNotification.CEATokenV1.Needed, PIMSNotification.CEATokenV2.Needed -> ceaTokenInteractor.getCEAToken(
                notification
            )
            PIMSNotification.RCZToken.Needed -> rczTokenInteractor.getRCZToken(notification)
            PIMSNotification.RCZToken.RefreshNeeded -> refreshRCZInteractor.refreshRCZToken(
                notification
            )
            else -> {
                //Do nothing
            }
        }
    }
}
