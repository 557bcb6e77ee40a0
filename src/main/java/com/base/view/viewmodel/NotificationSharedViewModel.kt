package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared between GDPRValidationActivity and its notifications step: whether the user went through
 * the notification consent step (done) or skipped it (ignore).
 */
class NotificationSharedViewModel : ViewModel() {

    private val _gdprNotificationsValidationDone = MutableLiveData<Boolean>()

    @JvmField
    val gdprNotificationsValidationDone: LiveData<Boolean> = _gdprNotificationsValidationDone

    private val _gdprNotificationsValidationIgnore = MutableLiveData<Boolean>()

    @JvmField
    val gdprNotificationsValidationIgnore: LiveData<Boolean> = _gdprNotificationsValidationIgnore

    fun setGDPRValidationsDone() {
        _gdprNotificationsValidationDone.value = true
    }

    fun setGDPRValidationsIgnore() {
        _gdprNotificationsValidationIgnore.value = true
    }
}
