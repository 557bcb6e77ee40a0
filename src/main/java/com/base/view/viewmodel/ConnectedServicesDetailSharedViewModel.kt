package com.base.view.viewmodel

import com.base.view.activities.BaseActivityViewModel

/**
 * View model of ConnectedServicesDetailActivity: which connected service (route) the screen shows.
 * 0 is the vehicle data screen, 1 to 10 a contract detail screen.
 */
class ConnectedServicesDetailSharedViewModel : BaseActivityViewModel() {
    var serviceType: Int? = null
}
