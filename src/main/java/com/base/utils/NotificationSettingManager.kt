/*
 * Reads and writes per-user notification switches, stored as string preferences under the current
 * user's email. Each category picks its own key set: car keys depend on whether any listed car is
 * connected and whether carUseCase.isExistVINO2X() is true, marketing keys depend on
 * isDataSalesforce(), and remote keys are fixed. Each key is read through getNotificationSetting,
 * which fills in defaults when there is no email or no stored value. All writes go through
 * updateNotification, and the public suspend methods wrap these private helpers.
 */
package com.base.utils

import com.base.domain.entities.NotificationSetting
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SalesforceManagerRepository
import com.base.domain.repository.UserPreferenceRepository
import com.base.domain.repository.UserRepository
import com.base.domain.usecases.CarUseCase
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger

class NotificationSettingManager(
    private val userRepository: UserRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val carRepository: CarRepository,
    private val salesforceManagerRepository: SalesforceManagerRepository,
    private val carUseCase: CarUseCase
) {

    /**
     * Car key set for a connected car without the AMI key.
     */
    private val notificationKeys: Array<String> = arrayOf(
        "TRIPS_NOTIFICATION",
        "FUEL_NOTIFICATION",
        "FUEL_PRICE_NOTIFICATION",
        "MAINTENANCE_NOTIFICATION"
    )
    /**
     * Adds AMI_NOTIFICATION to the connected set; it is also the set returned whenever
     * allNotification is true.
     */
    private val notificationAmiKeys: Array<String> = arrayOf(
        "TRIPS_NOTIFICATION",
        "FUEL_NOTIFICATION",
        "FUEL_PRICE_NOTIFICATION",
        "MAINTENANCE_NOTIFICATION",
        "AMI_NOTIFICATION")
    /**
     * A car that is not connected only gets maintenance, plus AMI when the VIN check passes.
     */
    private val notConnectedNotificationKeys: Array<String> = arrayOf(
        "MAINTENANCE_NOTIFICATION"
    )
    private val notConnectedNotificationAmiKeys: Array<String> = arrayOf(
        "MAINTENANCE_NOTIFICATION",
        "AMI_NOTIFICATION")

    /**
     * Stores isEnabled as the text "true" or "false" under the current email, with the setting's
     * own key as the preference name.
     */
    private suspend fun updateNotification(notificationSetting: NotificationSetting) {
        userPreferenceRepository.updateUserPreference(
            userRepository.getUserEmail(),
            notificationSetting.key,
            notificationSetting.isEnabled.toString()
        )
    }

    /**
     * An empty user gives no keys, so the caller returns an empty list. allNotification is checked
     * first, so no car lookup happens then. For example, with no connected car and isExistVINO2X()
     * true, the keys are MAINTENANCE_NOTIFICATION and AMI_NOTIFICATION.
     */
    private suspend fun getCarKeys(user: String, allNotification: Boolean): Array<String> {
        if (user.isEmpty()) return arrayOf()
        return when {
            allNotification -> {
                notificationAmiKeys
            }
            userHasConnectedCar() -> {
                if (carUseCase.isExistVINO2X())
                    notificationAmiKeys
                else
                    notificationKeys
            }
            else -> {
                if (carUseCase.isExistVINO2X())
                    notConnectedNotificationAmiKeys
                else
                    notConnectedNotificationKeys
            }
        }
    }

    /**
     * Returns at the first car that isConnectedCar accepts; an empty car list gives false.
     */
    private suspend fun userHasConnectedCar(): Boolean {
        carRepository.listUserCars(userRepository.getUserEmail()).forEach { userCar ->
            if (MymUserCarBOEligibility.isConnectedCar(userCar.toMMX())) return true
        }
        return false
    }

    /**
     * The OTHER_NOTIFICATION marketing key is offered only when isDataSalesforce() is true.
     */
    private fun getMarketingKeys(): Array<String> {
        return if (salesforceManagerRepository.isDataSalesforce())
            arrayOf("OTHER_NOTIFICATION") else arrayOf()
    }

    private fun getRemoteLEVKeys(): Array<String> {
        return arrayOf(
            "CHARGE_ENDED_NOTIFICATION",
            "CHARGE_INTERRUPTION_NOTIFICATION"
        )
    }

    private suspend fun getNotificationSetting(key: String): NotificationSetting {
        // With no email, nothing is read, and the constructor defaults for the key are returned.
        if (userRepository.getUserEmail().isEmpty()) {
            return NotificationSetting(key)
        }
        val notificationSetting =
            userPreferenceRepository.getUserPreference(userRepository.getUserEmail(), key)
        if (notificationSetting == null) {
            // A stored value that is missing reads as enabled only for OTHER_NOTIFICATION.
            return if (key == "OTHER_NOTIFICATION") {
                NotificationSetting(key, true)
            } else {
                NotificationSetting(key, false, false)
            }
        }
        // String.toBoolean is true only for "true", ignoring case, so any other stored text reads
        // as disabled.
        return NotificationSetting(key, notificationSetting.toBoolean())
    }

    private suspend fun getNotificationCarSettingList(allNotification: Boolean): List<NotificationSetting> {
        val keys = getCarKeys(userRepository.getUserEmail(), allNotification)
        if (keys.isEmpty()) {
            return listOf()
        }
        return keys.map { getNotificationSetting(it) }.toList()
    }

    private suspend fun getNotificationMarketingSettingList(): List<NotificationSetting> {
        val keys = getMarketingKeys()
        if (keys.isEmpty()) return listOf()
        return keys.map { getNotificationSetting(it) }.toList()
    }

    private suspend fun getRemoteNotificationSettingList(): List<NotificationSetting> {
        val keys = getRemoteLEVKeys()
        if (keys.isEmpty()) return listOf()
        // only settings that are displayed are kept
        val list = ArrayList<NotificationSetting>(keys.size)
        for (key in keys) {
            val setting = getNotificationSetting(key)
            if (setting.isDisplayed) {
                list.add(setting)
            }
        }
        // Logs the filtered list, after hidden settings have been dropped.
        MyMLogger.d(
            LogComponentName.REMOTE,
            "Remote notification setting list from manager : $list"
        )
        return list
    }

    /**
     * Car settings are read with allNotification true, so the full AMI key set is written whatever
     * cars the user has. Remote settings that are not displayed are left out of the list and so
     * are never rewritten.
     */
    private suspend fun changeAllNotificationsSettings(enabled: Boolean) {
        getNotificationCarSettingList(true).forEach {
            it.isEnabled = enabled
            updateNotification(it)
        }
        getNotificationMarketingSettingList().forEach {
            it.isEnabled = enabled
            updateNotification(it)
        }
        getRemoteNotificationSettingList().forEach {
            it.isEnabled = enabled
            updateNotification(it)
        }
    }

    suspend fun enableAllNotifications() {
        changeAllNotificationsSettings(true)
    }

    suspend fun disableAllNotifications() {
        changeAllNotificationsSettings(false)
    }

    /**
     * Uses the same defaults as the lists, so OTHER_NOTIFICATION reports enabled before anything
     * is stored.
     */
    suspend fun notificationIsEnable(key: String): Boolean {
        return getNotificationSetting(key).isEnabled
    }

    suspend fun getNotificationMarketingSettingLists(): List<NotificationSetting> {
        return getNotificationMarketingSettingList()
    }

    suspend fun getRemoteNotificationSettingLists(): List<NotificationSetting> {
        return getRemoteNotificationSettingList()
    }

    /**
     * Writes under whichever email is current at call time.
     */
    suspend fun updateNotifications(notificationSetting: NotificationSetting) {
        updateNotification(notificationSetting)
    }

    /**
     * Passing true skips the car and VIN checks and returns all five car keys.
     */
    suspend fun getNotificationCarSettingLists(allNotification: Boolean): List<NotificationSetting> {
        return getNotificationCarSettingList(allNotification)
    }
}
