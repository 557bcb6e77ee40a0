package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.AttachmentMYM
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.GetIncidentUrlUseCase
import com.base.domain.usecases.IsFileSizeExceededUseCase
import com.base.domain.usecases.UploadAttachmentUseCase
import com.base.framework.network.AbstractErrorEvent
import com.base.utils.NetworkUtils
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger
import java.net.HttpURLConnection

class UploadAttachmentFragmentViewModel(
    private val uploadAttachmentUseCase: UploadAttachmentUseCase,
    private val networkUtils : NetworkUtils,
    private val isFileSizeExceededUseCase: IsFileSizeExceededUseCase,
    private val getIncidentUrlUseCase: GetIncidentUrlUseCase
) : BaseFragmentViewModel() {

    /** region Live Data **/
    private val _updateListAttachmentsEvent = MutableLiveData<List<AttachmentMYM>>()
    val updateListAttachmentsEvent: LiveData<List<AttachmentMYM>> = _updateListAttachmentsEvent

    private val _sendUploadResultEvent = MutableLiveData<Boolean>()
    val sendUploadResultEvent : LiveData<Boolean> = _sendUploadResultEvent

    private val _networkResultEvent = MutableLiveData<Int>()
    val networkResultEvent : LiveData<Int> = _networkResultEvent

    private val _sendUploadErrorEvent = MutableLiveData<Int>()
    val sendUploadErrorEvent: LiveData<Int> = _sendUploadErrorEvent
    /** endregion live data**/

    /*
    * This method upload all the not synchronized attachments to the server one by one
    * While an attachment is processed we modify his status to UPLOADING, then UPLOADED or ERROR
    * Finally, when all the attachments have been processed we send the result to the presenter
    * Status values: 0 = default, 1 = uploaded, 2 = error, 3 = uploading
    * */
    fun uploadAttachments(incidentId: String, listAttachments: List<AttachmentMYM>, url: String?) {
        launch {
            // if there is no network we don't update the list and we send error to the ui
            if (!networkUtils.isOnline()) {
                _networkResultEvent.postValue(AbstractErrorEvent.ERROR_NO_NETWORK)
                // Returns without posting a result to sendUploadResultEvent, so offline only
                // networkResultEvent fires.
                return@launch
            }
            // Any failed attachment sets this to false. An empty list, or one with nothing
            // pending, reports success.
            var uploadSuccess = true
            // Only attachments with status 0 are sent. Those already uploaded (1), failed (2) or
            // uploading (3) are skipped, so a failed attachment is not retried in this pass.
            for (attachmentMYM in listAttachments) {
                // If attachment isn't synchronized we must lunch the synchronization
                if (attachmentMYM.status == 0) {
                    // The status is set to 3 and the list posted before the size check, so the UI
                    // shows "uploading" even for a file that is rejected right after.
                    attachmentMYM.status = 3
                    updateListAttachments(listAttachments)
                    if (isFileSizeExceededUseCase.invoke(attachmentMYM)) {
                        // we send error to presenter
                        _sendUploadErrorEvent.postValue(HttpURLConnection.HTTP_ENTITY_TOO_LARGE)
                        attachmentMYM.status = 2
                        updateListAttachments(listAttachments)
                        uploadSuccess = false
                    } else {
                        // We launch the synchronization of the attachment
                        val attachName = attachmentMYM.name
                        val byteArray = uploadAttachmentUseCase.getBase64(attachmentMYM)
                        // A missing name or content marks the attachment as 2 without calling the
                        // server.
                        if (byteArray != null && attachName != null) {
                            when (val result = uploadAttachmentUseCase.invoke(incidentId, attachName, byteArray, url)) {
                                is ResultEvent.Success -> {
                                    attachmentMYM.status = 1
                                }
                                is ResultEvent.Failure -> {
                                    MyMLogger.e("Upload attachments error : ${result.errorCode}:${result.errorLabel}")
                                    // Only a 413 from the server is forwarded to
                                    // sendUploadErrorEvent. Other failures are only logged and
                                    // marked 2.
                                    if (result.errorCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                                        _sendUploadErrorEvent.postValue(HttpURLConnection.HTTP_ENTITY_TOO_LARGE) // we send error to presenter
                                    }
                                    attachmentMYM.status = 2
                                    uploadSuccess = false
                                }
                            }
                            updateListAttachments(listAttachments)
                        } else {
                            attachmentMYM.status = 2
                            updateListAttachments(listAttachments)
                            uploadSuccess = false
                        }
                    }
                }
            }
            sendUploadResult(uploadSuccess)
        }
    }

    private fun updateListAttachments(list: List<AttachmentMYM>) {
        // The same list instance is posted each time with its statuses changed in place. With
        // postValue, several posts made before the main thread runs deliver only the latest one.
        _updateListAttachmentsEvent.postValue(list)
    }

    private fun sendUploadResult(success: Boolean) {
        _sendUploadResultEvent.postValue(success)
    }

    fun getIncidentUrlFromSharedPreference(): String? {
        return getIncidentUrlUseCase.invoke()
    }
}
