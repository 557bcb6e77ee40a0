package com.base.view.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.viewmodel.BaseViewModel

/**
 * View model of the fragments built on BaseFragment, BaseDialogFragment and BottomSheetBaseFragment:
 * the loader state those bases observe, plus the analytics, error and vehicle-change helpers of
 * BaseViewModel. Screens with nothing of their own use it as it is.
 */
open class BaseFragmentViewModel : BaseViewModel() {

    private val _showLoader = MutableLiveData<Boolean>()

    /**
     * true shows the host's loader, false hides it; the fragment bases observe it on their view
     * lifecycle.
     */
    val showLoader: LiveData<Boolean>
        get() = _showLoader

    fun showLoader() {
        // postValue, so callers on any thread may drive the loader.
        _showLoader.postValue(true)
    }

    fun hideLoader() {
        _showLoader.postValue(false)
    }

    override fun viewReady() {}
}
