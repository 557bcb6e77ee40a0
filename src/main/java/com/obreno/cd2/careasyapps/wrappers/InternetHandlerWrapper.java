/*
 * Reports internet connectivity and forwards connectivity changes to a callback through the core
 * component it extends. The constructor builds the list of two connectivity notifications and
 * initialises the component. It then subscribes a connectivity manager created on an IO-dispatcher
 * coroutine scope. isConnected reads the current status on demand. The listener methods register
 * and unregister the same notification list with the communication manager.
 */
package com.obreno.cd2.careasyapps.wrappers;

import android.content.Context;

import com.obreno.cd2.careasyapps.wrappers.interfaces.IInternetHandlerWrapper;
import com.obreno.cd2.careasyapps.wrappers.interfaces.InternetHandlerWrapperCallback;
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent;
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger;
import com.obreno.mmx.foundation.networkManager.ConnectivityManager;
import com.obreno.mmx.foundation.networkManager.ConnectivityStatus;
import com.obreno.mmx.foundation.networkManager.IConnectivityManager;
import com.obreno.mmx.foundation.tools.PIMSNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class InternetHandlerWrapper extends GenericCoreComponent implements IInternetHandlerWrapper {

    private static final String TAG = "Careasyapps:CeaCertificateManager";
    /**
     * Holds the Available and NotAvailable notifications. The same list instance is passed both
     * when adding and when removing listening, so both calls refer to the same pair.
     */
    private final List<PIMSNotification> notificationList = new ArrayList<>();

    public InternetHandlerWrapper(Context context) {
        super(context);
        PIMSLogger.INSTANCE.v("InternetHandlerWrapper:");
        notificationList.add(PIMSNotification.Connectivity.Available.INSTANCE);
        notificationList.add(PIMSNotification.Connectivity.NotAvailable.INSTANCE);
        // Initialises with an empty parameter map and a completion callback that does nothing.
        initialize(context, new HashMap<String, Object>(), map -> Unit.INSTANCE);
        // The scope runs on the IO dispatcher and is handed to the connectivity manager, which
        // subscribes right away so status is tracked from construction on.
        CoroutineScope externalScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        IConnectivityManager connectivityManager =  ConnectivityManager.Companion.getInstance(externalScope, context);
        connectivityManager.subscribe();

        PIMSLogger.INSTANCE.v("InternetHandlerWrapper.init:");
    }


    @Override
    public boolean isConnected() {
        ConnectivityStatus connectivityStatus = getConnectivityManager().getConnectivityStatus();
        PIMSLogger.INSTANCE.v("isConnected: " + connectivityStatus);
        // Any status other than Connected counts as not connected.
        return connectivityStatus == ConnectivityStatus.Connected;
    }

    @Override
    public void addInternetConnectivityListener(InternetHandlerWrapperCallback callback) {
        PIMSLogger.INSTANCE.v("addInternetConnectivityListener");
        getCommunicationManager().addNotificationToListen(notificationList, notification -> {
            PIMSLogger.INSTANCE.v("addInternetConnectivityListener.result: " + notification.toString());

            // Reports true only for an Available notification; NotAvailable, or any other
            // notification delivered for this list, reports false.
            callback.onConnectivityChanged(notification instanceof PIMSNotification.Connectivity.Available);

            return Unit.INSTANCE;
        });
    }

    @Override
    public void removeInternetConnectivityChangeListener() {
        PIMSLogger.INSTANCE.v("removeInternetConnectivityChangeListener: ");

        // Removes listening for the whole notification list; no callback is named.
        getCommunicationManager().removeNotification(notificationList);
    }

}
