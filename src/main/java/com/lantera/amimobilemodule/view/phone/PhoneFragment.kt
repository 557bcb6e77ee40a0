/*
 * Shows a phone screen with a horizontal list of favorite contacts and a list of phone actions,
 * both fed by PhoneViewModel. onViewCreated first builds a permission launcher and asks for
 * permission to read contacts. It then sets up the toolbar and both RecyclerViews, and only then
 * subscribes to data: favorites come from a Flow collected in the view lifecycle scope, actions
 * from LiveData. Tapping a favorite looks up its number and asks for the call permission before
 * dialing; tapping an action hands it the same launcher for its own permission checks. A scroll
 * listener fades a view under the favorites as the list nears its end.
 */
package com.lantera.amimobilemodule.view.phone

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.isLandscape
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.databinding.FragmentPhoneBinding
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.DialogUiManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.dialog.extensions.showPermissionErrorDialog
import com.lantera.amimobilemodule.tool_widgetcomponents.view.extensions.isRtl
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions.performActionPermissionCheck
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.phone.adapter.PhoneActionAdapter
import com.lantera.amimobilemodule.view.phone.adapter.PhoneFavoriteAdapter
import com.lantera.amimobilemodule.view.phone.modelview.PhoneAction
import com.lantera.amimobilemodule.viewmodel.phone.PhoneViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * Phone Fragment
 */
class PhoneFragment : ABaseFragment(layoutId = R.layout.fragment_phone) {
    private val binding by viewBinding(FragmentPhoneBinding::bind) {
        // clear adapters when the binding is released
        favorites.adapter = null
        phoneActions.adapter = null
    }
    private val viewModel by viewModels<PhoneViewModel>()

    /**
     * Set in onViewCreated and reused by call() and by every action; using it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher
    /**
     * Both adapters are created in initRecycler and live as fragment fields, while the binding
     * release block detaches them from the RecyclerViews.
     */
    private lateinit var favoriteAdapter: PhoneFavoriteAdapter
    private lateinit var phoneActionAdapter: PhoneActionAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // request the contacts permission before loading the screen
        permReqLauncher = GlobalContext.get().get<PermissionHandler>().createPermissionRequestLauncher(this)
        // The contacts permission is requested without a result callback, so the screen loads
        // whether or not it is granted.
        permReqLauncher.launch(PERMISSIONS)
        // init must run before the subscriptions below, because onContactsLoaded and
        // onPhoneActionsLoaded use adapters that initRecycler creates; if the order were reversed,
        // an early emission would hit an uninitialized lateinit field.
        init()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getFavoriteContacts().collect { onContactsLoaded(it) }
        }
        viewModel.getPhoneActions().observe(viewLifecycleOwner, ::onPhoneActionsLoaded)
    }

    ////////////////
    // INIT
    ////////////////
    private fun init() {
        binding.toolbarView.run {
            setLeftModule(BackButtonToolbarModule())
            viewLifecycleOwner.lifecycleScope.launch {
                // Collected for the whole view lifetime, so each new label value replaces the
                // center module and the title follows label updates.
                LabelManager.getLabelFlow("PP_00").collect { modelLabel ->
                    setCenterModule(TextToolbarModule(modelLabel, R.style.Toolbar_Title))
                }
            }
        }
        initRecycler()
    }

    /**
     * Build ui of recycler
     */
    private fun initRecycler() {
        // favorites
        favoriteAdapter = PhoneFavoriteAdapter(listener = object : PhoneFavoriteAdapter.Listener {
            override fun onItemClick(item: ContactItem) {
                // A contact without a resolvable number yields null, and then no call or
                // permission request happens.
                viewModel.getFavoriteNumber(item)?.let { call(it) }
            }
        })
        // actions
        phoneActionAdapter = PhoneActionAdapter(
            isLandscape = requireActivity().isLandscape(),
            listener = object : PhoneActionAdapter.Listener {
                override fun onItemClick(item: PhoneAction) {
                    // the action may need a permission check before it runs
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Runs in the view lifecycle scope, so it is cancelled when the view is
                        // destroyed; a null action does nothing.
                        viewModel.getPhoneAction(item)?.execute(
                            activity = requireActivity(),
                            permissionCheck = permReqLauncher::performActionPermissionCheck
                        )
                    }
                }
            }
        )

        binding.favorites.run {
            adapter = favoriteAdapter
            // Removing the item animator stops change animations when submitList replaces items.
            itemAnimator = null
            // add space between recyclerview items
            addItemDecoration(SpacingItemDecoration(Spacing(24.getDp())))

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val isRTL = recyclerView.isRtl()

                    this@run.adapter?.let { adapter ->
                        if (adapter.itemCount == 0) return

                        val scrollOffset = recyclerView.computeHorizontalScrollOffset().toFloat()
                        // This is the largest possible horizontal offset: total content width
                        // minus visible width.
                        val scrollRange = (recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()).toFloat()

                        // scroll range without the share of the last item
                        val correctScrollRange = scrollRange / adapter.itemCount.toFloat() * (adapter.itemCount.toFloat() - 1)
                        try {
                            // Worked example with 5 items and scrollRange 400, so
                            // correctScrollRange is 320. Left to right: offset 100 gives 1, offset
                            // 360 gives 1 - 40/80 = 0.5, and offset 400 gives 0. Right to left:
                            // offset 160 gives 0.5, and 320 or more gives 1. When everything fits,
                            // scrollRange is 0 and the fade is hidden.
                            val alpha = when {
                                scrollRange == 0f -> 0f
                                isRTL -> {
                                    if (scrollOffset >= correctScrollRange) 1f
                                    else (scrollOffset / correctScrollRange)

                                }
                                else -> {
                                    // With one item, correctScrollRange is 0, so the else branch
                                    // runs and alpha is 1 - offset/scrollRange.
                                    if (scrollOffset < correctScrollRange) 1f
                                    else 1 - ((scrollOffset - correctScrollRange) / (scrollRange - correctScrollRange))
                                }
                            }
                            // The binding is read inside the scroll callback, so this only works
                            // while the view exists.
                            binding.listBottomFadeView.alpha = alpha
                        } catch (ignored: Throwable) {
                            // failures while updating the fade are ignored
                        }
                    }
                }
            })
        }
        binding.phoneActions.run {
            adapter = phoneActionAdapter
            itemAnimator = null
        }
    }

    ////////////////
    // LISTENER
    ////////////////
    /**
     * On contact list loaded
     *
     * @param item
     */
    private fun onContactsLoaded(item: List<ContactItem>) {
        favoriteAdapter.submitList(item)
        // An empty list hides both the favorites section and the divider above the actions.
        binding.favoriteLayout.isGone = item.isEmpty()
        binding.headerDivider.isGone = item.isEmpty()
    }

    /**
     * On phone action list loaded.
     *
     * @param item
     */
    private fun onPhoneActionsLoaded(item: List<PhoneAction>) {
        // Actions come from LiveData observed with viewLifecycleOwner, so updates stop when the
        // view is destroyed.
        phoneActionAdapter.submitList(item)
    }

    ////////////////
    // ACTIONS
    ////////////////
    private fun call(phoneNumber: PhoneNumber) {
        // The call permission is requested again on every tap. If granted, the number is dialed
        // directly; if denied, an error dialog is shown.
        permReqLauncher.launch(
            arrayOf(
                Manifest.permission.CALL_PHONE
            )
        ) { result ->
            if (result.isAllGranted) {
                ExternalIntentUtils.startPhoneCall(requireContext(), phoneNumber.number)
            } else {
                redirectToPhoneCallPermissionErrorPage()
            }
        }
    }

    ////////////////
    // REDIRECTION
    ////////////////
    private fun redirectToPhoneCallPermissionErrorPage() {
        // Shows the shared permission error dialog for the label id passed in.
        DialogUiManager.showPermissionErrorDialog(requireActivity(), "PR_10")
    }


    companion object {
        /**
         * The permissions asked for in onViewCreated; the call permission is requested separately,
         * only when the user dials.
         */
        private var PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.READ_CONTACTS
        )
        const val TAG = "PhoneFragment"

        /**
         * Creates a fragment with no arguments; all of its data comes from the view model.
         */
        fun newInstance(): PhoneFragment {
            return PhoneFragment()
        }
    }
}
