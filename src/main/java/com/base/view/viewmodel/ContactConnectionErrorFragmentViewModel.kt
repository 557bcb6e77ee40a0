/*
 * Backs a contact form for connection errors: it resolves a picked attachment's path and submits a
 * log incident, publishing each result through LiveData. A submission first loads the user's cars
 * into carList, then creates the incident and posts its result.
 */
package com.base.view.viewmodel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.IncidentResult
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.CreateConnectionErrorLogIncidentUseCase
import com.base.domain.usecases.GetAttachmentPathUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.view.fragments.BaseFragmentViewModel

class ContactConnectionErrorFragmentViewModel(
    private val createConnectionErrorLogIncidentUseCase: CreateConnectionErrorLogIncidentUseCase,
    private val getAttachmentPathUseCase: GetAttachmentPathUseCase,
    private val getCarListUseCase: GetCarListUseCase
) : BaseFragmentViewModel() {

    /**
     * Refreshed on every createLogIncident call before the incident is created; stays empty until
     * the first submission.
     */
    var carList: List<UserCarMYM> = emptyList()
        private set

    val incidentResult: LiveData<IncidentResult>
        get() = _incidentResult
    private val _incidentResult: MutableLiveData<IncidentResult> = MutableLiveData()

    val attachment: LiveData<AttachmentMYM>
        get() = _attachment
    private val _attachment: MutableLiveData<AttachmentMYM> = MutableLiveData()

    var logInfo = false
        private set

    var logTripInfo = false
        private set

    /**
     * Pairs the resolved path with the original uri, which may be null; it assigns with value
     * rather than postValue, so the coroutine must resume on the main thread.
     */
    fun getAttachmentPath(uri: Uri?) {
        launch {
            val path = getAttachmentPathUseCase.invoke(uri)
            _attachment.value = AttachmentMYM(path, uri)
        }
    }

    fun createLogIncident(
        email: String,
        title: String,
        comment: String,
        logInfo: Boolean,
        logTripInfo: Boolean,
        url: String
    ) {
        // The car list load finishes before the incident call starts, since both run in sequence
        // in one coroutine. The logInfo and logTripInfo passed on are the parameters, not the
        // properties of the same name.
        launch {
            carList = getCarListUseCase.invoke()
            this@ContactConnectionErrorFragmentViewModel._incidentResult.postValue(
                createConnectionErrorLogIncidentUseCase.invoke(
                    email,
                    title,
                    comment,
                    logInfo,
                    logTripInfo,
                    url
                )
            )
        }
    }
}
