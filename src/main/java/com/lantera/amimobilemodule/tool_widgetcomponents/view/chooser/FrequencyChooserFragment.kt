/*
 * Shows a list of radio frequencies passed in through the arguments, lets the user pick one and
 * returns that pick to the caller through the fragment result API. The arguments and the clicks
 * from both adapters go into FrequencyChooserViewModel. Its flows for the title, the selectable
 * radios, the action buttons and the confirm-enabled state are drawn into the toolbar and the two
 * RecyclerViews. Callers create the fragment with newInstance, listen on REQUEST_KEY and decode
 * the bundle with extractResponse.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.toArrayList
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentFrequencyChooserBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.model.frequency.RadioFrequency
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter.FrequencyFilterButtonAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.adapter.RadioFrequencyAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.GridSpacingItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.interfaces.AToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.chooser.FrequencyChooserViewModel

class FrequencyChooserFragment : ABaseFragment(R.layout.fragment_frequency_chooser) {

    /**
     * The trailing block unhooks both adapters when the binding is released, because the adapters
     * are fragment fields that outlive each view.
     */
    private val binding by viewBinding(FragmentFrequencyChooserBinding::bind) {
        list.adapter = null; buttons.adapter = null
    }

    private val viewModel by viewModels<FrequencyChooserViewModel>()

    private val radiosList by lazy {
        // A missing list becomes an empty list, but requireArguments throws if the fragment was
        // built without arguments; newInstance always sets them.
        requireArguments().getParcelableArrayList<RadioFrequency>(BUNDLE_RADIOS_LIST) ?: listOf()
    }

    private val toolbarLabelKey by lazy {
        // A missing key falls back to an empty label key.
        requireArguments().getString(BUNDLE_TOOLBAR_LABEL_KEY) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar
        viewModel.setTitleLabel(toolbarLabelKey)
        viewModel.title.collectOnLifecycle(viewLifecycleOwner) { model ->
            binding.toolbarView.setCenterModule(
                TextToolbarModule(
                    model.label,
                    model.style
                )
            )
        }

        // Assigned once the toolbar creates the confirm button view
        lateinit var confirmButtonEnabler: (Boolean) -> Unit

        // createView is the only place that assigns confirmButtonEnabler. The confirmButtonEnabled
        // collector below reads that local, so it throws if it runs before this view exists.
        binding.toolbarView.setRightModule(object : AToolbarModule() {

            override fun createView(context: Context, toolbarListener: CustomToolbar.ToolbarAction): View {


                val view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.view_item_frequency_filter_confirm_button,
                        null
                    ) as TextView

                // Captures this button so that later enabled values from the view model toggle it
                // directly.
                confirmButtonEnabler = { enabled -> view.isEnabled = enabled }

                // The click goes through the toolbar listener with the confirm id, which the
                // action listener set below handles.
                view.setOnClickListener { toolbarListener.onActionPressed(TOOLBAR_ACTION_ID_CONFIRM) }
                return view
            }

            // A no-op, so the confirm button keeps the colours from its layout.
            override fun updateColor(color: Int) = Unit
        })
        binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction {
            override fun onActionPressed(actionId: String) {
                when (actionId) {
                    TOOLBAR_ACTION_ID_CONFIRM -> {
                        // Stores the view model's current selection under BUNDLE_RESPONSE_KEY.
                        // extractResponse reads it back with !!, so it expects a non-null value
                        // here.
                        setFragmentResult(
                            REQUEST_KEY,
                            bundleOf(
                                BUNDLE_RESPONSE_KEY to viewModel.selectedRadio.value
                            )
                        )
                        // The result is set before the screen is closed, so the listener on
                        // REQUEST_KEY gets it when this fragment leaves.
                        requireActivity().onBackPressed()
                    }
                }
            }

        })
        // Enables or disables the confirm button each time the view model emits a new state.
        viewModel.confirmButtonEnabled.collectOnLifecycle(viewLifecycleOwner) {
            confirmButtonEnabler(it)
        }

        // Radios
        viewModel.setRadiosList(radiosList)
        binding.list.adapter = radiosAdapter
        // Each emitted list replaces the adapter's contents through submitList.
        viewModel.selectableRadios.collectOnLifecycle(viewLifecycleOwner) { radios ->
            radiosAdapter.submitList(radios)
        }

        // Buttons
        binding.buttons.adapter = buttonsAdapter
        // The dimension values are truncated to whole pixels, so 12.6 becomes 12.
        binding.buttons.addItemDecoration(
            GridSpacingItemDecoration(
                resources.getDimension(R.dimen.frequency_chooser_buttons_spacing_horizontal)
                    .toInt(),
                resources.getDimension(R.dimen.frequency_chooser_buttons_spacing_vertical)
                    .toInt()
            )
        )
        // The action buttons come entirely from the view model's actions flow.
        viewModel.actions.collectOnLifecycle(viewLifecycleOwner) { actions -> buttonsAdapter.submitList(actions) }
    }

    /**
     * The adapter is created with the fragment, and its lambda reads viewModel only when an item
     * is pressed, after the view exists.
     */
    private val radiosAdapter = RadioFrequencyAdapter { item ->
        viewModel.onRadoPressed(item)
    }

    /**
     * A button press passes only the item's action on to the view model.
     */
    private val buttonsAdapter = FrequencyFilterButtonAdapter { item ->
        viewModel.onAction(item.action)
    }

    companion object {
        const val TAG = "FrequencyChooserFragment"
        const val REQUEST_KEY = "bundle_frequency_chooser_request_key"
        private const val BUNDLE_RESPONSE_KEY = "bundle_frequency_chooser_response_key"
        private const val BUNDLE_RADIOS_LIST = "bundle_radios_list"
        private const val BUNDLE_TOOLBAR_LABEL_KEY = "bundle_toolbar_label_key"
        private const val TOOLBAR_ACTION_ID_CONFIRM = "TOOLBAR_ACTION_ID_CONFIRM"

        /**
         * The list is copied to an ArrayList so the bundle can store it as a parcelable list.
         */
        fun newInstance(
            toolbarLabelKey: String,
            radiosList: List<RadioFrequency>
        ) = FrequencyChooserFragment().apply {
            arguments = bundleOf(
                BUNDLE_RADIOS_LIST to radiosList.toArrayList(),
                BUNDLE_TOOLBAR_LABEL_KEY to toolbarLabelKey
            )
        }

        fun extractResponse(bundle: Bundle): RadioFrequency {
            // API 33 and later use the typed getParcelable, and older versions use the deprecated
            // untyped one. Either way, !! throws if the bundle has no response.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(BUNDLE_RESPONSE_KEY, RadioFrequency::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(BUNDLE_RESPONSE_KEY)!!
            }
        }
    }
}
