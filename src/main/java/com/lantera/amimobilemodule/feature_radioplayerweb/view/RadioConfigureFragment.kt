/*
 * Builds the radio station configuration screen: a toolbar, a station list and dialogs, all fed by
 * RadioConfigureViewModel. onViewCreated wires the toolbar and the list first. It then subscribes
 * to the view model's stations LiveData, error flow, title flow and loading LiveData, each scoped
 * to the view lifecycle. Station lists from the view model go straight to the list adapter, while
 * heart taps go back to the view model, which may refuse them. Toolbar and list actions replace
 * this screen with the favorite-management or settings fragment.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioConfigureBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioListAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioConfigureViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.AddButtonModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RadioConfigureFragment :
    ABaseFragment(R.layout.fragment_radio_configure) {

    private val viewModel: RadioConfigureViewModel by viewModels()
    /**
     * The block given to the delegate clears the list's adapter when the delegate calls it, so the
     * RecyclerView keeps no link to radioListAdapter afterward.
     */
    private val binding by viewBinding(FragmentRadioConfigureBinding::bind) {
        list.adapter = null
    }

    /**
     * Set only in initList, and onListLoaded reads it, so initList must run before the stations
     * observer is registered.
     */
    private lateinit var radioListAdapter: RadioListAdapter

    private var loadingUiHandler: LoadingUiHandler? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initList()
        viewModel.stations.observe(viewLifecycleOwner, ::onListLoaded)
        // Each error emitted while the view exists opens a dialog whose single button leaves the
        // screen through the activity's back handling; collection stops when the view lifecycle
        // scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.errorSharedFlow.collect {
                DialogUiManager.showErrorDialog(
                    requireActivity(),
                    LabelManager.getLabel("RP_10"),
                    LabelManager.getLabel("RP_09"),
                    buttonLabel = LabelManager.getLabel("RP_11"),
                    buttonCallback = { requireActivity().onBackPressed() }
                )
            }
        }

        // Built last, from the view lifecycle owner and the view model's loading LiveData; the
        // field keeps the handler for the life of the view.
        loadingUiHandler =
            LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }

    private fun initToolbar() {
        binding.toolbarView.apply {
            setLeftModule(BackButtonToolbarModule())
            viewLifecycleOwner.lifecycleScope.launch {
                // Every title the flow emits replaces the toolbar's center module through
                // ToolbarTitleCollector.
                viewModel.toolbarTitleFlow.collect(
                    ToolbarTitleCollector(this@apply)
                )
            }
            setRightModule(AddButtonModule(TOOLBAR_ACTION_MANAGE_FAVORITE))
            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    // Only the add button's id is handled; any other action id is ignored.
                    when (actionId) {
                        TOOLBAR_ACTION_MANAGE_FAVORITE -> requireActivity().replaceFragment(
                            RadioManageFavoriteFragment.newInstance(),
                            "RadioManageFavoriteFragment",
                            true
                        )
                    }
                }
            })
        }
    }

    private fun initList() {
        radioListAdapter = RadioListAdapter(object : RadioListAdapter.IRadioListAdapter {
            override fun onHeartClick(item: RadioListModelView) {
                // A false result means the view model refused the change, and the message then
                // depends on canRemoveStation: for example, a refusal with canRemoveStation true
                // shows label OP_17, otherwise OP_16.
                if (!viewModel.updateFavoriteStation(item)) {
                    MaterialDialog(requireContext()).show {
                        message(
                            text = LabelManager.getLabel(
                                if (viewModel.canRemoveStation()) "OP_17"
                                else "OP_16"
                            )
                        )
                        positiveButton(android.R.string.ok, click = { dismiss() })
                    }

                }
            }

            override fun onReorderClick() {
                requireActivity().replaceFragment(
                    RadioSettingsFragment.newInstance(),
                    "RadioSettingsFragment",
                    true
                )
            }
        })
        val list = binding.list
        list.adapter = radioListAdapter
        // With a null animator, submitted list changes show without item animations.
        list.itemAnimator = null

    }

    private fun onListLoaded(items: List<IRadioListModelView>) {
        radioListAdapter.submitList(items)
    }

    companion object {
        const val TAG = "RadioConfigureFragment"
        /**
         * The same string is given to AddButtonModule and matched in onActionPressed, so both uses
         * must stay equal.
         */
        private const val TOOLBAR_ACTION_MANAGE_FAVORITE =
            "toolbar_action_manage_favorite"

        fun newInstance(): RadioConfigureFragment =
            RadioConfigureFragment()
    }
}
