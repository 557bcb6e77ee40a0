/*
 * Submits a profile update and publishes the outcome as a pair: true with null on success, or
 * false with the Failure result so observers can read its error code and label.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.domain.usecases.UpdateUserUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.bouser.mym.bo.UserMergeBO

class EditUserProfileFragmentViewModel(
    private val updateUserUseCase: UpdateUserUseCase,
) : BaseFragmentViewModel() {

    private val _updateUser = MutableLiveData<Pair<Boolean, ResultEvent.Failure<*>?>>()
    val updateUser: LiveData<Pair<Boolean, ResultEvent.Failure<*>?>>
        get() = _updateUser

    fun updateUserDetails(user: UserMergeBO) {
        launch {
            // Calls the use case through its invoke operator; a result that is neither Success nor
            // Failure posts nothing.
            val result = updateUserUseCase(user)
            if (result is ResultEvent.Success) {
                _updateUser.value = Pair(true, null)
            } else if (result is ResultEvent.Failure) {
                _updateUser.value = Pair(false, result)
            }
        }
    }
}
