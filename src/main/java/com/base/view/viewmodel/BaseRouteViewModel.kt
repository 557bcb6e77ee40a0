package com.base.view.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * What a one-screen flow step shows: icon (0 for none), title, message and the two action labels
 * (null or empty hides a button); the first action can also be hidden on its own.
 */
data class BaseRouteViewParam(
    @DrawableRes val idIcon: Int = 0,
    val title: String? = null,
    val messageStr: String = "",
    val action1Label: String? = null,
    val action2Label: String? = null,
    val isFirstActionVisible: Boolean = true
)

/**
 * State of BaseRouteFragment's screen, kept across configuration changes.
 */
class BaseRouteViewModel : ViewModel() {

    private val _baseRouteViewParam = MutableLiveData<BaseRouteViewParam>()
    val baseRouteViewParam: LiveData<BaseRouteViewParam>
        get() = _baseRouteViewParam

    fun initView(@DrawableRes idIcon: Int, title: String?, message: String?, action1Label: String?, action2Label: String?) {
        _baseRouteViewParam.value = BaseRouteViewParam(idIcon, title, message.orEmpty(), action1Label, action2Label)
    }

    fun updateMessage(message: String) {
        _baseRouteViewParam.value = (_baseRouteViewParam.value ?: BaseRouteViewParam()).copy(messageStr = message)
    }

    fun hideFirstActionButton() {
        _baseRouteViewParam.value = (_baseRouteViewParam.value ?: BaseRouteViewParam()).copy(isFirstActionVisible = false)
    }
}
