/*
 * Lets the user pick one of a contact's phone numbers during onboarding. newInstance stores the
 * ContactItem in the arguments, which supply the toolbar title and the contact sent on a tap. The
 * view model belongs to the fragment tagged "FavContactListOnboardingStepHelper" when the parent
 * fragment manager holds it, so a chosen number reaches the same favorite list that feeds this
 * screen. That list is narrowed to the entry whose contact id matches, and that entry's numbers
 * fill the adapter; a tap sends the number back through updateFavoritePhoneNumber.
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.FragmentOnboardingContactNumberChooserBinding
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.OnboardingChoosePhoneNumberAdapter
import com.lantera.amimobilemodule.view.phone.modelview.FavoriteContactModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.OnboardingStep_ChooseContactsViewModel

class OnboardingContactNumberChooserFragment : ABaseFragment(R.layout.fragment_onboarding_contact_number_chooser) {

    private val binding: FragmentOnboardingContactNumberChooserBinding by viewBinding(
        FragmentOnboardingContactNumberChooserBinding::bind
    ) {
        list.adapter = null
    }

    // Shares the view model with the hosting helper fragment when it is present
    private val viewModel: OnboardingStep_ChooseContactsViewModel by viewModels(
        ownerProducer = {
            (parentFragmentManager.findFragmentByTag("FavContactListOnboardingStepHelper") ?: this) as ViewModelStoreOwner
        }
    )

    /**
     * Resolved on first access; requireArguments throws if the fragment was built without the
     * newInstance bundle.
     */
    private val contactItem by lazy { requireArguments().get(BUNDLE_CONTACT_ITEM) as ContactItem }

    private lateinit var chooserAdapter: OnboardingChoosePhoneNumberAdapter

    companion object {
        const val TAG = "OnboardingContactNumberChooserFragment"

        private const val BUNDLE_CONTACT_ITEM = "bundle_contact_item"

        fun newInstance(contactItem: ContactItem) = OnboardingContactNumberChooserFragment().apply {
            arguments = bundleOf(BUNDLE_CONTACT_ITEM to contactItem)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // The recycler must be set up before observing, because onContactLoaded uses the lateinit
        // chooserAdapter, which would throw if it were still unset.
        initRecycler()

        // Follows the favorite entry matching the displayed contact
        viewModel.favoriteContactListModelView.map { list ->
            (list.firstOrNull { it is FavoriteContactModelView && it.contact.id == contactItem.id }
                    as? FavoriteContactModelView)?.contact
        }.observe(viewLifecycleOwner, { item ->
            if (item != null) {
                // A null item means no favorite shares this contact's id, so the list keeps
                // whatever it last showed.
                onContactLoaded(item)
            }
        })
    }

    private fun initToolbar() {
        binding.toolbarView.setCenterModule(
            TextToolbarModule(
                text = contactItem.name,
                style = R.style.Toolbar_Title
            )
        )
    }

    private fun initRecycler() {
        chooserAdapter = OnboardingChoosePhoneNumberAdapter(
            listener = object : OnboardingChoosePhoneNumberAdapter.IListener {
                override fun onItemClick(number: String) {
                    // Builds the favorite from the argument contact rather than the one last
                    // observed, and passes the tapped number string as it is.
                    viewModel.updateFavoritePhoneNumber(FavoriteContactModelView(contactItem, false), number)
                }
            }
        )
        binding.list.adapter = chooserAdapter
    }

    private fun onContactLoaded(contactItem: ContactItem) {
        // The numbers come from the favorite's copy of the contact, so changes made in the view
        // model show here.
        chooserAdapter.submitList(contactItem.numbers)
    }
}
