package com.peldeto.mym.lev.view.activities

import android.os.Bundle
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.remote.view.fragments.ChargingTipsFragment

/**
 * The charging FAQ for the vehicle type the deep link gives (extra LEV_CAR_TYPE: BEV or PHEV), shown by
 * ChargingTipsFragment as the charging screen shows it.
 */
class FaqChargingTipsActivity : FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {

    override fun initViews() {
        setFragment(ChargingTipsFragment().apply {
            arguments = Bundle().apply { putString("carType", intent.getStringExtra("LEV_CAR_TYPE")) }
        })
    }
}
