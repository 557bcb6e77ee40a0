/*
 * Shows upcoming events in a bottom sheet sized to the screen height minus 32 dp, and handles taps
 * on each event's actions. The view model's nextEvents stream fills the list, and the adapter's
 * callbacks come back here. Expand toggles go to the view model. Action taps are first logged to
 * analytics, with separate keys in landscape. A location tap then opens a navigation app, and a
 * phone-number tap starts a call once CALL_PHONE is granted. The permission launcher comes from
 * the Koin root scope and is created in onViewCreated rather than on the first tap.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.feature_calendar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.utils.MDUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.feature_calendar.R
import com.lantera.amimobilemodule.feature_calendar.databinding.DialogFragmentEventListBinding
import com.lantera.amimobilemodule.feature_calendar.model.EventAction
import com.lantera.amimobilemodule.feature_calendar.model.EventActionType
import com.lantera.amimobilemodule.feature_calendar.view.adapter.EventListDialogAdapter
import com.lantera.amimobilemodule.feature_calendar.view.modelview.EventListModelView
import com.lantera.amimobilemodule.feature_calendar.viewmodel.EventListDialogViewModel
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class EventListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binds to the view returned by onCreateView, so it is used only from onViewCreated on.
     */
    private val binding by viewBinding(DialogFragmentEventListBinding::bind)

    /**
     * Assigned in init(), which runs before the nextEvents observer is registered, so
     * onEventLoaded never sees it unset.
     */
    private lateinit var eventListDialogAdapter: EventListDialogAdapter

    /**
     * Resolved from the global Koin root scope instead of being injected, and built with this
     * fragment as owner.
     */
    private val permReqLauncher by lazy {
        GlobalContext.get().scopeRegistry.rootScope.get<PermissionHandler>()
            .createPermissionRequestLauncher(this)
    }

    /**
     * Scoped to this fragment, so the view model outlives view recreation while the fragment
     * exists.
     */
    private val viewModel by viewModels<EventListDialogViewModel>()

    override fun getTheme(): Int = R.style.Feature_Calendar_EventListDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_event_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Do not remove this line as it will trigger the permReqLauncher to be initialized to late lazy
        permReqLauncher
        init()

        // A safe cast: if the dialog is not a BottomSheetDialog, the background and height
        // adjustments below are skipped.
        val dialog = requireDialog() as? BottomSheetDialog
        val bottomSheetInternal = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Clears the sheet container's default background so only the inflated layout's own
        // drawing shows.
        bottomSheetInternal?.background = null

        dialog?.findViewById<CoordinatorLayout>(R.id.coordinator)?.also { coordinator ->
            coordinator.doOnPreDraw {
                // Runs once the coordinator is measured, so its height is real. Example: an 800 dp
                // coordinator gives 768 dp for the minimum, peek and max heights, so the sheet
                // opens at a fixed height leaving a 32 dp gap.
                val height = coordinator.height - 32.dp
                binding.root.minimumHeight = height
                dialog.behavior.peekHeight = height
                dialog.behavior.maxHeight = height
            }
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed; each emission
        // replaces the adapter's list.
        viewModel.nextEvents.observe(viewLifecycleOwner, ::onEventLoaded)
    }

    private fun onEventLoaded(items: List<EventListModelView>) {
        eventListDialogAdapter.submitList(items)
    }

    private fun init() {
        binding.eventList.also { list ->
            eventListDialogAdapter = EventListDialogAdapter(object : EventListDialogAdapter.Listener {
                override fun toggleExpanded(eventListModelView: EventListModelView) {
                    // Expansion state is changed in the view model, not in the adapter.
                    viewModel.toggleExpanded(eventListModelView)
                }

                override fun onEventActionClick(item: EventAction) {
                    this@EventListDialogFragment.onEventActionClick(item)
                }
            })

            list.adapter = eventListDialogAdapter
            // Adds 16 dp of vertical space through the item decoration.
            list.addItemDecoration(VerticalSpaceItemDecoration(16.dp))
        }

        binding.close.setOnClickListener {
            dismiss()
        }
    }

    private fun onEventActionClick(item: EventAction) {
        // Only LOCATION and PHONE_NUMBER are acted on; any other action type does nothing.
        when (item.type) {
            EventActionType.LOCATION -> {
                // Landscape orientation only selects which analytics key is sent; the action taken
                // afterwards is the same.
                if (with(MDUtil) { requireContext().isLandscape() }) {
                    AnalyticsTracker.track(
                        AnalyticsEvent.action(
                            "calendar/goto/landscape",
                            "click::Button",
                            "open-calendar-goto-landscape"
                        )
                    )
                } else {
                    AnalyticsTracker.track(
                        AnalyticsEvent.action(
                            "calendar/goto",
                            "click::Button",
                            "open-calendar-goto"
                        )
                    )
                }

                // Each tap starts a new collector bound to the view lifecycle. Every value the
                // flow emits while the view exists triggers another attempt to open a navigation
                // app.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The app may be null, in which case a null package name is passed on.
                    viewModel.calendarNavigationAppFlow.collect { app ->
                        if (!ExternalIntentUtils.openNavigationApp(
                                requireContext(),
                                item.text,
                                app?.getPackageName()
                            )
                        ) {
                            // Shown only when openNavigationApp returns false.
                            MaterialDialog(requireContext()).show {
                                message(text = LabelManager.getLabel("CA_00"))
                                // Inside show, dismiss() closes this message dialog, not the
                                // bottom sheet.
                                positiveButton(android.R.string.ok) { dismiss() }
                            }
                        }
                    }
                }
            }

            EventActionType.PHONE_NUMBER -> {
                if (with(MDUtil) { requireContext().isLandscape() }) {
                    AnalyticsTracker.track(
                        AnalyticsEvent.action(
                            "calendar/call/landscape",
                            "click::Button",
                            "open-calendar-call-landscape"
                        )
                    )
                } else {
                    AnalyticsTracker.track(
                        AnalyticsEvent.action(
                            "calendar/call",
                            "click::Button",
                            "open-calendar-call"
                        )
                    )
                }

                // The call starts only if every requested permission is granted; a denial does
                // nothing and shows no message.
                permReqLauncher.launch(arrayOf("android.permission.CALL_PHONE")) {
                    if (it.isAllGranted) {
                        ExternalIntentUtils.startPhoneCall(requireContext(), item.text)
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Takes no arguments; all displayed content comes from the view model.
         */
        fun newInstance(): EventListDialogFragment = EventListDialogFragment()
        const val TAG = "EventListFragment"
    }
}
