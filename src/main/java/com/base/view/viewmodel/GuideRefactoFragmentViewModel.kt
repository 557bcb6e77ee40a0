package com.base.view.viewmodel

import com.base.view.fragments.BaseFragmentViewModel

/**
 * View model of the guide pager that holds the GuidePlaceHolderRefactoFragment pages; the pages
 * carry their own state.
 */
class GuideRefactoFragmentViewModel : BaseFragmentViewModel()
