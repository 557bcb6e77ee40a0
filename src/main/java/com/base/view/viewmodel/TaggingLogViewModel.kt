/*
 * Reads, exports and clears the tagging log through three use cases, each launched on the Default
 * dispatcher. Each method writes its result to its own LiveData stream, using postValue because it
 * runs off the main thread.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.TaggingData
import com.base.domain.usecases.TaggingLogClearListUseCase
import com.base.domain.usecases.TaggingLogExportToFileUseCase
import com.base.domain.usecases.TaggingLogListUseCase
import com.base.view.activities.BaseActivityViewModel

import kotlinx.coroutines.Dispatchers

class TaggingLogViewModel constructor(private val taggingLogListUseCase: TaggingLogListUseCase,
                                    private val taggingLogExportToFileUseCase: TaggingLogExportToFileUseCase,
                                    private val taggingLogClearListUseCase: TaggingLogClearListUseCase
) : BaseActivityViewModel() {

    private val _taggingLogList = MutableLiveData<List<TaggingData>>()
    private val _fileName = MutableLiveData<String>()
    private val _listCleared = MutableLiveData<Boolean>()

    val taggingLogList: LiveData<List<TaggingData>> = _taggingLogList
    val fileName: LiveData<String> = _fileName
    val listCleared: LiveData<Boolean> = _listCleared

    fun getTaggingLogList() {
        launch(Dispatchers.Default) {
            _taggingLogList.postValue(taggingLogListUseCase())
        }
    }

    /**
     * Exports the list the caller passes in, not the stored taggingLogList. A filtered list
     * therefore exports only its entries, and the use case's returned file name is posted to
     * fileName.
     */
    fun exportToFile(tagginglist: List<TaggingData>, type: String) {
        launch(Dispatchers.Default) {
            _fileName.postValue(taggingLogExportToFileUseCase(tagginglist, type))
        }
    }

    /**
     * Only the use case's Boolean is posted; taggingLogList is not updated here, so
     * getTaggingLogList must be called again for observers to see the cleared list.
     */
    fun clearList() {
        launch(Dispatchers.Default) {
            _listCleared.postValue(taggingLogClearListUseCase())
        }
    }

}
