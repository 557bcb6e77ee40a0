/*
 * Lists one contact's phone numbers, lets the user mark a favorite number, and dials a number once
 * the CALL_PHONE permission is granted. newInstance stores the contact and a color attribute in
 * the arguments, and the lazy properties read them back. The view model is built from that
 * contact, and its contact LiveData fills the list adapter. A heart tap goes to the view model,
 * and a false result opens a dialog whose text depends on canRemoveFromFavorites.
 */
package com.lantera.amimobilemodule.view.phone

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentContactNumberBinding
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.phone.adapter.ContactNumberAdapter
import com.lantera.amimobilemodule.viewmodel.phone.ContactNumberViewModel
import org.koin.core.context.GlobalContext

/**
 * Fragment, which lists detailed numbers for concrete contact.
 *
 * Here can be called, chosen as favorite etc.
 */
class ContactNumberFragment : ABaseFragment(R.layout.fragment_contact_number) {

    /**
     * The block clears the list's adapter. initRecycler attaches a new adapter each time the view
     * is created.
     */
    private val binding by viewBinding(FragmentContactNumberBinding::bind) {
        list.adapter = null
    }

    /**
     * The factory reads contactItem, so the arguments set by newInstance must exist before the
     * view model is first accessed.
     */
    private val viewModel by viewModels<ContactNumberViewModel> { ContactNumberViewModel.factory(contactItem) }

    /**
     * Resolves PermissionHandler from Koin's global container and builds a launcher bound to this
     * fragment. onViewCreated touches it so it exists before any number is tapped.
     */
    private val permReqLauncher by lazy<PermissionHandler.PermissionRequestLauncher>(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this)
    }

    private val contactItem by lazy {
        // Throws if the key is missing, because a null value cannot be cast to ContactItem.
        requireArguments().get(BUNDLE_CONTACT_ITEM) as ContactItem
    }

    private val backgroundColorAttr by lazy {
        // getInt returns 0 when the key is absent.
        requireArguments().getInt(BUNDLE_BACKGROUND_COLOR_ATTR_KEY)
    }

    /**
     * Assigned in initRecycler. onViewCreated calls initRecycler before observing the contact, so
     * onContactLoaded never sees it uninitialized.
     */
    private lateinit var chooserAdapter: ContactNumberAdapter

    //region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundColor(view.context.getColorFromAttr(backgroundColorAttr))
        initToolbar()
        initRecycler()

        // Creates the permission launcher up front
        @Suppress("UNUSED_EXPRESSION") permReqLauncher

        viewModel.contact.observe(viewLifecycleOwner, this::onContactLoaded)
    }

    //endregion

    //region Data

    private fun onContactLoaded(contact: ContactItem) {
        chooserAdapter.submitList(contact.numbers)
    }

    //endregion

    //region UI

    private fun initToolbar() {
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                    contactItem.name,
                    R.style.Toolbar_Title
            )
        )
    }

    private fun initRecycler() {
        chooserAdapter = ContactNumberAdapter(object : ContactNumberAdapter.INumberChooserAdapter {
            override fun onHeartClick(number: String) {
                // A false result means the favorite change was not applied, so the dialog explains
                // why.
                if (!viewModel.updateFavoritePhoneNumber(number)) {
                    showInfoDialog()
                }
            }

            override fun onItemClick(number: String) {
                call(number)
            }

        })

        binding.list.adapter = chooserAdapter
    }

    private fun showInfoDialog() {
        MaterialDialog(requireContext()).show {
            // Shows label OP_18 when the number cannot be removed from favorites, and OP_19
            // otherwise.
            message(
                    text = if (!viewModel.canRemoveFromFavorites) LabelManager.getLabel("OP_18") else LabelManager.getLabel("OP_19")
            )
            positiveButton(android.R.string.ok, click = { dismiss() })
        }
    }

    //endregion

    private fun call(number: String) = permReqLauncher.launch(arrayOf(Manifest.permission.CALL_PHONE)) {
        // The call starts only if every requested permission is granted. On denial nothing
        // happens.
        if (it.isAllGranted) ExternalIntentUtils.startPhoneCall(requireContext(), number)
    }

    companion object {
        const val TAG = "ContactNumberChooserFragment"
        private const val BUNDLE_CONTACT_ITEM = "bundle_contact_item"
        private const val BUNDLE_BACKGROUND_COLOR_ATTR_KEY = "bundle_background_color_attr_key"

        /**
         * backgroundColor is later resolved with getColorFromAttr, so callers pass a theme
         * attribute id rather than a color value.
         */
        fun newInstance(contactItem: ContactItem, backgroundColor: Int) = ContactNumberFragment().apply {
            arguments = bundleOf(
                BUNDLE_CONTACT_ITEM to contactItem,
                BUNDLE_BACKGROUND_COLOR_ATTR_KEY to backgroundColor
            )
        }
    }

}
