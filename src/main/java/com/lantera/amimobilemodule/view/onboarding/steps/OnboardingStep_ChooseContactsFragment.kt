/*
 * Runs the onboarding step in which the user picks favorite contacts from a list shown under a
 * stepper header. On view creation it requests the contact and phone permissions. If READ_CONTACTS
 * is refused, it records the step as skipped and asks the parent fragment to route onward. Once
 * READ_CONTACTS is enabled, it feeds the shared step helper's favorite-contact flow into its own
 * view model, whose LiveData drive the list and the confirm button. Confirming stores the
 * selection in the step helper, then either moves on (zero or one favorite) or opens the sort
 * screen (two or more).
 */
package com.lantera.amimobilemodule.view.onboarding.steps

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.carousell.concatadapterextension.ConcatItemDecoration
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.safe
import com.lantera.amimobilemodule.basics_common.commons.extensions.wrapToList
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.orEmpty
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceSiblingFragment
import com.lantera.amimobilemodule.databinding.FragmentOnboardingStepChooseContactsBinding
import com.lantera.amimobilemodule.persistence.Condition
import com.lantera.amimobilemodule.persistence.VehiclePreferences
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser.LetterChooserFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter.OnboardingStep_StepperAdapter
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.ABCButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.custom.LogoToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.onboarding.OnboardingMainViewModel
import com.lantera.amimobilemodule.view.onboarding.steps.adapter.OnboardingFavoriteContactsAdapter
import com.lantera.amimobilemodule.view.phone.modelview.IFavoriteContactModelView
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.OnboardingStep_ChooseContactsViewModel
import com.lantera.amimobilemodule.viewmodel.onboarding.steps.helper.FavContactListOnboardingStepHelper

import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent

internal class OnboardingStep_ChooseContactsFragment: ABaseFragment(R.layout.fragment_onboarding_step_choose_contacts)
{
    companion object
    {
        // Action id given to the ABC toolbar button and matched again in the toolbar listener, so
        // both uses must share this constant.
        private const val TOOLBAR_ACTION_LETTER_FILTER = "TOOLBAR_ACTION_LETTER_FILTER"

        // listOfNotNull drops the null entry, so READ_PHONE_STATE is requested only on API 30 (R)
        // and later. READ_CONTACTS must stay first, because onViewCreated reads it as
        // PERMISSIONS[0].
        private val PERMISSIONS = listOfNotNull(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.ANSWER_PHONE_CALLS,
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Manifest.permission.READ_PHONE_STATE else null,
        ).toTypedArray()

        fun newInstance(): OnboardingStep_ChooseContactsFragment =
            OnboardingStep_ChooseContactsFragment()
    }

    private lateinit var onboardingFavoriteContactsAdapter: OnboardingFavoriteContactsAdapter
    private lateinit var onboardingStepperAdapter: OnboardingStep_StepperAdapter

    /**
     * Scoped to the parent fragment, so this step shares the view model instance, and its step
     * helpers, with the other steps under the same parent.
     */
    private val onboardingMainViewModel: OnboardingMainViewModel by viewModels({ requireParentFragment() })
    /**
     * The unchecked cast throws if the helper stored under this key is not a
     * FavContactListOnboardingStepHelper. Being lazy, it fails on first use rather than at
     * construction.
     */
    private val stepHelper by lazy { onboardingMainViewModel.getStepHelper("FavContactListOnboardingStepHelper") as FavContactListOnboardingStepHelper }
    private val viewModel: OnboardingStep_ChooseContactsViewModel by viewModels()
    private val binding: FragmentOnboardingStepChooseContactsBinding by viewBinding(FragmentOnboardingStepChooseContactsBinding::bind) { list.adapter = null }
    private val permissionHandler: PermissionHandler by KoinJavaComponent.inject(PermissionHandler::class.java)
    /**
     * Fetched from Koin's GlobalContext on first access, which happens in onViewCreated, so the
     * launcher is bound to this fragment instance.
     */
    private val permReqLauncher: PermissionHandler.PermissionRequestLauncher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this@OnboardingStep_ChooseContactsFragment)
    }
    private val vehiclePreferences: VehiclePreferences by KoinJavaComponent.inject(VehiclePreferences::class.java)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initRecycler()
        initStepButtons()

        permReqLauncher.launch(
            PERMISSIONS
        ) { result ->
            // ANSWER_PHONE_CALLS and READ_PHONE_STATE are optional so we only need to check the READ_CONTACTS perm
            if ( !result.isGranted(Manifest.permission.READ_CONTACTS).safe() )
            {
                // Runs in the view's lifecycle scope, so the skip flag and the redirect are
                // dropped if the view is destroyed before the coroutine starts.
                viewLifecycleOwner.lifecycleScope.launch {
                    setUserHasSkippedStep()
                    (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
                }
            }
        }

        // viewModel.init is reached only after waitUntilPermissionEnabled returns for
        // READ_CONTACTS. If it never returns, the coroutine is cancelled with the view lifecycle
        // and the list stays empty.
        viewLifecycleOwner.lifecycleScope.launch {
            permissionHandler.waitUntilPermissionEnabled( PERMISSIONS[0] )
            viewModel.init( stepHelper.getFavoriteContactListStateFlow().orEmpty() )
        }

        // Both observers are tied to the view lifecycle, so updates stop once the view is
        // destroyed and resume with a new view.
        viewModel.stepButtons.observe(viewLifecycleOwner, ::onStepButtonsChanged)
        viewModel.favoriteContactListModelView.observe(viewLifecycleOwner, ::onContactsLoaded)

        // Receives the letter picked in LetterChooserFragment, which was opened from the toolbar
        // with viewModel.letters, and scrolls to the matching header.
        setFragmentResultListener( "bundle_letter_list" ) { _, bundle ->
            LetterChooserFragment.extractResponse( bundle )?.let(::scrollToHeader)
        }
    }


    private fun initToolbar()
    {
        binding.toolbarView.setRightModule( ABCButtonToolbarModule( TOOLBAR_ACTION_LETTER_FILTER ) )
        binding.toolbarView.setCenterModule( LogoToolbarModule() )
        binding.toolbarView.setActionListener(object : CustomToolbar.ToolbarAction
        {
            override fun onActionPressed(actionId: String)
            {
                if( actionId == TOOLBAR_ACTION_LETTER_FILTER )
                {
                    replaceSiblingFragment( LetterChooserFragment.newInstance( "PP_04", viewModel.letters ), "LetterChooserFragment", true )
                }
            }
        })
    }

    private fun initRecycler()
    {
        // == Adapter ===
        onboardingStepperAdapter = OnboardingStep_StepperAdapter( requireParentFragment() as? IOnboardingStepRoutingManager)

        // A tapped contact that needs a dialog opens the number chooser. Otherwise updateFavorites
        // is tried, and a false result shows the OP_19 error dialog.
        onboardingFavoriteContactsAdapter = OnboardingFavoriteContactsAdapter(
            OnboardingFavoriteContactsAdapter.IOnboardingFavoriteContactsAdapter {
                if( viewModel.isDialogNeeded( it ) )
                {
                    replaceSiblingFragment( OnboardingContactNumberChooserFragment.newInstance( it.contact ), "OnboardingContactNumberChooserFragment", true )
                }
                else if( !viewModel.updateFavorites( it ) )
                {
                    DialogUiManager.showErrorDialog(
                        requireActivity(),
                        LabelManager.getLabel( "OP_19" ),
                        buttonLabel = getString(android.R.string.ok)
                    )
                }
            }
        )

        // === List ===
        binding.list.apply {
            // A grid with span count 1 in vertical orientation lays items out as a single-column
            // list.
            layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            adapter = ConcatAdapter(
                onboardingStepperAdapter,
                onboardingFavoriteContactsAdapter,
            )

            // The lambda reads the child adapters from the ConcatAdapter each time it is called,
            // so the decoration sees the stepper and contact adapters in their concatenated order.
            addItemDecoration(ConcatItemDecoration{ (adapter as ConcatAdapter).adapters })
            // Setting the animator to null turns off item animations when lists are resubmitted.
            itemAnimator = null
        }
    }

    private fun initStepButtons()
    {
        binding.confirmButton.setOnClickListener {
            val favorites = viewModel.getFavoriteContacts()

            // The favorites are saved to the shared helper before any routing, so the next or sort
            // step reads them from there.
            stepHelper.setFavoriteContactList( viewModel.getFavoriteContacts() )

            // Same as size <= 1. With 0 favorites the step is flagged as skipped and routing
            // continues. With 1 favorite nothing needs sorting, so routing continues without the
            // flag. With 2 or more the sort screen opens.
            if( favorites.isEmpty() || favorites.size == 1 )
            {
                if( favorites.isEmpty() )
                {
                    setUserHasSkippedStep() // We note that the driver has not wanted to add any contacts
                }

                viewLifecycleOwner.lifecycleScope.launch {
                    (parentFragment as? IOnboardingStepRoutingManager)?.redirectToNextStep()
                }
            }
            else
            {
                // Opens the sort screen as a sibling fragment, which is why onResume re-marks this
                // step as current when the user comes back.
                replaceSiblingFragment( OnboardingStep_SortContactsFragment.newInstance(), "FavContactListOnboardingStepHelper", true )
            }
        }
    }

    private fun onContactsLoaded( contacts: List<IFavoriteContactModelView> )
    {
        // The stepper adapter always gets exactly one item. Its title is OP_22 for an empty
        // contact list and OP_10 otherwise.
        onboardingStepperAdapter.submitList(
            StepperInfoModelView(
                stepTagInfoList = onboardingMainViewModel.getStepTagList( true ),
                titleLabel = LabelManager.getLabel(
                    if( contacts.isEmpty() ) "OP_22"
                    else "OP_10"
                )
            ).wrapToList()
        )

        onboardingFavoriteContactsAdapter.submitList( contacts )
    }

    private fun onStepButtonsChanged( btns: StepButtonsModelView )
    {
        binding.confirmButton.isEnabled = btns.isConfirmedEnabled
    }

    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, including a return from the letter chooser, number chooser or sort
        // sibling, so the parent keeps treating this as the current step.
        onboardingMainViewModel.updateCurrentStep("FavContactListOnboardingStepHelper")
    }

    private fun scrollToHeader(header: String)
    {
        // A result of -1 or below means the header was not found, and nothing scrolls. The +1
        // skips the single stepper item that comes before the contacts in the ConcatAdapter. For
        // example, a header at contact index 3 scrolls to adapter position 4.
        viewModel.findHeaderPosition(header).takeIf { it > -1 }
            ?.let{ binding.list.scrollToPosition(it+1) }
    }


    /**
     * Marks the contacts step as skipped in VehiclePreferences. Both the denied-permission path
     * and an empty confirmation call it.
     */
    @VisibleForTesting
    internal fun setUserHasSkippedStep()
    {
        vehiclePreferences.setCondition(Condition.ONBOARDING_HAS_USER_SKIPPED_CONTACTS_STEP, true)
    }
}
