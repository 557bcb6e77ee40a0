/*
 * Hosts the air-conditioning screens on top of RemoteActivity, with PreconditionFragment placed in
 * the container at creation. The view binding backs the swipe layout, notification and overlay
 * views that the base class requires. Pull-to-refresh is enabled according to the last fragment
 * attached, and a refresh asks the view model for vehicle info with false. Pressing back can ask
 * the user to confirm leaving unconfirmed schedule edits. The info menu item opens a bottom sheet.
 */
package com.peldeto.mym.remote.view.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.view.fragments.BaseBottomSheetDialogFragment
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R as mymR
import com.peldeto.mym.remote.R
import com.peldeto.mym.remote.databinding.ActivityPreconditionBinding
import com.peldeto.mym.remote.framework.di.dataRemoteModules
import com.peldeto.mym.remote.framework.di.domainRemoteModules
import com.peldeto.mym.remote.framework.di.vmRemoteModules
import com.peldeto.mym.remote.view.fragments.PreconditionFragment
import com.peldeto.mym.remote.view.fragments.PreconditionInfoFragment
import com.peldeto.mym.remote.view.fragments.SchedulePreconditionFragment
import com.peldeto.mym.remote.view.viewmodel.PreconditionActivityViewModel
import com.peldeto.mym.remote.view.viewmodel.PreconditionInfoFragmentViewModel
import org.koin.core.module.Module

class PreconditionActivity : RemoteActivity<PreconditionActivityViewModel>(PreconditionActivityViewModel::class) {
    /**
     * Stays null until onCreate. The binding getter throws if it is read earlier.
     */
    private var _binding: ActivityPreconditionBinding? = null

    private var bottomSheetComponent: BaseBottomSheetDialogFragment<PreconditionInfoFragmentViewModel, PreconditionInfoFragment>? = null

    /**
     * Every read reapplies isSwipeEnabled first, so any earlier direct change to isEnabled is
     * overwritten the next time this property is read.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() {
            binding.preconditionSwipe.isEnabled = isSwipeEnabled
            return binding.preconditionSwipe
        }
    override val notificationView get() = binding.preconditionNotification
    override val overlayView get() = binding.preconditionOverlay

    override fun getModulesList(): List<Module> = listOf(vmRemoteModules, domainRemoteModules, dataRemoteModules)

    /**
     * Lazy, so the cast runs on first use in onCreate, after the binding exists.
     */
    private val toolbar: Toolbar by lazy { binding.toolbar as Toolbar }
    private var isSwipeEnabled = false

    /**
     * Replaces the base setter: vehicle info is requested with false, and there is no exact-alarm
     * permission check. The backing field is updated only after the animation and request calls.
     */
    override var isRefreshing: Boolean = false
        set(value) {
            if (value) {
                refreshIcon?.startAnimation(rotation)
                baseViewModel.getRemoteVehicleInfo(false)
            } else refreshIcon?.clearAnimation()
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the binding is non-null if the base onCreate reads any
        // of the binding-backed overrides.
        _binding = ActivityPreconditionBinding.inflate(layoutInflater, null, false)

        super.onCreate(savedInstanceState)
        setFragment(PreconditionFragment(), R.id.remote_fragment_container)
        setContentView(binding.root)
        initToolbar(toolbar, getString(mymR.string.LEV_Home_Clim))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Falls through to super for every item, so the base class still handles the refresh
            // item too.
            R.id.action_info -> showInfo()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showInfo() {
        MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click Info Button")
        // Each tap creates a new fragment and bottom sheet; the field keeps only the most recent
        // one.
        val fragment = PreconditionInfoFragment()
        bottomSheetComponent = BaseBottomSheetDialogFragment(fragment)
        bottomSheetComponent?.show(
            supportFragmentManager,
            fragment.javaClass.simpleName
        )
    }

    override fun onBackPressed() {
        MyMLogger.i(LogComponentName.REMOTE, "Lev Air Conditioning - Did click on Back press Button")
        // The getter first applies isSwipeEnabled, then this assignment forces it to true until
        // the next read of swipeRefreshLayout.
        swipeRefreshLayout.isEnabled = true
        if (checkIfShowBackPressedDialog()) {
            // When the dialog is shown, the activity is left only from the callback passed here.
            // Otherwise back is handled at once by super.
            showActionDialog(
                getString(mymR.string.AP_Mobile_LEV_Clim_Edit_Program_Not_Confirmed),
                getString(mymR.string.LEV_Clim_Edit_Program_Popup_Confirm_Description),
                getString(mymR.string.Clim_Edit_Program_Back_Scheduling),
                getString(mymR.string.LEV_Clim_Edit_Program_Leave),
                {
                    super.onBackPressed()
                }
            )
        } else super.onBackPressed()
    }

    /**
     * True only if no fragment tagged "SchedulePreconditionFragment" is present, checkChanges
     * reports changes in the schedule list (a null list counts as empty), and the view model is in
     * edit or confirm mode. The checks short-circuit in that order.
     */
    private fun checkIfShowBackPressedDialog() = supportFragmentManager.findFragmentByTag("SchedulePreconditionFragment") == null && baseViewModel.run {
        checkChanges(scheduleViewList.value ?: emptyList()) && isEditOrConfirmMode()
    }

    override fun onAttachFragment(fragment: Fragment) {
        // The second operand is true for anything that is not a SchedulePreconditionFragment, so
        // swipe is enabled for every attached fragment except that one. Attaching a
        // PreconditionInfoFragment, for example, gives true.
        isSwipeEnabled = fragment is PreconditionFragment || fragment !is SchedulePreconditionFragment
    }

    override fun getLayoutId(): Int = R.layout.activity_precondition
    private val binding get() = requireNotNull(_binding)
}
