/*
 * Shows a dialog of five alert filter rows, each with its own check mark icon. Picking a row
 * stores that row's filter number in a view model shared with the alert list, sends a click
 * tagging event and closes the dialog. onCreateDialog inflates the binding, wires the row
 * listeners and draws the check marks before building the AlertDialog. initObservers then keeps
 * currentSelectedFilter and the check marks in step with the shared view model's
 * currentFilterSelected. The binding lives from onCreateDialog until onDestroyView, and every
 * access to it uses safe calls.
 */
package com.base.view.fragments.mynotifications

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.base.domain.entities.TaggingData
import com.base.framework.di.mynotifications.dataAlertModule
import com.base.framework.di.mynotifications.vmAlertModules
import com.base.view.fragments.BaseDialogFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.mynotifications.AlertListSharedViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.DialogAlertListFilterBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

/**
 * Dialog fragment that enables the user to filter alerts shown on the list of alerts.
 *
 */
class FilterAlertListDialogFragment : BaseDialogFragment<BaseFragmentViewModel>(
    BaseFragmentViewModel::class
) {

    /**
     * Backing field for the view binding; it is null before onCreateDialog and after
     * onDestroyView.
     */
    private var _binding: DialogAlertListFilterBinding? = null
    /**
     * Exposed as nullable, so each binding?. chain does nothing while no binding exists.
     */
    private val binding: DialogAlertListFilterBinding?
        get() = _binding

    /**
     * Koin's sharedViewModel takes the instance from the host activity, so a filter set here
     * reaches the alert list that reads the same instance.
     */
    private val alertListSharedViewModel: AlertListSharedViewModel by sharedViewModel()

    // 1 = all, 2 = not read, 3 = security, 4 = maintenance, 5 = what's new
    private var currentSelectedFilter: Int = 1

    /**
     * Koin modules handed to the base dialog class for this screen.
     */
    override fun getModulesList(): List<Module> =
        listOf(
            vmAlertModules,
            dataAlertModule
        )

    companion object {
        // Takes no arguments, because the dialog reads the selected filter from the shared view
        // model instead.
        fun newInstance(): FilterAlertListDialogFragment {
            return FilterAlertListDialogFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_alert_list_filter
    }

    override fun initViews(view: View) {
        // Nothing to do.
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Inflated with the activity's inflater and no parent, because the root view is handed to
        // the AlertDialog builder below.
        _binding = DialogAlertListFilterBinding.inflate(requireActivity().layoutInflater)
        // Builder that will enable building and displaying the filter dialog.
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        // Listeners are attached to the freshly inflated rows before the dialog is created.
        setListeners()
        // At this point currentSelectedFilter still holds its default of 1, so "all" is ticked
        // until the observer supplies the stored value.
        updateCheckMarkVisibility()
        builder.setView(binding?.root)
        val dialog = builder.create()

        return dialog
    }

    /**
     * Observes on viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    override fun initObservers() {
        alertListSharedViewModel.currentFilterSelected.observe(this.viewLifecycleOwner) { selectedFilter ->
            currentSelectedFilter = selectedFilter
            updateCheckMarkVisibility()
        }
    }

    /**
     * Sets the click listeners.
     */
    private fun setListeners() {
        // Each row follows the same order: store its number (1 all, 2 not read, 3 security, 4
        // maintenance, 5 what's new), push a tagging event, then dismiss. The numbers must match
        // the branches in updateCheckMarkVisibility.
        binding?.listSelectionAll?.setOnClickListener {
            alertListSharedViewModel.setFilter(1)
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "MY_NOTIFICATIONS",
                    "CLICK_ALERT_LIST_FILTER",
                    "LABEL_OPEN_ALERT_LIST_FILTER_ALL",
                    "MY_NOTIFICATIONS"
                )
            )
            this.dismiss()
        }
        binding?.listSelectionNotRead?.setOnClickListener {
            alertListSharedViewModel.setFilter(2)
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "MY_NOTIFICATIONS",
                    "CLICK_ALERT_LIST_FILTER",
                    "LABEL_OPEN_ALERT_LIST_FILTER_NOT_READ",
                    "MY_NOTIFICATIONS"
                )
            )
            this.dismiss()
        }
        binding?.listSelectionSecurity?.setOnClickListener {
            alertListSharedViewModel.setFilter(3)
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "MY_NOTIFICATIONS",
                    "CLICK_ALERT_LIST_FILTER",
                    "LABEL_OPEN_ALERT_LIST_FILTER_SECURITY",
                    "MY_NOTIFICATIONS"
                )
            )
            this.dismiss()
        }
        binding?.listSelectionMaintenance?.setOnClickListener {
            alertListSharedViewModel.setFilter(4)
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "MY_NOTIFICATIONS",
                    "CLICK_ALERT_LIST_FILTER",
                    "LABEL_OPEN_ALERT_LIST_FILTER_MAINTENANCE",
                    "MY_NOTIFICATIONS"
                )
            )
            this.dismiss()
        }
        // This row sends its tagging data with named arguments and with detail and label strings
        // that differ from the other four rows.
        binding?.listSelectionWhatNew?.setOnClickListener {
            alertListSharedViewModel.setFilter(5)
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    screenName = "MY_NOTIFICATIONS",
                    screenDetails = "FILTER_MY_NOTIFICATION",
                    screenLabel = "LABEL_WHATS_NEW_SCREEN",
                    dspLabel = "MY_NOTIFICATION_FILTER"
                )
            )
            this.dismiss()
        }
    }

    /**
     * Updates the visibility of the check marks based on the current selected filter.
     */
    private fun updateCheckMarkVisibility() {
        // Each branch makes exactly one icon VISIBLE and the rest INVISIBLE, so the rows keep
        // their space and do not shift. With filter 2, only the not-read icon shows. A value
        // outside 1 to 5 matches no branch and leaves the icons as they were.
        when (currentSelectedFilter) {
            1 -> {
                binding?.iconListSelectionAll?.visibility = View.VISIBLE
                binding?.iconListSelectionNotRead?.visibility = View.INVISIBLE
                binding?.iconListSelectionSecurity?.visibility = View.INVISIBLE
                binding?.iconListSelectionMaintenance?.visibility = View.INVISIBLE
                binding?.iconListSelectionWhatNew?.visibility = View.INVISIBLE
            }
            2 -> {
                binding?.iconListSelectionAll?.visibility = View.INVISIBLE
                binding?.iconListSelectionNotRead?.visibility = View.VISIBLE
                binding?.iconListSelectionSecurity?.visibility = View.INVISIBLE
                binding?.iconListSelectionMaintenance?.visibility = View.INVISIBLE
                binding?.iconListSelectionWhatNew?.visibility = View.INVISIBLE
            }
            3 -> {
                binding?.iconListSelectionAll?.visibility = View.INVISIBLE
                binding?.iconListSelectionNotRead?.visibility = View.INVISIBLE
                binding?.iconListSelectionSecurity?.visibility = View.VISIBLE
                binding?.iconListSelectionMaintenance?.visibility = View.INVISIBLE
                binding?.iconListSelectionWhatNew?.visibility = View.INVISIBLE
            }
            4 -> {
                binding?.iconListSelectionAll?.visibility = View.INVISIBLE
                binding?.iconListSelectionNotRead?.visibility = View.INVISIBLE
                binding?.iconListSelectionSecurity?.visibility = View.INVISIBLE
                binding?.iconListSelectionMaintenance?.visibility = View.VISIBLE
                binding?.iconListSelectionWhatNew?.visibility = View.INVISIBLE
            }
            5 -> {
                binding?.iconListSelectionAll?.visibility = View.INVISIBLE
                binding?.iconListSelectionNotRead?.visibility = View.INVISIBLE
                binding?.iconListSelectionSecurity?.visibility = View.INVISIBLE
                binding?.iconListSelectionMaintenance?.visibility = View.INVISIBLE
                binding?.iconListSelectionWhatNew?.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Destroys the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding views after they are destroyed;
        // later binding?. calls then do nothing.
        _binding = null
    }

}
