/*
 * Exposes notification consent actions to a fragment by passing each one to
 * GDPRNotificationUseCase. Enabling and disabling run inside launch. Opening the settings screen
 * and reading the enabled state run directly on the calling thread.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.usecases.GDPRNotificationUseCase
import com.base.view.fragments.BaseFragmentViewModel

class GDPRNotificationViewModel(
    private val gdprNotificationUseCase: GDPRNotificationUseCase,
) : BaseFragmentViewModel() {

    var isNewUser = false

    private val _isAppNotificationsEnabled = MutableLiveData<Boolean>()
    val isAppNotificationsEnabled: LiveData<Boolean>
        get() = _isAppNotificationsEnabled

    fun disableAllNotifications() {
        launch {
            gdprNotificationUseCase.disableAllNotifications()
        }
    }

    fun enableAllNotifications() {
        launch {
            gdprNotificationUseCase.enableAllNotifications()
        }
    }

    fun openAppNotificationSettings() {
        gdprNotificationUseCase.openAppNotificationSettings()
    }

    fun isAppNotificationsEnabled_2() {
        // Assigning value must happen on the main thread. Observers of isAppNotificationsEnabled
        // get a fresh state only after this has been called.
        _isAppNotificationsEnabled.value = gdprNotificationUseCase.isAppNotificationsEnabled()
    }
}
