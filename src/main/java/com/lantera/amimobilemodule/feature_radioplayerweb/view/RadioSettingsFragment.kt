/*
 * A settings screen lists stations and lets the user reorder them by dragging rows, saving the
 * order when the user presses back. The list shown comes from the view model's favoriteStations
 * live data. Each drag move is reported back through updatePosition, and the back callback calls
 * save before leaving. The toolbar title follows a label flow for the life of the view.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioSettingsBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.repository.model.Station
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioSettingsAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioSettingsViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.DragItemCallback
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule

import kotlinx.coroutines.launch

class RadioSettingsFragment : ABaseFragment(R.layout.fragment_radio_settings) {

    /**
     * The block runs when the binding is released. It detaches the adapter and the touch helper,
     * so the list no longer refers to them after the view is gone.
     */
    private val binding by viewBinding(FragmentRadioSettingsBinding::bind) {
        list.adapter = null
        itemTouchHelper.attachToRecyclerView(null)
    }

    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var radioSettingsAdapter: RadioSettingsAdapter

    private val viewModel: RadioSettingsViewModel by viewModels()

    companion object {
        const val TAG = "RadioSettingsFragment"
        fun newInstance(): RadioSettingsFragment = RadioSettingsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // init has to run before this line, because onStationLoaded uses the lateinit
        // radioSettingsAdapter that init assigns. Observing with viewLifecycleOwner ties the
        // subscription to this view instance.
        viewModel.favoriteStations.observe(viewLifecycleOwner, ::onStationLoaded)
    }

    private fun init() {
        binding.toolbarView.setLeftModule(BackButtonToolbarModule())
        viewLifecycleOwner.lifecycleScope.launch {
            // Each label emitted replaces the center module, so the title follows label changes
            // until the view lifecycle scope is cancelled.
            LabelManager.getLabelFlow("ME_23").collect {
                binding.toolbarView.setCenterModule(
                    TextToolbarModule(
                        it,
                        R.style.Toolbar_Title,
                    )
                )
            }
        }

        // The from and to positions of a drag go straight to the view model, which holds the
        // order.
        itemTouchHelper = ItemTouchHelper(DragItemCallback { fromPosition, toPosition ->
            viewModel.updatePosition(fromPosition, toPosition)
        })

        // Dragging a row hands its view holder to the touch helper
        radioSettingsAdapter = RadioSettingsAdapter(RadioSettingsAdapter.Listener(itemTouchHelper::startDrag))

        binding.list.run {
            adapter = radioSettingsAdapter
            // With the animator cleared, no item animations run when rows change.
            itemAnimator = null
            itemTouchHelper.attachToRecyclerView(this)
            addItemDecoration(VerticalSpaceItemDecoration(0, 8.dp))
        }

        // Persist the new order before leaving the screen
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.save()
                    // The callback turns itself off before dispatching back again, so that call
                    // passes on to the next handler instead of returning here.
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        )
    }

    private fun onStationLoaded(item: List<Station>) {
        radioSettingsAdapter.submitList(item)
    }

}
