/*
 * Shows the notification list under the activity's own toolbar, and hands back navigation to the
 * hosted fragment. initViews installs toolbarList as the action bar and routes its navigation icon
 * to onBackPressed. It then loads AlertListFragment into fragment_container. Each onResume logs an
 * open-screen tagging event.
 */
package com.base.view.activities.mynotifications

import androidx.appcompat.widget.Toolbar
import com.base.domain.entities.TaggingData
import com.base.framework.di.mynotifications.dataAlertModule
import com.base.framework.di.mynotifications.vmAlertModules
import com.base.view.activities.BaseActivityViewModel
import com.base.view.activities.FragmentWrapperActivity
import com.base.view.fragments.mynotifications.AlertListFragment
import com.peldeto.mym.R
import org.koin.core.module.Module

class AlertListActivity :
    FragmentWrapperActivity<BaseActivityViewModel>(BaseActivityViewModel::class) {

    /**
     * Contract for hosted fragments: returning true lets the activity run the default back
     * handling, while false keeps the back press inside the fragment.
     */
    interface IOnBackPressed {
        fun onBackPressed(): Boolean
    }

    override fun getLayoutId(): Int {
        return R.layout.alert_list_screen
    }

    /**
     * Return list of Koin modules that may include specific VMs
     *
     * @return List[Module]
     */
    override fun getModulesList(): List<Module> = listOf(vmAlertModules, dataAlertModule)

    override fun onResume() {
        super.onResume()
        baseViewModel.pushOpenScreenEvent(
            taggingData = TaggingData(
                "MY_NOTIFICATIONS",
                "USER_PROFILE"
            )
        )
    }

    private fun loadFragment() {
        val fragment = AlertListFragment()
        replaceFragment(
            fragment,
            com.peldeto.mym.myopel.R.id.fragment_container
        )
    }

    private lateinit var toolbar: Toolbar

    override fun initViews() {
        // The inherited toolbar is turned off because this screen sets toolbarList as its action
        // bar just below.
        setToolBarVisibility(false)
        toolbar = findViewById(R.id.toolbarList)
        toolbar.setTitle(R.string.TmtsMyNotification_label)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon goes through the same fragment-aware back logic as the system back
        // button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        loadFragment()
    }

    @Suppress("deprecation")
    override fun onBackPressed() {
        // If the current fragment does not implement IOnBackPressed, or there is none, nothing
        // happens and the back press is consumed.
        when (val currentFragment = getCurrentFragment(com.peldeto.mym.myopel.R.id.fragment_container)) {
            is IOnBackPressed -> {
                if (currentFragment.onBackPressed())
                    super.onBackPressed()
            }
        }
    }
}
