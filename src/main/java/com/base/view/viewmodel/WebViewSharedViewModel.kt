package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.activities.BaseActivityViewModel

/**
 * Shared by WebViewActivity and its web view fragment: the title of the page shown, the back key
 * (the page goes back in its history first) and the request to close the screen.
 */
class WebViewSharedViewModel : BaseActivityViewModel() {

    private val _pageTitle = MutableLiveData<String>()
    val pageTitle: LiveData<String>
        get() = _pageTitle

    private val _backPressed = MutableLiveData<Unit>()
    val backPressed: LiveData<Unit>
        get() = _backPressed

    private val _closeWebActivity = MutableLiveData<Boolean>()
    val closeWebActivity: LiveData<Boolean>
        get() = _closeWebActivity

    fun setPageTitle(title: String) {
        _pageTitle.value = title
    }

    /** The back key: the fragment goes back in the page history, or asks to close. */
    fun onBackPress() {
        _backPressed.value = Unit
    }

    fun closeWebActivity() {
        _closeWebActivity.value = true
    }
}
