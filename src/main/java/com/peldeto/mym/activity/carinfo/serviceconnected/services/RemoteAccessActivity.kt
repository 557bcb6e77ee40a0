/*
 * Shows the remote access contract screen. onCreate sets the layout and builds the toolbar title
 * by inserting the service name into the title string. On a fresh start only, it also adds a
 * ContractDetailFragment to the fragment container. initViews and initObservers are empty, so all
 * setup happens in onCreate.
 */
package com.peldeto.mym.activity.carinfo.serviceconnected.services

import android.os.Bundle
import com.base.view.activities.BaseActivity
import com.base.view.activities.BaseActivityViewModel
import com.base.view.fragments.ContractDetailFragment
import com.peldeto.mym.R

class RemoteAccessActivity :
    BaseActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_with_fragment_refacto)

        // The title string is a format string, and the RemoteAccess_ServiceName text fills its
        // placeholder.
        val myDestinationsStr =
            getString(
                R.string.ConnectedServices_RemoteAccess_Title,
                getString(R.string.RemoteAccess_ServiceName)
            )
        initToolbar(myDestinationsStr)

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another one here would stack a duplicate on top of it.
        if (savedInstanceState == null) {
            val contractDetailFragment =
             ContractDetailFragment.newInstance(7, 0L)

            supportFragmentManager
                .beginTransaction()
                .add(com.peldeto.mym.myopel.R.id.fragment_container, contractDetailFragment)
                .commit()
        }
    }

    override fun initViews() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_with_fragment
    }

    override fun initObservers() {}

}
