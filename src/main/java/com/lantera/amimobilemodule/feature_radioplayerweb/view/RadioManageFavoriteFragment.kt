/*
 * Shows a searchable list of radio stations where the user marks favourites and can open the
 * reorder screen. The list comes from the view model's LiveData, the toolbar title and search text
 * from flows, and errors from a shared flow that opens a dialog. Each heart tap goes through the
 * view model, and a refused change shows a message. Collectors run in the view lifecycle scope, so
 * they stop when the view is destroyed.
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
import com.lantera.amimobilemodule.feature_radioplayerweb.databinding.FragmentRadioManageFavoriteBinding
import com.lantera.amimobilemodule.feature_radioplayerweb.view.adapter.RadioListAdapter
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.IRadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.view.modelview.RadioListModelView
import com.lantera.amimobilemodule.feature_radioplayerweb.viewmodel.RadioManageFavoriteViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.loading.LoadingUiHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RadioManageFavoriteFragment : ABaseFragment(R.layout.fragment_radio_manage_favorite) {

    companion object {
        fun newInstance() = RadioManageFavoriteFragment()

        const val TAG = "RadioManageFavoriteFragment"
    }

    /**
     * Its block sets the list's adapter to null, dropping the RecyclerView's reference to
     * radioListAdapter.
     */
    private val binding by viewBinding(FragmentRadioManageFavoriteBinding::bind){
        list.adapter = null
    }
    private val viewModel by viewModels<RadioManageFavoriteViewModel>()
    /**
     * Assigned only in initList, so anything that calls onListLoaded must come after initList.
     */
    private lateinit var radioListAdapter: RadioListAdapter
    private var loadingUiHandler: LoadingUiHandler? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initSearch()
        initList()

        // Runs after initList because onListLoaded needs the lateinit adapter. Observing it
        // earlier could throw if LiveData already holds a value.
        viewModel.stations.observe(viewLifecycleOwner, ::onListLoaded)

        // Every error value from the view model opens a new dialog. Its button hands this fragment
        // to errorDialogCallback.
        viewLifecycleOwner.lifecycleScope.launch (Dispatchers.Main){
            viewModel.errorSharedFlow.collect{
                DialogUiManager.showErrorDialog(requireActivity(),LabelManager.getLabel("RP_10"),LabelManager.getLabel("RP_09"),
                    buttonLabel = LabelManager.getLabel("RP_11"), buttonCallback = {errorDialogCallback(this@RadioManageFavoriteFragment)})
            }
        }
        // Tied to viewLifecycleOwner, so a new handler is made each time the view is recreated.
        loadingUiHandler = LoadingUiHandler(requireActivity(), viewLifecycleOwner, viewModel.loadingLiveData)
    }

    fun initToolbar() {
        with(binding.toolbarView) {
            setLeftModule(BackButtonToolbarModule())
            viewLifecycleOwner.lifecycleScope.launch {
                // Refreshes the centered title on every new value
                viewModel.toolbarTitleFlow.collect {
                    setCenterModule(
                        TextToolbarModule(
                            text = it,
                            style = R.style.Toolbar_Title
                        )
                    )
                }
            }
        }
    }

    private fun initSearch() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every text change goes to the view model's search flow. The result of tryEmit is
            // ignored.
            binding.searchView.getTextChangeFlow().collect (viewModel.searchMutableStateFlow::tryEmit)
        }
    }

    private fun initList() {
        radioListAdapter = RadioListAdapter(object : RadioListAdapter.IRadioListAdapter {

            override fun onReorderClick() {
                requireActivity().replaceFragment(RadioSettingsFragment.newInstance(), "RadioSettingsFragment", true)
            }

            // updateFavoriteStation returns false when the change is refused. The dialog text then
            // depends on canRemoveStation: label OP_17 when it returns true, OP_16 otherwise.
            override fun onHeartClick(item: RadioListModelView) {
                val updated = viewModel.updateFavoriteStation(item)
                if (!updated) {
                    MaterialDialog(requireContext()).show {
                        message(text = LabelManager.getLabel(if(viewModel.canRemoveStation()) "OP_17" else "OP_16"))
                        positiveButton(android.R.string.ok) {
                            dismiss()
                        }
                    }
                }
            }
        })

        with(binding.list) {
            adapter = radioListAdapter
            // With no item animator, changes from submitList show at once without item animations.
            itemAnimator = null
        }
    }

    /**
     * Hands each new list to the adapter, which replaces what it shows.
     */
    private fun onListLoaded(state: List<IRadioListModelView>) {
        radioListAdapter.submitList(state)
    }

}
