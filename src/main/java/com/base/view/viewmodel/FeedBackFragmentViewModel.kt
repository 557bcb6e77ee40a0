package com.base.view.viewmodel

import com.base.domain.usecases.LikeAppDialogUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * View model of the feedback dialog that follows the "do you like the app" question: records that
 * the question was answered, so it is asked again only after the next count of uses.
 */
class FeedBackFragmentViewModel(private val likeAppDialogUseCase: LikeAppDialogUseCase) : BaseFragmentViewModel() {

    /** With [askAgain] false the question is never asked again. */
    fun saveCounts(askAgain: Boolean) {
        likeAppDialogUseCase.saveCounts(askAgain)
    }
}
