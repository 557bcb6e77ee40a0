package com.obreno.mmx.foundation.communication

import android.content.Context
import com.obreno.mmx.foundation.genericComponent.GenericCoreComponent
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.Network
import com.obreno.mmx.foundation.networkManager.NetworkManager
import com.obreno.mmx.foundation.networkManager.NetworkRequest
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.networkManager.api.KtorBuilder
import com.obreno.mmx.foundation.tools.PIMSNotification
import com.obreno.mmx.foundation.tools.TokenType
import kotlinx.coroutines.CoroutineScope

/**
 * Routes notification calls to IccEngine and requests to NetworkManager. PIMSNotificationReference
 * is a single object shared by every instance.
 */
class CommunicationManager(private val context: Context, private val component : GenericCoreComponent, private val scope: CoroutineScope) : ICommunicationManager {

    /**
     * IccEngine helps to send and listen notification.
     */
    private val iccEngine: IccEngine by lazy {
        // Built on first use, so no engine exists until a notification method is called.
        IccEngine(scope)
    }

    /**
     * NetworkManager helps to manage all the network requests
     */
    val networkManager: NetworkManager by lazy {
        // Built lazily on the first request. The client, the Network and the NetworkManager all
        // use the component's userSessionManager as it is at that moment.
        val client = KtorBuilder.create(context, component.userSessionManager)
        val network = Network(
            userSessionManager = component.userSessionManager, client = client
        )
        NetworkManager(component.userSessionManager, network)
    }

    /**
     * To listen to notifications and register them in the component reference.
     * @param notifications: notification or list of notification to listen to.
     */
    override fun addNotificationToListen(notifications: List<PIMSNotification>, action: ((PIMSNotification) -> Unit)?) {
        PIMSLogger.d("notifications: $notifications")
        iccEngine.addNotificationToListen(notifications, action)
        // Each call appends the whole list to the shared references, so a repeated listen counts
        // again in listeningComponents.
        PIMSNotificationReference.add(notifications)
    }

    /**
     * To send a notification
     * @param notification: notification to send
     */
    override fun sendNotification(notification: PIMSNotification) {
        PIMSLogger.d("notification: $notification")
        iccEngine.sendNotification(notification)
    }

    /**
     * To remove listen to a notification or a list of notification by the component reference.
     * @param notifications: notification or list of notification to remove of received by the component reference.
     */
    override fun removeNotification(notifications: List<PIMSNotification>?) {
        PIMSLogger.d("notifications: $notifications")
        iccEngine.removeNotification(notifications)
        // A null list still reaches the engine but leaves the shared reference list untouched.
        notifications?.let { PIMSNotificationReference.remove(it) }
    }

    /**
     * To count the references listening to a notification with the same name.
     * @param notification: notification to count the references of.
     */
    override fun listeningComponents(notification: PIMSNotification): Int {
        // Counts by name across every component, because the reference list is process-wide.
        return  PIMSNotificationReference.listeningComponents(notification)
    }

    /**
     * To make a request get by the network manager.
     * @param request: network request to make a get.
     * @param tokenType: type of token to use.
     */
    override suspend fun <T> get(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T> {
        PIMSLogger.d("request: $request, tokenType: $tokenType")
        return networkManager.get(request, tokenType)
    }

    /**
     * To make a request post by the network manager.
     * @param request: network request to make a post.
     * @param tokenType: type of token to use.
     */
    override suspend fun <T> post(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T> {
        PIMSLogger.d("request: $request, tokenType: $tokenType")
        return networkManager.post(request, tokenType)
    }

    /**
     * To make a request update by the network manager.
     * @param request: Network request to make a update.
     * @param tokenType: Type of token to use.
     */
    override suspend fun <T> update(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T> {
        PIMSLogger.d("request: $request, tokenType: $tokenType")
        return networkManager.update(request, tokenType)
    }

    /**
     * To make a request patch by the network manager.
     * @param request: Network request to make a patch.
     * @param tokenType: Type of token to use.
     */
    override suspend fun <T> patch(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T> {
        PIMSLogger.d("request: $request, tokenType: $tokenType")
        return networkManager.patch(request, tokenType)
    }

    /**
     * To make a request delete by the network manager.
     * @param request: network request to make a delete.
     * @param tokenType: type of token to use.
     */
    override suspend fun <T> delete(request: NetworkRequest, tokenType: TokenType): NetworkResponse<T> {
        PIMSLogger.d("request: $request, tokenType: $tokenType")
        return networkManager.delete(request,tokenType)
    }

}
