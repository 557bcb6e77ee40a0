/*
 * Shows the user's favorite contacts in a list and lets them call a contact, toggle a favorite, or
 * open the favorite management, number chooser and phone settings screens. onCreate takes a
 * permission launcher from the Koin root scope before any view exists. onViewCreated then builds
 * the toolbar and list, asks for contact-reading permission and observes the view model's
 * favorites, feeding each new list to the adapter. Taps go from adapter callbacks to the view
 * model, which decides whether to call directly, open the number chooser or show an info dialog.
 * Every call first requests CALL_PHONE, and only a full grant starts the external phone intent.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.view.phone

import android.Manifest
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentContactConfigureBinding
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.showPermissionErrorDialog
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.AddButtonModule
import com.lantera.amimobilemodule.view.phone.adapter.ContactListAdapter
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import com.lantera.amimobilemodule.viewmodel.phone.ContactConfigureViewModel

import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

class ContactConfigureFragment : ABaseFragment(R.layout.fragment_contact_configure) {

    /**
     * The trailing block sets the list's adapter back to null; the binding delegate decides when
     * it runs.
     */
    private val binding: FragmentContactConfigureBinding by viewBinding(
        FragmentContactConfigureBinding::bind
    ) {
        list.adapter = null
    }

    private val viewModel by viewModels<ContactConfigureViewModel>()

    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher

    private lateinit var favoriteContactsAdapter: ContactListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so the launcher is ready before onViewCreated and call() use it; being
        // lateinit, any earlier use throws.
        permReqLauncher = GlobalContext.get().scopeRegistry.rootScope.get<PermissionHandler>()
            .createPermissionRequestLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecycler()
        // Launched without a result callback, so nothing here reacts to a grant or a denial.
        permReqLauncher.launch(PERMISSIONS)
        // Must follow initRecycler, because onContactsLoaded uses the lateinit adapter; tying it
        // to viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.favoriteContactModelView.observe(viewLifecycleOwner, ::onContactsLoaded)
    }

    private fun initToolbar() {
        with(binding.toolbarView) {
            setRightModule(
                AddButtonModule(
                    actionId = TOOLBAR_ACTION_MANAGE_FAVORITE
                )
            )
            // Collection runs in the view's lifecycle scope and ends with it; each emitted title
            // replaces the center module.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.toolbarTitle.collect {
                    setCenterModule(
                        TextToolbarModule(
                            text = it,
                            style = R.style.Toolbar_Title
                        )
                    )
                }
            }
            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    // Only the add button's id is handled; any other action id is ignored.
                    when (actionId) {
                        TOOLBAR_ACTION_MANAGE_FAVORITE -> {
                            requireActivity().replaceFragment(
                                fragment = ContactManageFavoriteFragment.newInstance(),
                                tag = "ContactManageFavoriteFragment",
                                addToBackStack = true
                            )
                        }
                    }
                }
            })
        }
    }

    private fun initRecycler() {
        favoriteContactsAdapter = ContactListAdapter(object : ContactListAdapter.ContactListener {
            override fun onItemClick(item: FavoriteContactModelView) {
                // With several numbers, a stored favorite number is called directly. If
                // getFavoriteNumber returns null, the elvis branch opens the chooser instead; for
                // example, two numbers with no favorite set opens ContactNumberFragment.
                if(viewModel.hasMultiplePhoneNumbers(item)) {
                    viewModel.getFavoriteNumber(item)?.let(::call) ?: requireActivity().replaceFragment(
                        ContactNumberFragment.newInstance(item.contact, R.attr.backgroundSecondary),
                        tag = "ContactNumberChooserFragment",
                        addToBackStack = true
                    )
                } else {
                    // With one number that number is called; with an empty list nothing happens.
                    item.contact.numbers.firstOrNull()?.let(::call)
                }
            }

            override fun onHeartClick(item: FavoriteContactModelView) {
                // When the view model says a dialog is needed, the chooser opens so a specific
                // number can be picked. Otherwise the favorite is toggled at once, and a false
                // result from updateFavorites shows the info dialog.
                if (viewModel.isFavoriteDialogNeeded(item)) {
                    requireActivity().replaceFragment(
                        ContactNumberFragment.newInstance(item.contact, R.attr.backgroundSecondary),
                        tag = "ContactNumberChooserFragment",
                        addToBackStack = true
                    )
                } else {
                    if (viewModel.updateFavorites(item).not()) {
                        showInfoDialog()
                    }
                }
            }

            override fun onReorderClick() {
                requireActivity().replaceFragment(
                    PhoneSettingsFragment.newInstance("ME_22"),
                    tag = "PhoneSettingsFragment",
                    addToBackStack = true
                )
            }
        })
        with(binding.list) {
            adapter = favoriteContactsAdapter
            // Turning off the item animator applies list updates from submitList without
            // animation.
            itemAnimator = null
        }
    }

    private fun call(number: PhoneNumber) {
        // Permission is requested again for every call. Only when all requested permissions are
        // granted is the dialer intent started; otherwise the permission error dialog is shown.
        permReqLauncher.launch(arrayOf(Manifest.permission.CALL_PHONE)) { result ->
            if (result.isAllGranted) {
                ExternalIntentUtils.startPhoneCall(requireContext(), number.number)
            } else {
                redirectToPhoneCallPermissionErrorPage()
            }
        }
    }

    private fun onContactsLoaded(item: List<IFavoriteContactModelView>) {
        favoriteContactsAdapter.submitList(item)
    }

    private fun redirectToPhoneCallPermissionErrorPage() {
        DialogUiManager.showPermissionErrorDialog(requireActivity(), "PR_10")
    }

    private fun showInfoDialog() {
        MaterialDialog(requireContext()).apply {
            message(
                text = if (viewModel.canRemoveFromFavorites().not()) {
                    LabelManager.getLabel("OP_18")
                } else {
                    LabelManager.getLabel("OP_19")
                }
            )
            // The only button simply closes the dialog; no further action follows.
            positiveButton(android.R.string.ok) {
                dismiss()
            }
            show()
        }
    }

    companion object {
        private const val TOOLBAR_ACTION_MANAGE_FAVORITE = "TOOLBAR_ACTION_MANAGE_FAVORITE"
        /**
         * This contact-reading permission is the array passed to the launcher each time
         * onViewCreated runs.
         */
        private var PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

        const val TAG = "ContactConfigureFragment"

        /**
         * Takes no arguments, so the fragment depends only on its view model and injected
         * permission handler.
         */
        fun newInstance(): ContactConfigureFragment {
            return ContactConfigureFragment()
        }
    }
}
