/*
 * Implements the remote command repository by forwarding each call to one of two
 * RemoteCommandDataSource instances, chosen again on every call from the currently selected car.
 * When that car is demo-eligible the demo source is used; otherwise, including when no car is
 * selected, the real source is used. Most methods pass arguments and results through unchanged,
 * but the notification enable and disable calls first map RemoteEventType values to their string
 * values. Because the choice is made per call, a car switch between two calls sends the later call
 * to the other source.
 */
package com.peldeto.mym.remote.data.repositories

import com.base.domain.entities.NotificationData
import com.base.domain.repository.CarRepository
import com.base.features.remote.model.RemoteCommandResult
import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.model.RemoteNotificationsStatus
import com.base.features.remote.model.RemotePrecondScheduling
import com.base.features.remote.model.RemoteVehicleInformation
import com.base.framework.subscription.GenericObservable
import com.base.utils.Result
import com.peldeto.mym.remote.data.datasources.RemoteCommandDataSource
import com.peldeto.mym.remote.domain.repositories.RemoteCommandRepository

class RemoteCommandRepositoryImpl(
    private val remoteCommandDataSource: RemoteCommandDataSource,
    private val remoteCommandDemoDataSource: RemoteCommandDataSource,
    private val carRepository: CarRepository,
) : RemoteCommandRepository {

    /**
     * A null selected car and a false eligibility both compare unequal to true, so both fall back
     * to the real source.
     */
    private fun getRemoteDataSource() : RemoteCommandDataSource {
        return if (carRepository.getSelectedCar()?.isRemoteDemoEligible() == true) remoteCommandDemoDataSource
        else remoteCommandDataSource
    }

    override suspend fun configureRemoteVehicle(vin: String) {
        getRemoteDataSource().configureRemoteVehicle(vin)
    }

    override suspend fun getRemoteVehicleInformation(refresh: Boolean): Result<Unit> {
        return getRemoteDataSource().getRemoteVehicleInformation(refresh)
    }

    /**
     * The observable comes from whichever source is chosen at this moment; a subscriber keeps that
     * instance even if the selected car later changes.
     */
    override fun getVehicleInfoObservable(): GenericObservable<RemoteVehicleInformation> {
        return getRemoteDataSource().getVehicleInfoObservable()
    }

    override fun getRemoteCommandStatusObservable(): GenericObservable<RemoteCommandResult> {
        return getRemoteDataSource().getRemoteCommandStatusObservable()
    }

    /**
     * Exposed under the event name but backed by the data source's notification observable.
     */
    override fun getVehicleEventObservable(): GenericObservable<NotificationData> {
        return getRemoteDataSource().getVehicleNotificationObservable()
    }

    /**
     * The return type is inferred as GenericObservable<Int> from the selected data source.
     */
    override fun getRemoteCommandProgressionObservable() = getRemoteDataSource().getRemoteCommandProgressionObservable()

    override suspend fun resetRemoteVehicleInfo() {
        getRemoteDataSource().resetRemoteVehicle()
    }

    override suspend fun scheduleCharging(newTime: String) {
        getRemoteDataSource().scheduleCharging(newTime)
    }

    override suspend fun switchCharge(startNow: Boolean) {
        getRemoteDataSource().switchCharge(startNow)
    }

    override suspend fun toggleImmediatePrecond(startNow: Boolean) {
        getRemoteDataSource().toggleImmediatePrecond(startNow)
    }

    override suspend fun schedulePrecondition(programs: List<RemotePrecondScheduling>) {
        getRemoteDataSource().schedulePrecondition(programs)
    }

    /**
     * Each RemoteEventType is converted to its value string before sending, and an empty list is
     * passed on as an empty list.
     */
    override suspend fun enableRemoteNotifications(notifications: List<RemoteEventType>): Result<Unit> {
        return getRemoteDataSource().enableRemoteNotifications(notifications.toPims())
    }

    override suspend fun disableRemoteNotifications(notifications: List<RemoteEventType>) : Result<Unit> {
        return getRemoteDataSource().disableRemoteNotifications(notifications.toPims())
    }

    override suspend fun resendLastCommand() {
        getRemoteDataSource().resendLastCommand()
    }

    override suspend fun sendLightCommand() {
        getRemoteDataSource().sendLightCommand()
    }

    override suspend fun sendHornCommand() {
        getRemoteDataSource().sendHornCommand()
    }

    override suspend fun sendLockCommand() {
        getRemoteDataSource().sendLockCommand()
    }

    override suspend fun sendUnlockCommand() {
        getRemoteDataSource().sendUnlockCommand()
    }

    /**
     * Reports the state of the currently selected source only, so the answer can change after a
     * car switch even if neither source changes.
     */
    override fun isRemoteInitialized(): Boolean = getRemoteDataSource().isRemoteInitialized()

    /**
     * A plain map over value keeps size, order and duplicates; for example, two events yield two
     * strings in the same order.
     */
    private fun List<RemoteEventType>.toPims() : List<String> = map { it.value }

    override suspend fun registerDeviceFCMToken(deviceFCMToken: String) {
        getRemoteDataSource().registerDeviceFCMToken(deviceFCMToken)
    }

    override suspend fun unregisterDeviceFCMToken() {
        getRemoteDataSource().unregisterDeviceFCMToken()
    }

    override suspend fun getRemoteNotificationsStatus(vins: List<String>): Result<List<RemoteNotificationsStatus>> {
        return getRemoteDataSource().getRemoteNotificationsStatus(vins)
    }

    override suspend fun monitorPushNotification(payload: Map<String, String>) : Result<Unit> {
        return getRemoteDataSource().monitorPushNotification(payload)
    }
}
