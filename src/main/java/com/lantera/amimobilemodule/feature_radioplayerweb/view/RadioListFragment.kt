/*
 * Shows the list of radio stations, set up through newInstance, which stores the title label key,
 * the reorder flag and the background colour in the arguments that onViewCreated reads back.
 * onViewCreated builds the toolbar and the list, then starts the view model with the reorder flag
 * and observes its stations, errors and loading state. The toolbar letter button opens a letter
 * chooser fed with the view model's letters, and the chosen letter comes back through a fragment
 * result that scrolls the list to that header. Adapter callbacks open the settings page or toggle
 * a favourite station, with a message when the change is refused.
 */
package com.lantera.amimobilemodule.feature_radioplayerweb.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.feature_radioplayerweb.R
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioListBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioListAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioListViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Page affichant la liste des stations disponibles.
 * Composée de :
 *  - Une toolbar
 *  - Une liste de stations disponibles
 *  - Un chooser de header
 */
internal class RadioListFragment : ABaseFragment(R.layout.fragment_radio_list) {
    companion object {
        const val TAG = "RadioListFragment"

        /** Clé du titre de la page. */
        private const val BUNDLE_TITLE_KEY = "bundle_title_key"
        /** Clé de la gestion du réordonnancement. */
        private const val BUNDLE_REORDER_KEY = "bundle_reorder_key"
        /** Clé de la couleur de fond. */
        private const val BUNDLE_BACKGROUND_COLOR_KEY = "bundle_background_color_key"

        /** Action de la toolbar permettant de sélectionner un header */
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        /**
         * Factory pour la création du fragment.
         * @param titleKey clé de la language
         * @param backgroundColor couleur du fond
         * @return le fragment
         */
        fun newInstance(
            titleKey: String,
            reorderEnabled: Boolean,
            backgroundColor: Int
        ) = RadioListFragment().apply {
            // onViewCreated reads these with requireArguments, so an instance created without
            // newInstance throws an IllegalStateException there.
            arguments = bundleOf(
                BUNDLE_TITLE_KEY to titleKey,
                BUNDLE_REORDER_KEY to reorderEnabled,
                BUNDLE_BACKGROUND_COLOR_KEY to backgroundColor
            )
        }
    }

    /**
     * The binding is made with bind on the fragment's existing view rather than by inflating a new
     * one, and its trailing block sets the list's adapter to null.
     */
    private val binding: FragmentRadioListBinding by viewBinding(FragmentRadioListBinding::bind) {
        list.adapter = null
    }
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but is not shared with other screens.
     */
    private val viewModel: RadioListViewModel by viewModels()

    private var loadingUiHandler: LoadingUiHandler? = null
    /**
     * Assigned only in initList, so onListLoaded must not run before initList has run.
     */
    private lateinit var radioListAdapter: RadioListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Background color
        binding.root.setBackgroundColor(requireArguments().getInt(BUNDLE_BACKGROUND_COLOR_KEY))
        // Toolbar
        initToolbar()
        // Liste
        initList()
        // Observe view model
        viewModel.init(requireArguments().getBoolean(BUNDLE_REORDER_KEY, false))
        // This is registered after initList so that the first stations value finds
        // radioListAdapter already set.
        viewModel.stations.observe(viewLifecycleOwner, ::onListLoaded)
        // Collecting in the view lifecycle scope stops when the view is destroyed, and each error
        // emission opens its own dialog.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewModel.errorSharedFlow.collect {
                DialogUiManager.showErrorDialog(
                    requireActivity(),
                    LabelManager.getLabel("RP_10"),
                    LabelManager.getLabel("RP_09"),
                    buttonLabel = LabelManager.getLabel("RP_11")
                ) {
                    // The dialog's button leaves this page, because it has no usable list after an
                    // error.
                    requireActivity().onBackPressed()
                }
            }
        }

        // Sur le retour de la liste de lettres
        setFragmentResultListener("bundle_letter_list") { _, bundle ->
            LetterChooserFragment.extractResponse(bundle)?.let {
                // A null response from the chooser is ignored and the list stays where it is.
                scrollToHeader(it)
            }
        }

        // Loading
        loadingUiHandler = LoadingUiHandler(
            requireActivity(),
            viewLifecycleOwner,
            *arrayOf(viewModel.loadingLiveData)
        )
    }

    private fun initToolbar() {
        with(binding.toolbarView) {
            setLeftModule(BackButtonToolbarModule())
            // The action id given to this module is the same one the listener below compares
            // against.
            setRightModule(ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER))
            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    if (actionId == TOOLBAR_ACTION_LETTER_FILTER) {
                        // The chooser gets the label key RP_02 and the view model's current
                        // letters, and its answer is read with
                        // LetterChooserFragment.extractResponse by the listener registered in
                        // onViewCreated.
                        requireActivity().replaceFragment(
                            LetterChooserFragment.newInstance("RP_02", viewModel.letters),
                            TAG,
                            true
                        )
                    }
                }
            })
        }
    }

    private fun initList() {
        // Libellé
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission of the title label flow replaces the toolbar's centre module, so the
            // title follows later label updates.
            LabelManager.getLabelFlow(requireArguments().getString(BUNDLE_TITLE_KEY, ""))
                .collect {
                    binding.toolbarView.setCenterModule(TextToolbarModule(it, R.style.Toolbar_Title))
                }
        }
        // Liste
        radioListAdapter =
            RadioListAdapter(object : RadioListAdapter.IRadioListAdapter {
                override fun onReorderClick() {
                    requireActivity().replaceFragment(
                        RadioSettingsFragment.newInstance(),
                        "RadioSettingsFragment",
                        true
                    )
                }

                override fun onHeartClick(item: RadioListModelView) {
                    // A false return means the favourite change was refused; the message is then
                    // OP_17 when canRemoveStation is true and OP_16 otherwise.
                    if (!viewModel.updateFavoriteStation(item)) {
                        MaterialDialog(requireContext()).show {
                            message(
                                text = LabelManager.getLabel(
                                    if (viewModel.canRemoveStation()) "OP_17" else "OP_16"
                                )
                            )
                            positiveButton(android.R.string.ok) {
                                dismiss()
                            }
                        }
                    }
                }
            })
        binding.list.also {
            it.adapter = radioListAdapter
            // With no item animator, updates from submitList appear at once, with no change
            // animations.
            it.itemAnimator = null
        }
    }

    /**
     * Scroll au header de la lettre.
     * @param letter lettre
     */
    private fun scrollToHeader(letter: String) {
        viewModel.getHeaderPosition(letter).let {
            // -1 marks a letter with no header; for example, a letter absent from the list gives
            // -1 and nothing scrolls.
            if (it > -1) binding.list.scrollToPosition(it)
        }
    }

    /**
     * Callback appelé lorsque la liste d'éléments est chargée.
     * @param newList nouvelle liste d'éléments
     */
    private fun onListLoaded(newList: List<IRadioListModelView>) {
        // Each new stations value from the view model replaces the list shown by the adapter.
        radioListAdapter.submitList(newList)
    }
}
