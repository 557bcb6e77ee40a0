package com.peldeto.mym.smartapps.view.viewmodel

import com.base.domain.entities.StatTypeData
import com.base.view.fragments.BaseFragmentViewModel

/**
 * Holds which statistic one dashboard data card shows. The values themselves come from the
 * shared DashboardDataViewModel; typeData stays null until the fragment reads its arguments.
 */
class DataViewModel : BaseFragmentViewModel() {

    var typeData: StatTypeData? = null
}
