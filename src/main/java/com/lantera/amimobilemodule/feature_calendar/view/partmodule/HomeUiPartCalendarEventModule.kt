/*
 * Adds a calendar-event card to a home container and keeps it in step with a view model shared
 * through the parent fragment. The call order is addViewToContainer, then init, with destroy last.
 * destroy clears the binding, so reading it after that throws until a new add. init hides the card
 * and fills it from each emitted HomeEventModelView, using CalendarUtils for the time, day and
 * month text. Tapping the card logs an analytics action for landscape or portrait and opens the
 * event list dialog.
 */
package com.lantera.amimobilemodule.feature_calendar.view.partmodule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.afollestad.materialdialogs.utils.MDUtil
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModule
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModuleFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.gone
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.goneIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.visibleIf
import com.lantera.amimobilemodule.feature_calendar.databinding.ViewPartHomeCalendarEventBinding
import com.lantera.amimobilemodule.feature_calendar.utils.CalendarUtils
import com.lantera.amimobilemodule.feature_calendar.view.EventListDialogFragment
import com.lantera.amimobilemodule.feature_calendar.viewmodel.HomeCalendarEventViewModel
import com.lantera.amimobilemodule.tool_analyticstracker.AnalyticsTracker
import com.lantera.amimobilemodule.tool_analyticstracker.model.AnalyticsEvent

import org.koin.java.KoinJavaComponent

class HomeUiPartCalendarEventModule() : IHomeUiPartModule {

    /**
     * Resolved from Koin lazily, on first use inside the collector.
     */
    private val calendarUtils: CalendarUtils by KoinJavaComponent.inject(CalendarUtils::class.java)

    companion object {
        // Each create call returns a new module with no binding yet.
        val FACTORY = object : IHomeUiPartModuleFactory {
            override fun create(): HomeUiPartCalendarEventModule {
                return HomeUiPartCalendarEventModule()
            }
        }
    }

    private var _binding: ViewPartHomeCalendarEventBinding? = null
    /**
     * Throws if read before addViewToContainer or after destroy.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: HomeCalendarEventViewModel

    override fun addViewToContainer(container: LinearLayout): View {
        // Inflated without a parent, so the layout params are supplied when it is added.
        _binding = ViewPartHomeCalendarEventBinding.inflate(LayoutInflater.from(container.context))
        return _binding!!.root.also {
            val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            container.addView(it, layoutParams)
        }
    }

    override fun init(fragment: Fragment) {
        // Scoped to the parent fragment, so other parts of that parent share this same view model
        // instance.
        viewModel = ViewModelProvider(fragment.requireParentFragment() as ViewModelStoreOwner)[HomeCalendarEventViewModel::class.java]

        // Kept hidden until an emission carries an event.
        binding.root.gone()
        viewModel.getHomeEvent().collectOnLifecycle(fragment.viewLifecycleOwner) {
            binding.root.visibleIf { it.event != null }
            // The multiple-events marker shows only when isMultiple is true.
            binding.eventMultiple.goneIf { !it.isMultiple }
            it.event?.run {
                binding.eventTitle.text = title
                binding.eventTime.text = calendarUtils.getTimeString(this)
                binding.eventDay.text = calendarUtils.getDayString(this)
                binding.eventMonth.text = calendarUtils.getShortMonthString(this)
                // Replaced on every emission that has an event.
                binding.root.setOnClickListener {
                    // The orientation chooses which screen name the click is logged under.
                    if (with(MDUtil) { it.context.isLandscape() }) {
                        AnalyticsTracker.track(AnalyticsEvent.action("homepage/landscape", "click::Button",
                            "open-calendar-landscape"))
                    } else {
                        AnalyticsTracker.track(AnalyticsEvent.action("homepage", "click::Button",
                            "open-calendar"))
                    }

                    EventListDialogFragment.newInstance().show(fragment.childFragmentManager, "EventListFragment")
                }
            }
        }
    }

    override fun destroy() {
        // Collection stops with the view lifecycle; only the binding is dropped here.
        _binding = null
    }
}
