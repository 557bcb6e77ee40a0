package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.TaggingData
import com.base.view.activities.BaseActivityViewModel

/**
 * The analytics tag shown by the tagging log detail screen (a debug screen).
 */
class TaggingLogDetailViewModel : BaseActivityViewModel() {

    private val _taggingData = MutableLiveData<TaggingData>()
    val taggingData: LiveData<TaggingData>
        get() = _taggingData

    fun setTaggingData(taggingData: TaggingData) {
        _taggingData.value = taggingData
    }
}
