/*
 * Shows a scrollable contact list whose title label key, reorder flag and background color
 * attribute come from the arguments that newInstance packs into a Bundle. onViewCreated paints the
 * background, builds the toolbar and adapter, requests contact-read permission, initialises the
 * view model and then feeds its observed list into the adapter. Row taps either call a number,
 * which first requests CALL_PHONE, or open ContactNumberFragment so one can be picked. The toolbar
 * letter button opens LetterChooserFragment, and the letter it sends back under
 * "bundle_letter_list" scrolls the list to that letter's header.
 */
package com.lantera.amimobilemodule.view.phone

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentContactListBinding
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.showPermissionErrorDialog
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.phone.adapter.ContactListAdapter
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import com.lantera.amimobilemodule.viewmodel.phone.ContactListViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class ContactListFragment : ABaseFragment(R.layout.fragment_contact_list) {

    private val binding: FragmentContactListBinding by viewBinding(
        FragmentContactListBinding::bind
    ) { list.adapter = null }

    /**
     * Read lazily from the arguments, so the fragment must be created through newInstance or
     * requireArguments throws; a missing key yields 0.
     */
    private val backgroundColorAttr: Int by lazy {
        requireArguments().getInt(BUNDLE_BACKGROUND_COLOR_ATTR_KEY)
    }

    /**
     * Resolved from the Koin global container on first use, which is the launch call in
     * onViewCreated, so the view's setup comes before any permission request.
     */
    private val permReqLauncher: PermissionHandler.PermissionRequestLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this)
    }

    private val viewModel: ContactListViewModel by viewModels()
    /**
     * Assigned in initRecycler, which onViewCreated runs before registering the observer, so
     * onContactsLoaded never sees it uninitialised.
     */
    private lateinit var favoriteContactsAdapter: ContactListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setBackgroundColor(view.context.getColorFromAttr(backgroundColorAttr))
        initToolbar()
        initRecycler()
        // No callback is passed here, so this fragment does nothing itself with the
        // contact-permission outcome.
        permReqLauncher.launch(PERMISSIONS)
        // Reordering stays disabled when the flag is absent from the arguments.
        viewModel.init(requireArguments().getBoolean(BUNDLE_REORDER_KEY, false))
        viewModel.favoriteContactModelView.observe(viewLifecycleOwner, ::onContactsLoaded)
        // A null letter from the chooser is ignored, leaving the scroll position unchanged.
        setFragmentResultListener("bundle_letter_list") { _, bundle ->
            val letter = LetterChooserFragment.extractResponse(bundle)
            letter?.let { scrollToHeader(it) }
        }
    }

    private fun initToolbar() {
        binding.toolbarView.apply {
            setRightModule(ABCButtonToolbarModule(TOOLBAR_ACTION_LETTER_FILTER))
            setActionListener(object : CustomToolbar.ToolbarAction {
                override fun onActionPressed(actionId: String) {
                    when (actionId) {
                        TOOLBAR_ACTION_LETTER_FILTER -> {
                            // The chooser gets the letters the view model currently reports, so it
                            // can only offer letters present in the list.
                            requireActivity().replaceFragment(LetterChooserFragment.newInstance("PP_04", viewModel.getLetters()), TAG, true)
                        }
                    }
                }
            })
        }
        // Collected in the view lifecycle scope, so it stops when the view is destroyed; each
        // emitted label replaces the centre title, and a missing key looks up an empty label key.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow(requireArguments().getString(BUNDLE_TITLE_KEY, "")).collect {
                binding.toolbarView.setCenterModule(TextToolbarModule(it, R.style.Toolbar_Title))
            }
        }
    }

    private fun initRecycler() {
        favoriteContactsAdapter = ContactListAdapter(object : ContactListAdapter.ContactListener {
            override fun onItemClick(item: FavoriteContactModelView) {
                // With several numbers, a stored favourite number is dialled directly and
                // otherwise the user picks one; with one number it is dialled, and with none the
                // tap does nothing.
                if (viewModel.hasMultiplePhoneNumbers(item)) {
                    viewModel.getFavoriteNumber(item)
                        ?.let { call(it) }
                        ?: requireActivity().replaceFragment(ContactNumberFragment.newInstance(item.contact, backgroundColorAttr), "ContactNumberChooserFragment", true)
                } else {
                    item.contact.numbers.firstOrNull()?.let { call(it) }
                }
            }

            override fun onHeartClick(item: FavoriteContactModelView) {
                // When the view model asks for a dialog, the number chooser opens instead of
                // toggling the favourite directly.
                if (viewModel.isFavoriteDialogNeeded(item)) {
                    requireActivity().replaceFragment(ContactNumberFragment.newInstance(item.contact, backgroundColorAttr), "ContactNumberChooserFragment", true)
                } else {
                    // A false result means the favourites were not changed, and the user is told
                    // why through the info dialog.
                    if (!viewModel.updateFavorites(item)) {
                        showInfoDialog()
                    }
                }
            }

            override fun onReorderClick() {
                requireActivity().replaceFragment(PhoneSettingsFragment.newInstance("ME_22"), "PhoneSettingsFragment", true)
            }
        })
        binding.list.apply {
            adapter = favoriteContactsAdapter
            // Removing the animator stops rows from animating when submitList swaps in a new list.
            itemAnimator = null
        }
    }

    private fun call(item: PhoneNumber) {
        // Permission is requested on every call attempt; only a full grant starts the call, and
        // any denial opens the permission error dialog.
        permReqLauncher.launch(arrayOf(Manifest.permission.CALL_PHONE)) {
            if (it.isAllGranted) {
                ExternalIntentUtils.startPhoneCall(requireContext(), item.number)
            } else {
                redirectToPhoneCallPermissionErrorPage()
            }
        }
    }

    private fun onContactsLoaded(item: List<IFavoriteContactModelView>) {
        favoriteContactsAdapter.submitList(item)
    }

    private fun showInfoDialog() {
        MaterialDialog(requireContext()).apply {
            message(
                text = LabelManager.getLabel(
                    if (viewModel.canRemoveFromFavorites()) {
                        "OP_19"
                    } else {
                        "OP_18"
                    }
                )
            )
            positiveButton(android.R.string.ok, click = { dismiss() })
            show()
        }
    }

    private fun scrollToHeader(letter: String) {
        val position = viewModel.findHeaderPosition(letter)
        // Only non-negative positions scroll, so a letter with no header, reported as -1 or below,
        // leaves the list where it is.
        if (position > -1) binding.list.scrollToPosition(position)
    }

    private fun redirectToPhoneCallPermissionErrorPage() {
        DialogUiManager.showPermissionErrorDialog(requireActivity(), "PR_10")
    }

    companion object {
        const val TAG = "ContactListFragment"

        private var PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

        private const val BUNDLE_TITLE_KEY = "bundle_title_key"
        private const val BUNDLE_REORDER_KEY = "bundle_reorder_key"
        private const val BUNDLE_BACKGROUND_COLOR_ATTR_KEY = "bundle_background_color_attr_key"

        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        /**
         * The three values are stored under the keys read back lazily in onViewCreated and
         * initToolbar.
         */
        fun newInstance(titleKey: String, reorderEnabled: Boolean, backgroundColorAttr: Int) = ContactListFragment().apply {
            arguments = bundleOf(
                BUNDLE_TITLE_KEY to titleKey,
                BUNDLE_REORDER_KEY to reorderEnabled,
                BUNDLE_BACKGROUND_COLOR_ATTR_KEY to backgroundColorAttr,
            )
        }
    }
}
