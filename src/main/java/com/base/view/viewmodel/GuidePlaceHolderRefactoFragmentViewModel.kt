package com.base.view.viewmodel

import com.base.view.fragments.BaseFragmentViewModel

/**
 * State of one page of a guide pager: its position, picture, text and the number of pages (the
 * last page shows the action button).
 */
class GuidePlaceHolderRefactoFragmentViewModel : BaseFragmentViewModel() {
    var position: Int = 0
    var resId: Int = 0
    var descId: Int = 0
    var pagerCount: Int = 0
}
