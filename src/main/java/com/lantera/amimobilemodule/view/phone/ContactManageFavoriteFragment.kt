/*
 * Shows the user's favorite contacts with a search field, lets the user call a contact or toggle a
 * favorite, and opens phone settings for reordering. The permission launcher is created in
 * onCreate, so it already exists when onViewCreated requests contact access and when later taps
 * start calls. Search text flows into the view model's state flow. The view model's
 * contactModelViewList flows back into the adapter and the hint label. The view model makes the
 * decisions about favorites and numbers, and the number chooser fragment opens whenever it cannot
 * settle on one number.
 */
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
import com.lantera.amimobilemodule.databinding.FragmentContactManageFavoriteBinding
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.showPermissionErrorDialog
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.view.phone.adapter.ContactListAdapter
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import com.lantera.amimobilemodule.viewmodel.phone.ContactManageFavoriteViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class ContactManageFavoriteFragment : ABaseFragment(R.layout.fragment_contact_manage_favorite) {

    private val viewModel: ContactManageFavoriteViewModel by viewModels()
    /**
     * The second argument runs against the binding and sets the list's adapter to null, so the
     * RecyclerView stops holding the adapter and its listener.
     */
    private val binding by viewBinding(FragmentContactManageFavoriteBinding::bind, {
        list.adapter = null
    })

    /**
     * This is assigned in initRecycler, which onViewCreated runs before it registers the observer
     * that calls onContactsLoaded.
     */
    private lateinit var favoriteContactsAdapter: ContactListAdapter
    /**
     * The contacts-read request and every call attempt share this launcher.
     */
    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is resolved from Koin's global context, and get throws if no PermissionHandler
        // definition is registered.
        permReqLauncher = GlobalContext.get()
            .get<PermissionHandler>()
            .createPermissionRequestLauncher(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initSearch()
        initRecycler()

        // Request the permission to read the contacts
        permReqLauncher.launch(PERMISSIONS)

        // This is registered last because onContactsLoaded needs the adapter. Tying it to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.contactModelViewList.observe(viewLifecycleOwner, this::onContactsLoaded)
    }

    private fun initToolbar() {
        val toolbar = binding.toolbarView

        // Each label emission replaces the centered toolbar title, and collection is cancelled
        // along with the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("OP_9").collect(ToolbarTitleCollector(toolbar))
        }
    }

    private fun initSearch() {
        viewLifecycleOwner.lifecycleScope.launch {
            // tryEmit never suspends, so the text-change collector does not wait on the view
            // model.
            binding.searchView.getTextChangeFlow().collect(viewModel.searchMutableStateFlow::tryEmit)
        }
    }

    private fun initRecycler() {
        val adapterListener = object : ContactListAdapter.ContactListener {
            override fun onItemClick(item: FavoriteContactModelView) {
                // For a contact with several numbers, a stored favorite number is dialled
                // directly. Otherwise, the number chooser opens so the user can pick a number.
                if (viewModel.hasMultiplePhoneNumbers(item)) {
                    viewModel.getFavoriteNumber(item)?.let {
                        call(it)
                    } ?: requireActivity().replaceFragment(
                        ContactNumberFragment.newInstance(
                            item.contact,
                            R.attr.backgroundSecondary,
                        ),
                        "ContactNumberChooserFragment",
                        true
                    )
                } else {
                    // A single-number contact dials that number, and a contact with no numbers
                    // does nothing.
                    item.contact.numbers.firstOrNull()?.let(::call)
                }
            }

            override fun onHeartClick(item: FavoriteContactModelView) {
                // A needed dialog opens the number chooser instead of toggling. updateFavorites
                // returns a nullable Boolean, and only an explicit false shows the info dialog,
                // while true or null do nothing.
                if (viewModel.isFavoriteDialogNeeded(item)) {
                    requireActivity().replaceFragment(
                        ContactNumberFragment.newInstance(
                            item.contact,
                            R.attr.backgroundSecondary,
                        ),
                        "ContactNumberChooserFragment",
                        true
                    )
                } else if (viewModel.updateFavorites(item) == false) {
                    showInfoDialog()
                }
            }

            override fun onReorderClick() {
                requireActivity().replaceFragment(
                    PhoneSettingsFragment.newInstance("ME_22"),
                    "PhoneSettingsFragment",
                    true
                )
            }
        }
        favoriteContactsAdapter = ContactListAdapter(adapterListener)
        binding.list.adapter = favoriteContactsAdapter
        // With the item animator removed, items change without animation when a new list is
        // submitted.
        binding.list.itemAnimator = null
    }


    private fun call(number: PhoneNumber) {
        // CALL_PHONE is requested on every call attempt. The number is dialled only if all
        // requested permissions are granted, and otherwise the permission error dialog appears.
        permReqLauncher.launch(arrayOf(Manifest.permission.CALL_PHONE)) {
            if (it.isAllGranted) {
                ExternalIntentUtils.startPhoneCall(
                    requireContext(),
                    number.number,
                )
            } else {
                redirectToPhoneCallPermissionErrorPage()
            }
        }
    }

    /**
     * An empty list sets the hint key to "OP_22", and any non-empty list sets it to "OP_10".
     */
    private fun onContactsLoaded(favoriteContactsList: List<IFavoriteContactModelView>) {
        // Update hint
        binding.hint.setTextKey(
            if (favoriteContactsList.isEmpty()) {
                "OP_22"
            } else {
                "OP_10"
            }
        )

        favoriteContactsAdapter.submitList(favoriteContactsList)
    }

    private fun showInfoDialog() {
        MaterialDialog(requireContext()).show {
            // canRemoveFromFavorites is read at the moment the dialog is built, which is right
            // after updateFavorites returned false.
            val message = if (viewModel.canRemoveFromFavorites()) {
                "OP_19"
            } else {
                "OP_18"
            }.let(LabelManager::getLabel)

            message(text = message)
            positiveButton(android.R.string.ok, click = { dismiss() })
        }
    }

    private fun redirectToPhoneCallPermissionErrorPage() {
        DialogUiManager.showPermissionErrorDialog(requireActivity(), "PR_10")
    }

    // -- STATIC --

    companion object {

        const val TAG = "ContactManageFavoriteFragment"
        private var PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

        fun newInstance(): ContactManageFavoriteFragment {
            return ContactManageFavoriteFragment()
        }
    }

}
