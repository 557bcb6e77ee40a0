/*
 * Backs a notification settings screen by delegating to domain use cases and exposing the results
 * as three LiveData lists: marketing items, car settings and remote (charging) notifications. Each
 * fetch method launches a coroutine that fills one private MutableLiveData, which the screen
 * observes through its read-only property. Two methods, getRemoteNotifications and
 * checkRemoteLevServiceStatus, both write the remote list, so whichever finishes last decides what
 * is shown. Toggling a setting always stores it locally first; only the two charging keys are then
 * also pushed to the remote enable or disable use case.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.NotificationSetting
import com.base.domain.usecases.GetSelectedVinUseCase
import com.base.domain.usecases.IsServiceContractActiveUseCase
import com.base.domain.usecases.NotificationSettingUseCase
import com.base.domain.usecases.UpdateStoredNotificationSettingUseCase
import com.base.domain.usecases.remote.GetRlevPushNotificationFlagUseCase
import com.base.features.remote.model.RemoteEventType
import com.base.features.remote.usecases.IDisableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IEnableRemoteNotificationsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationSettingsUseCase
import com.base.features.remote.usecases.IGetRemoteNotificationsStatusUseCase
import com.base.view.activities.BaseActivityViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class NotificationSettingViewModel(
    private val notificationSettingUseCase: NotificationSettingUseCase,
    private val updateStoredNotificationSettingUseCase: UpdateStoredNotificationSettingUseCase,
    private val isServiceContractActiveUseCase: IsServiceContractActiveUseCase,
    private val getRemoteNotificationsStatusUseCase: IGetRemoteNotificationsStatusUseCase,
    private val enableRemoteNotificationsUseCase: IEnableRemoteNotificationsUseCase,
    private val disableRemoteNotificationsUseCase: IDisableRemoteNotificationsUseCase,
    private val getSelectedVinUseCase: GetSelectedVinUseCase,
    private val getRlevPushNotificationFlagUseCase: GetRlevPushNotificationFlagUseCase
) : BaseActivityViewModel() {

    private val _marketingNotification = MutableLiveData<List<NotificationSetting>>()
    private val _carSettingList = MutableLiveData<List<NotificationSetting>>()
    /**
     * Resolved lazily through Koin on first use rather than passed in the constructor like the
     * other use cases.
     */
    private val getRemoteNotificationSettingsUseCase: IGetRemoteNotificationSettingsUseCase by KoinJavaComponent.inject(IGetRemoteNotificationSettingsUseCase::class.java)

    // check if remote notifications are available for the vehicles

    private val _remoteNotifications = MutableLiveData<List<NotificationSetting>>()
    /**
     * Without this JVM name the property getter would compile to getRemoteNotifications(),
     * clashing with the function of the same name below.
     */
    @get:JvmName("getRemoteNotificationsLiveData")
    val remoteNotifications: LiveData<List<NotificationSetting>> = _remoteNotifications

    val marketingNotification: LiveData<List<NotificationSetting>>
        get() = _marketingNotification

    val carSettingList: LiveData<List<NotificationSetting>>
        get() = _carSettingList

    fun getMaintenanceNotification(notificationSetting: NotificationSetting): String {
        return notificationSettingUseCase.getMaintenanceNotification(notificationSetting)
    }

    fun getRlevPushNotifFlag(): Boolean {
        return getRlevPushNotificationFlagUseCase()
    }

    fun fetchNotifsMarketingList() {
        // setValue must run on the main thread, so this depends on the coroutine scope inherited
        // from BaseActivityViewModel.
        launch {
            _marketingNotification.value = notificationSettingUseCase.notifsMarketingList()
        }
    }

    fun getRemoteNotifications() {
        // Runs on the IO dispatcher, so every result is delivered with postValue instead of
        // setValue.
        launch(Dispatchers.IO) {
            if (isServiceContractActiveUseCase(5)) {
                val selectedVIN = getSelectedVinUseCase()
                // Picks the first status entry whose vin equals the selected VIN; for example,
                // with entries for VIN A and VIN B and B selected, only B's notifications are
                // mapped.
                val remoteNotifications =
                    getRemoteNotificationsStatusUseCase()?.firstOrNull { it.vin == selectedVIN }?.notifications
                        ?.map {
                            NotificationSetting.fromRemoteNotification(
                                it
                            )
                        }
                // The chain yields null when the status call returns null, when no entry matches
                // the VIN, or when that entry has no notifications; all of these publish an empty
                // list.
                if (remoteNotifications != null) {
                    _remoteNotifications.postValue(remoteNotifications)
                } else {
                    _remoteNotifications.postValue(emptyList())
                }
            } else {
                // An inactive contract clears the list, unlike checkRemoteLevServiceStatus, which
                // leaves it untouched.
                _remoteNotifications.postValue(emptyList())
            }
        }
    }

    fun getNotificationCarSettingLists(allNotification: Boolean) {
        launch {
            val notificationCarSettingLists =
                notificationSettingUseCase.getNotificationCarSettingLists(allNotification)
            _carSettingList.value = notificationCarSettingLists
        }
    }

    fun getGdprAccengageWebview(): String {
        return notificationSettingUseCase.getGdprAccengageWebview()
    }

    fun updateNotificationSetting(notificationSetting: NotificationSetting) {
        // Local storage is written before the remote call, so the stored value changes even if the
        // remote step does nothing.
        if (isRemoteNotification(notificationSetting)) {
            //only if is remote
            CoroutineScope(Dispatchers.IO).launch {
                updateStoredNotificationSettingUseCase(notificationSetting)
                if (notificationSetting.isEnabled) {
                    // If the key maps to no RemoteEventType, the let block is skipped and no
                    // remote request is sent.
                    RemoteEventType.createRemoteEventType(notificationSetting.key)?.let {
                        enableRemoteNotificationsUseCase(listOf(it))
                    }
                } else {
                    RemoteEventType.createRemoteEventType(notificationSetting.key)?.let {
                        disableRemoteNotificationsUseCase(listOf(it))
                    }
                }
            }
        } else {
            // Non-remote settings are only stored locally.
            CoroutineScope(Dispatchers.IO).launch {
                updateStoredNotificationSettingUseCase(notificationSetting)
            }
        }

    }

    fun sendMyMOptINSalesForce(notificationsEnabled: Boolean) {
        notificationSettingUseCase.sendMyMOptINSalesForce(notificationsEnabled)
    }

    fun openAppNotificationSettings() = notificationSettingUseCase.openAppNotificationSettings()

    //certain notification list items are remote notifications, such as CHARGE_INTERRUPTION and CHARGE_ENDED
    fun isRemoteNotification(notificationSetting: NotificationSetting): Boolean {
        // Exact, case-sensitive comparison: any other key, including one that differs only in
        // case, is treated as local.
        return (notificationSetting.key == "CHARGE_INTERRUPTION_NOTIFICATION" || notificationSetting.key == "CHARGE_ENDED_NOTIFICATION")
    }

    fun checkRemoteLevServiceStatus() {
        launch {
            // Contract 5 or 7 is enough here, whereas getRemoteNotifications accepts only 5.
            if ((isServiceContractActiveUseCase(5) ||
                isServiceContractActiveUseCase(7))) {

                    // Runs in the inherited scope and uses setValue; when neither contract is
                    // active, the previous list stays.
                    _remoteNotifications.value = getRemoteNotificationSettingsUseCase()

            }
        }
    }

}
