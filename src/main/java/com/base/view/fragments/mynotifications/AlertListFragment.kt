/*
 * Shows the user's notification alerts as a list, or a no-notifications message when there is
 * nothing to show, and opens an alert's detail screen or the What's New page when an item is
 * tapped. Each resume reloads data and resets the shared filter to 1. The filter change triggers
 * getFilteredListData, and both filteredList and alertsListData rewrite the view model's alertList
 * before asking it for display data with new and old section labels. The resulting displayListData
 * rebuilds the adapter. Back presses reset any other filter to 1 before the screen can be left.
 */
package com.base.view.fragments.mynotifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.domain.entities.TaggingData
import com.base.view.activities.mynotifications.AlertListActivity
import com.base.view.activities.mynotifications.WhatsNewPageFragment
import com.base.view.adapter.mynotifications.AlertListAdapter
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.mynotifications.AlertListSharedViewModel
import com.base.view.viewmodel.mynotifications.AlertListViewModel
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentAlertListScreenBinding
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.navigation.intentToWithExtrasMap
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * Acts as the activity's back-press hook, and the boolean result from onBackPressed is handed back
 * to the activity.
 */
class AlertListFragment : BaseFragment<AlertListViewModel>(AlertListViewModel::class), AlertListActivity.IOnBackPressed {

    private var _binding: FragmentAlertListScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalArgumentException.
     */
    private val binding: FragmentAlertListScreenBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    /**
     * Fetched through Koin's getSharedViewModel so the filter state lives beyond this fragment. No
     * lock is used because it is only touched from main-thread lifecycle and UI callbacks.
     */
    private val alertListSharedViewModel: AlertListSharedViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<AlertListSharedViewModel>() }
    /**
     * Fragment tag under which the filter dialog is shown in childFragmentManager.
     */
    val FILTER_LIST_TAG = "FILTER_LIST_TAG"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAlertListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {

    }

    /**
     * Runs on every displayListData emission, replacing the adapter and its click listener with
     * fresh ones rather than updating the existing adapter.
     */
    private fun setListData(list: List<AlertModel>) {
        val clickListener: AlertListAdapter.OnAlertItemClickInterface =
            object : AlertListAdapter.OnAlertItemClickInterface {
                override fun onAlertItemClick(position: Int, alertModel: AlertModel) {
                    // Category code 3 marks the What's New entry. It swaps the list container for
                    // WhatsNewPageFragment inside this fragment instead of starting an activity.
                    val isWhatsNew = alertModel?.categoryCode == 3

                    if (isWhatsNew) {
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                category = "MY_NOTIFICATIONS",
                                action = "CLICK_WHATS_NEW",
                                label = "LABEL_WHATS_NEW_BUTTON",
                            )
                        )
                        childFragmentManager.beginTransaction()
                            .replace(R.id.layout_list, WhatsNewPageFragment())
                            .commit()
                    } else {
                        // Only an empty id is skipped. A null id is not equal to "", so it still
                        // goes through, and ALERT_ID then falls back to 0.
                        if (alertModel?.id != "") {
                            baseFragmentViewModel.pushOpenScreenEvent(
                                TaggingData(
                                    "MY_NOTIFICATIONS_ALERT_DETAIL",
                                    "USER_PROFILE",
                                )
                            )
                            baseFragmentViewModel.pushClickEvent(
                                TaggingData(
                                    category = "MY_NOTIFICATIONS",
                                    action = "CLICK_ALERT",
                                    label = "LABEL_OPEN_ALERT",
                                )
                            )
                            // The alert is marked read before the detail screen is started.
                            baseFragmentViewModel.updateAlertReadState(alertModel?.id)
                            intentTo(requireContext(), Activities.AlertDetailActivity)
                            // Extras for the detail screen: the alert id (or 0) and REFRESH_DATA
                            // set to false.
                            val params = HashMap<String, Any?>()
                            params["ALERT_ID"] = alertModel?.id ?: 0
                            params["REFRESH_DATA"] = false
                            requireActivity().startActivity(intentToWithExtrasMap(requireContext(), Activities.AlertDetailActivity, params))
                        }
                    }
                }
            }

        binding.alertList.adapter = AlertListAdapter(requireContext(), list, clickListener)
        binding.alertList.layoutManager = LinearLayoutManager(requireContext())
        (binding.alertList.adapter as AlertListAdapter).notifyDataSetChanged()
        // Asked after every list rebuild. The background colour later comes from the view model's
        // isNewAlertPresent and isOldAlertPresent flags when alertsPresent emits.
        baseFragmentViewModel.getNewAndOldAlerts()
    }

    override fun initObservers() {

        // Observed against viewLifecycleOwner, so this observer is removed when the view is
        // destroyed.
        baseFragmentViewModel.alertsListData.observe(viewLifecycleOwner) {
            // Null emissions are ignored. A null alertListObj leaves the existing alertList
            // untouched, but the display data is still rebuilt from it.
            it?.let { apiDataObject ->
                apiDataObject.alertListObj?.let {
                    baseFragmentViewModel.alertList.clear()
                    baseFragmentViewModel.alertList.addAll(it)
                }
                manageAlertData()

                // The empty message appears only when there is no What's New alert and the list is
                // null or empty. For example, a What's New alert with 0 other alerts keeps the
                // list visible.
                if (apiDataObject.isWhatsNewAlertPresent.not() && (apiDataObject.alertListObj?.size ?: 0) <= 0) {
                    val message =
                        getString(R.string.TmtsNoNotifications_text, getString(R.string.MyBrand))
                    showAlertList(false, message)
                } else {
                    showAlertList(true, "")
                }
            }
        }

        // Bound to the activity's lifecycle, so it keeps observing across view recreation. Each
        // filter value re-queries the view model.
        alertListSharedViewModel.currentFilterSelected.observe(requireActivity()) {
            baseFragmentViewModel.getFilteredListData(it)
        }

        // A null or empty filter result hides the list and shows the no-notifications text with
        // the brand name inserted.
        baseFragmentViewModel.filteredList.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                manageFilteredData(it)
                showAlertList(true, "")
            } else {
                val message =
                    getString(R.string.TmtsNoNotifications_text, getString(R.string.MyBrand))
                showAlertList(false, message)
            }
        }

        baseFragmentViewModel.alertsPresent.observe(viewLifecycleOwner) {
            updateBackgroundColor()
        }

        baseFragmentViewModel.displayListData.observe(viewLifecycleOwner) { list ->
            setListData(list)
        }


    }

    /**
     * New alerts only gives background_new. Any old alerts, with or without new ones, give
     * background_old. Neither gives background_error.
     */
    private fun updateBackgroundColor() {

        if (baseFragmentViewModel.isNewAlertPresent && baseFragmentViewModel.isOldAlertPresent.not()) {
            binding.layoutList.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_new
                )
            )
        } else if (baseFragmentViewModel.isNewAlertPresent.not() && baseFragmentViewModel.isOldAlertPresent) {
            binding.layoutList.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_old
                )
            )
        } else if (baseFragmentViewModel.isNewAlertPresent && baseFragmentViewModel.isOldAlertPresent) {
            binding.layoutList.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_old
                )
            )
        } else {
            binding.layoutList.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_error
                )
            )
        }
    }

    /**
     * The two strings are the section labels for new and old alerts in the display list.
     */
    private fun manageAlertData() {
        baseFragmentViewModel.getDisplayListData(
            getString(R.string.TmtsNewAlerts_Label),
            getString(R.string.TmtsOldAlerts_Label)
        )
    }

    private fun manageFilteredData(filteredListData: List<AlertModel>?) {
        baseFragmentViewModel.alertList.clear()
        // A null filter result leaves alertList empty, so the display data built next has no
        // alerts.
        filteredListData?.let { baseFragmentViewModel.alertList.addAll(it) }

        baseFragmentViewModel.getDisplayListData(
            getString(R.string.TmtsNewAlerts_Label),
            getString(R.string.TmtsOldAlerts_Label)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen. The list is shown optimistically and the filter is
        // forced back to 1, so a filter picked before leaving is not kept.
        baseFragmentViewModel.getLocalData()
        showAlertList(true, "")
        alertListSharedViewModel.setFilter(1)
    }

    override fun onPause() {
        super.onPause()
        // Marks the alert list as viewed whenever the fragment leaves the foreground.
        baseFragmentViewModel.setAlertListViewed()
    }

    /**
     * The message is only applied when the list is hidden; callers pass "" when showing the list.
     */
    private fun showAlertList(isListVisible: Boolean, message: String) {
        if (isListVisible) {
            binding.alertList.visibility = View.VISIBLE
            binding.txtErrorMessage.visibility = View.GONE
        } else {
            binding.alertList.visibility = View.GONE
            binding.txtErrorMessage.visibility = View.VISIBLE
            binding.txtErrorMessage.text = message
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The filter menu is added only when isOV() is false. It is inflated with the activity's
        // menuInflater rather than the supplied one.
        if (baseFragmentViewModel.isOV().not())
            requireActivity().menuInflater.inflate(R.menu.alertlistmenu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_filter -> {
                alertListSharedViewModel.pushClickEvent(TaggingData("MY_NOTIFICATIONS", "CLICK_FILTERS", "OPEN_FILTERS", "MY_NOTIFICATIONS"))
                // The dialog is shown as a child of this fragment under FILTER_LIST_TAG.
                FilterAlertListDialogFragment.newInstance().show(childFragmentManager, FILTER_LIST_TAG)
                true
            }


            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returns true only when filter 1 is already active. A null filter or, say, filter 2 is reset
     * to 1 and false is returned.
     */
    override fun onBackPressed(): Boolean {
        var result = true

        val typeOfFilterApplied = alertListSharedViewModel.currentFilterSelected.value
        // Any filter other than 1 is reset to 1 instead of leaving the screen
        if (typeOfFilterApplied == null || typeOfFilterApplied != 1) {
            alertListSharedViewModel.setFilter(1)
            result = false
        }
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

}
