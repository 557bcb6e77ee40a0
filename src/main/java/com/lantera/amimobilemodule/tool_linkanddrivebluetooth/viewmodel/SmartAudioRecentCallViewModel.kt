/*
 * Wraps the repository's recent-call stream for the UI, adding a time limit and driving a loading
 * LiveData from the emitted states.
 */
package com.lantera.amimobilemodule.tool_linkanddrivebluetooth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.timeout
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.SmartAudioRecentCallRepository
import com.lantera.amimobilemodule.tool_linkanddrivebluetooth.repository.model.SmartAudioRecentCall
import com.lantera.amimobilemodule.tool_widgetcomponents.common.result.UiResult
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.loading.LoadingEventHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

import org.koin.java.KoinJavaComponent.inject

class SmartAudioRecentCallViewModel : ViewModel() {

    private val loadingHandler: LoadingEventHandler = LoadingEventHandler()
    val loadingLiveData: LiveData<Boolean> = loadingHandler.loadingLiveData

    /**
     * Resolved lazily through Koin on first access, so the repository must be registered before
     * getRecentCallsFlow is called.
     */
    private val repository: SmartAudioRecentCallRepository by inject(SmartAudioRecentCallRepository::class.java)

    // Emits an error if no success arrives within the timeout; loading state mirrors UiResult.Loading
    fun getRecentCallsFlow(): Flow<UiResult<List<SmartAudioRecentCall>>> =
        repository.getRecentCallsFlow().timeout(10000L, UiResult.Error(RuntimeException("Timed out"))) {
            // Only a Success satisfies the time limit; Loading or Error values arriving within the
            // 10000 ms (10 s) window do not.
            it is UiResult.Success
        }.onEach {
            // postValue lets the flow be collected on any thread; every non-Loading value,
            // including the timeout Error, clears the flag.
            loadingHandler.loadingLiveData.postValue(it is UiResult.Loading)
        }
}
