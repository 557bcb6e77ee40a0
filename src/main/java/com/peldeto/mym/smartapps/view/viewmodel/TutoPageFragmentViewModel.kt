package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.view.fragments.BaseFragmentViewModel

/**
 * The page index of one tutorial page; observers fill the page when it is set.
 */
class TutoPageFragmentViewModel : BaseFragmentViewModel() {

    private val _position = MutableLiveData<Int>()
    val position: LiveData<Int> = _position

    fun setPosition(position: Int) {
        _position.value = position
    }
}
