/*
 * Merges several Boolean loading LiveData sources into one flag and uses it to call a
 * LoadingUiManager's showLoading or hideLoading. Each change to the source list rebuilds a
 * combined LiveData, and its observer sets the aggregate to true when any source is true. The
 * aggregate's own observer is attached once and calls the manager whenever the flag changes.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.loading

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lantera.amimobilemodule.basics_common.commons.extensions.livedata.combineLatest
import timber.log.Timber

class LoadingUiHandler {

    interface LoadingUiManager {
        fun showLoading()
        fun hideLoading()
    }

    private val loadingLiveDataList : MutableList<LiveData<Boolean>>
    private val loadingAggregatedLiveData = MutableLiveData(false)
    private var loadingUiManager : LoadingUiManager? = null
    private val lifecycleOwner: LifecycleOwner
    private var _internalLoadingMapLiveData: LiveData<Map<Int, Boolean>>? = null

    constructor(activity: FragmentActivity,
                lifecycleOwner: LifecycleOwner,
                vararg loadingLiveData: LiveData<Boolean>) {
        this.lifecycleOwner = lifecycleOwner
        // The activity serves as the manager only if it implements LoadingUiManager; otherwise the
        // field stays null and loading changes are only logged.
        this.loadingUiManager = activity as? LoadingUiManager
        this.loadingLiveDataList = mutableListOf()
        this.loadingLiveDataList.addAll(loadingLiveData.toList())
        update()
    }

    constructor(activity: FragmentActivity,
                lifecycleOwner: LifecycleOwner,
                loadingUiManager: LoadingUiManager,
                vararg loadingLiveData: LiveData<Boolean>) : this(activity, lifecycleOwner, *loadingLiveData) {
        // This runs after the delegated constructor has already called update(). The observer
        // reads this field when it fires, so the explicit manager still takes over.
        this.loadingUiManager = loadingUiManager
    }

    fun add(vararg liveData: LiveData<Boolean>) {
        loadingLiveDataList.addAll(liveData.toList())
        update()
    }

    fun remove(vararg liveData: LiveData<Boolean>) {
        loadingLiveDataList.removeAll(liveData.toList())
        update()
    }

    private fun update() {
        // Observers of the previous combination are dropped first, so sources removed from the
        // list no longer affect the flag.
        _internalLoadingMapLiveData?.removeObservers(lifecycleOwner)
        _internalLoadingMapLiveData = combineLatest(loadingLiveDataList.toTypedArray())
        _internalLoadingMapLiveData!!.observe(lifecycleOwner) { data ->
            val isLoading = data.any { it.value == true }
            if (isLoading != loadingAggregatedLiveData.value) {
                loadingAggregatedLiveData.value = isLoading
            }
        }
        // The guard keeps repeated add or remove calls from stacking duplicate observers. Since
        // the aggregate starts at false, its first delivery calls hideLoading.
        if (!loadingAggregatedLiveData.hasObservers()) loadingAggregatedLiveData.observe(lifecycleOwner) { isLoading ->
            Timber.d("___>>> isLoading :: $isLoading")
            if (isLoading) {
                loadingUiManager?.showLoading() ?: run { Timber.d("LoadingUiManager is NULL! No lading showed")}
            } else {
                loadingUiManager?.hideLoading()  ?: run { Timber.d("LoadingUiManager is NULL! No lading hidden")}
            }
        }
    }
}
