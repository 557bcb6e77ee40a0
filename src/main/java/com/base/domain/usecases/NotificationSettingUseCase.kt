/*
 * Groups the notification-setting operations. The list lookups run on the IO dispatcher through
 * the notification-setting repository, while the other calls go on the caller's thread to the
 * parameters repository, that repository or the app utilities. getMaintenanceNotification
 * classifies a setting by its key and, for the maintenance key, by push, brand and GDPR-webview
 * checks.
 */
package com.base.domain.usecases

import com.base.domain.entities.NotificationSetting
import com.base.domain.repository.CarRepository
import com.base.domain.repository.NotificationSettingRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.UserRepository
import com.base.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationSettingUseCase(
    private val userRepository: UserRepository,
    private val carRepository: CarRepository,
    private val notificationSettingRepository: NotificationSettingRepository,
    private val parametersRepository: ParametersRepository,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val appUtils: AppUtils
) {
    suspend fun notifsMarketingList() = withContext(Dispatchers.IO) {
        notificationSettingRepository.notifsMarketingList()
    }

    suspend fun getNotificationCarSettingLists(allNotification: Boolean) =
        withContext(Dispatchers.IO) {
            notificationSettingRepository.getNotificationCarSettingLists(allNotification)
        }

    fun getGdprAccengageWebview() = parametersRepository.getGdprAccengageWebview()

    /**
     * Keys match ignoring case, and the repository checks only run once the maintenance key
     * matches. A maintenance key that fails the push, Citroen or non-empty webview check falls
     * through to the AMI test and then to OTHER. For example, key maintenance_notification with
     * push disabled yields OTHER.
     */
    fun getMaintenanceNotification(notificationSetting: NotificationSetting) = when {
        (notificationSetting.key.equals("MAINTENANCE_NOTIFICATION", ignoreCase = true)
                && parametersRepository.isPushNotifEnabled()
                && getCurrentBrandUseCase.isCitroen()
                && getGdprAccengageWebview().isNotEmpty()) -> "MAINTENANCE_NOTIFICATION"

        notificationSetting.key.equals("AMI_NOTIFICATION", ignoreCase = true) -> { "AMI_NOTIFICATION" }
        else -> "OTHER"
    }

    fun sendMyMOptINSalesForce(value: Boolean) {
        notificationSettingRepository.sendMyMOptINSalesForce(value)
    }

    fun openAppNotificationSettings() {
        appUtils.openAppNotificationSettings()
    }

}
