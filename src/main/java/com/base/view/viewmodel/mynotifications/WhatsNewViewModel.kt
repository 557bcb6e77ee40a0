/*
 * Feeds a fragment's what's-new screen: getWhatsNewData runs the use case inside the base class's
 * launch and posts the result to whatsNew for observers, while the brand name and app version come
 * back at once from their use cases.
 */
package com.base.view.viewmodel.mynotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.WhatsNewData
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.whatsnew.GetCurrentApplicationVersionUseCase
import com.base.domain.usecases.whatsnew.GetWhatsNewUseCase
import com.base.view.fragments.BaseFragmentViewModel

class WhatsNewViewModel(
    private val getWhatsNewUseCase: GetWhatsNewUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase,
    private val getCurrentApplicationVersionUseCase: GetCurrentApplicationVersionUseCase
) : BaseFragmentViewModel() {
    /**
     * Only this class writes here; callers see it read-only through whatsNew.
     */
    private val _whatsNew = MutableLiveData<WhatsNewData>()
    val whatsNew: LiveData<WhatsNewData>
        get() = _whatsNew

    fun getWhatsNewData() {
        launch {
            val whatsNewData = getWhatsNewUseCase()
            // postValue can be called from any thread, and if several posts land before the main
            // thread runs, observers get only the last one.
            _whatsNew.postValue(whatsNewData)
        }
    }

    fun getCurrentBrandName(): String{
        return getCurrentBrandUseCase.getCurrentBrandName()
    }

    fun getCurrentApplicationVersion(): String{
        return getCurrentApplicationVersionUseCase()
    }
}
