package com.base.view.viewmodel

import com.base.domain.usecases.LikeAppDialogUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * View model of the "do you like the app" dialog: records the answer so the dialog comes back
 * later (saveCounts) or never (setIgnorePopupLikeApp).
 */
class LikeAppDialogFragmentViewModel(private val likeAppDialogUseCase: LikeAppDialogUseCase) : BaseFragmentViewModel() {

    fun saveCounts(askAgain: Boolean) {
        likeAppDialogUseCase.saveCounts(askAgain)
    }

    fun setIgnorePopupLikeApp(isIgnore: Boolean) {
        likeAppDialogUseCase.setIgnorePopupLikeApp(isIgnore)
    }
}
