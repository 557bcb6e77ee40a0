package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.base.domain.entities.ErrorWrapper
import com.base.domain.entities.NotificationData
import com.base.domain.entities.TaggingData
import com.base.domain.usecases.GetErrorObservableUseCase
import com.base.domain.usecases.PushAnalyticsTagUseCase
import com.base.domain.usecases.ShowNotificationUseCase
import com.base.utils.CallBackListener
import com.base.utils.Failure

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseViewModel : ViewModel(), KoinComponent {

    // analytics tagging, error and notification use cases
    private val pushAnalyticsTagUseCase: PushAnalyticsTagUseCase by inject()
    private val getErrorObservableUseCase: GetErrorObservableUseCase by inject()
    private val showNotificationUseCase: ShowNotificationUseCase by inject()

    //LiveData for notifying the fragments of vehicle change
    private val _vehicleChange = MutableLiveData<Unit>()
    val vehicleChange:LiveData<Unit>
        get() = _vehicleChange

    //CallBack for receiving the update regarding the vehicle change
    @get:JvmName("vehicleChangeCallbackListener")
    val vehicleChangeCallback = object : CallBackListener<Boolean>{
        override fun onError(error: Failure) {
        }

        // Only a true result counts as a change; false and errors are ignored.
        override fun invoke(result: Boolean) {
            if (result)
                onVehicleChange()
        }

    }

    fun getVehicleChangeCallback(): CallBackListener<Boolean> = vehicleChangeCallback

    /**
     * Defaults to Main so LiveData.value can be set inside requests; jobs are cancelled with
     * viewModelScope when the ViewModel is cleared.
     */
    fun BaseViewModel.launch(
        dispatchers: CoroutineDispatcher = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
    ) = viewModelScope.launch(dispatchers) {
        block()
    }

    /**
     * Runs [block] in [viewModel]'s scope on [dispatcher], so it is cancelled when that view model
     * is cleared. Overloads rather than a default argument, as subclasses call it through super.
     */
    fun launch(
        viewModel: ViewModel,
        dispatcher: CoroutineDispatcher,
        block: suspend CoroutineScope.() -> Unit
    ) = viewModel.viewModelScope.launch(dispatcher) {
        block()
    }

    /** Runs [block] in [viewModel]'s scope on the main thread. */
    fun launch(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit) =
        launch(viewModel, Dispatchers.Main, block)


    fun pushOpenScreenEvent(taggingData: TaggingData) {
        // Overwrites any event already set on the caller's TaggingData.
        taggingData.event = "screen_view"
        pushAnalyticsTagUseCase.invoke(taggingData)
    }

    fun pushClickEvent(taggingData: TaggingData) {
        taggingData.event = "click"
        pushAnalyticsTagUseCase.invoke(taggingData)
    }

    fun pushCustomEvent(taggingData: TaggingData) {
        // Keeps an event name the caller already set; only an empty one becomes custom.
        if (taggingData.event.isEmpty())
            taggingData.event = "custom"

        pushAnalyticsTagUseCase.invoke(taggingData)
    }

    open fun getErrorObservable(): Channel<ErrorWrapper> {
        return getErrorObservableUseCase.invoke()
    }

    abstract fun viewReady()

    fun showSystemNotification(notificationData: NotificationData) {
        showNotificationUseCase.invoke(notificationData)
    }

    open fun observeSelectedVehicleChange() {

    }

    // Consumes one pending error from the channel
    open fun resetErrorChannel(){
        // GlobalScope, so clearing this ViewModel does not cancel it; receive suspends until an
        // error is sent, then drops it.
        GlobalScope.launch(Dispatchers.IO) {
            getErrorObservableUseCase().receive()
        }

    }

    open fun onVehicleChange() {
        // Unit carries no data; each assignment still notifies active observers.
        _vehicleChange.value = Unit
    }
}
