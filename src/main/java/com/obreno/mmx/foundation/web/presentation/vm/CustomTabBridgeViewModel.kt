/*
 * Drives the bridge from lifecycle events: the first resume turns a set URL into a TabRequest, and
 * any later resume, such as returning from the opened tab, reports Closed. Invalid URLs and launch
 * failures become Error states.
 */
package com.obreno.mmx.foundation.web.presentation.vm

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.web.presentation.state.CustomTabState

class CustomTabBridgeViewModel: ViewModel(), LifecycleObserver{
    private val _state = MutableLiveData<CustomTabState>(CustomTabState.None)
    val state: LiveData<CustomTabState> = _state

    var url:String? = null
    set(value) {
            // A null or empty value is not stored; it publishes Error and leaves any earlier URL
            // in place.
            if(value.isNullOrEmpty()){
                _state.value = CustomTabState.Error("Invalid url : $value , cannot be null or empty".wLog())
            }else{
                field = value
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkStatus(){
        // Only the None start state requests a tab; after any other state, including Error, a
        // resume emits Closed.
        if(_state.value is CustomTabState.None){
            requestTab()
        }else{
            _state.value = CustomTabState.Closed
        }
    }

    private fun requestTab(){
        url?.let {
            val uri = Uri.parse(it)
            _state.value = CustomTabState.TabRequest(uri)
        }?: run{
            val error = "Url can not be null".wLog()
            _state.value =
                CustomTabState.Error(error)
        }
    }

    fun browserError(){
        _state.value = CustomTabState.Error("Browser error, unable to launch url.")
    }
}
