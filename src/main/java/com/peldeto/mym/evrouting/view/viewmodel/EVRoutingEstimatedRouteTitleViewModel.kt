/*
 * Declares a view model that adds nothing to BaseFragmentViewModel.
 */
package com.peldeto.mym.evrouting.view.viewmodel

import com.base.view.fragments.BaseFragmentViewModel

class EVRoutingEstimatedRouteTitleViewModel( ): BaseFragmentViewModel()
