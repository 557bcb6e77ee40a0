/*
 * Builds a 48dp connection bar inside a home-screen container and keeps it in step with a view
 * model. An indicator icon follows the connection flow, and a battery-low icon follows the battery
 * flow. Three tooltips are shown whenever the view model's tooltip flow emits one. Show and
 * dismiss events from those tooltips go back to the view model, which records their visibility and
 * marks tutorials as seen. Call addViewToContainer before init, because the collectors and click
 * handlers read the binding; destroy dismisses the tooltips and drops the binding and the
 * fragment.
 */
package com.lantera.amimobilemodule.view.home.partmodule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import com.skydoves.balloon.Balloon
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModule
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.IHomeUiPartModuleFactory
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.coroutine.collectOnLifecycle
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.invisibleIf
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.setImageFromAttrOrResId
import com.lantera.amimobilemodule.databinding.ViewPartHomeConnectionBarAmiBinding
import com.lantera.amimobilemodule.view.home.partmodule.tooltip.AmiBatteryLowTooltipFactory
import com.lantera.amimobilemodule.view.home.partmodule.tooltip.AmiConnectedTooltipFactory
import com.lantera.amimobilemodule.view.home.partmodule.tooltip.AmiDisconnectedTooltipFactory
import com.lantera.amimobilemodule.viewmodel.home.AmiHomeUiPartConnectionBarModuleViewModel

class AmiHomeUiPartConnectionBarModule : IHomeUiPartModule {

    private var fragment: Fragment? = null

    private var _binding: ViewPartHomeConnectionBarAmiBinding? = null
    /**
     * This throws NullPointerException if read before addViewToContainer or after destroy, so any
     * flow value or tooltip event handled outside that window fails here.
     */
    private val binding: ViewPartHomeConnectionBarAmiBinding get() = _binding!!

    private lateinit var viewModel: AmiHomeUiPartConnectionBarModuleViewModel

    private var connectedTooltip: Balloon? = null
    private var disconnectedTooltip: Balloon? = null
    private var batteryLowTooltip: Balloon? = null

    /**
     * The binding is inflated without a parent and then added with a full-width, 48.dp-high
     * LayoutParams, so the container's own width decides the bar's width.
     */
    override fun addViewToContainer(container: LinearLayout): View {
        _binding =
            ViewPartHomeConnectionBarAmiBinding.inflate(LayoutInflater.from(container.context))
        val root = binding.root
        container.addView(
            root, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                48.dp
            )
        )
        return root
    }

    /**
     * The fragment must already have a view, because viewLifecycleOwner throws
     * IllegalStateException when its view is null. initTooltips runs first so the balloons exist
     * before any flow value can reach showTooltip.
     */
    override fun init(fragment: Fragment) {
        this.fragment = fragment
        viewModel = ViewModelProvider(fragment)
            .get(AmiHomeUiPartConnectionBarModuleViewModel::class.java)

        initTooltips(fragment)
        initConnectionBar(fragment)
    }

    /**
     * The tooltips are dismissed while the fragment is still held, and only then are the
     * references cleared.
     */
    override fun destroy() {
        destroyTooltips()
        _binding = null
        fragment = null
    }

    private fun initConnectionBar(fragment: Fragment) {
        // Connection indicator
        viewModel.isConnectedFlow()
            .collectOnLifecycle(
                fragment.viewLifecycleOwner,
                Lifecycle.State.RESUMED
            ) {
                // Each emitted Boolean replaces the icon, so the bar always shows the latest value
                // collected.
                setConnectionIndicator(it)
            }

        // Battery low indicator
        viewModel.isBatteryLowFlow()
            .collectOnLifecycle(
                fragment.viewLifecycleOwner,
                Lifecycle.State.RESUMED
            ) {
                setBatteryIndicator(it)
            }
    }

    /**
     * For example, true picks the icMagicButtonConnected theme attribute and false picks
     * icMagicButtonDisconnected.
     */
    private fun setConnectionIndicator(isConnected: Boolean) {
        binding.connectionBarIndicator.setImageFromAttrOrResId(
            if (isConnected) R.attr.icMagicButtonConnected else R.attr.icMagicButtonDisconnected
        )
    }

    private fun setBatteryIndicator(isBatteryLow: Boolean) {
        // The predicate is negated, so a value of false for isBatteryLow is what makes invisibleIf
        // act on the icon.
        binding.connectionBarBatteryLow.invisibleIf { !isBatteryLow }
    }

    private fun initTooltips(fragment: Fragment) {
        // Create tooltips
        connectedTooltip = AmiConnectedTooltipFactory()
            .create(fragment.requireContext(), null)

        disconnectedTooltip = AmiDisconnectedTooltipFactory()
            .create(fragment.requireContext(), null)

        batteryLowTooltip = AmiBatteryLowTooltipFactory()
            .create(fragment.requireContext(), null)

        // Set tooltip events
        connectedTooltip?.setOnBalloonInitializedListener {
            // Visibility is reported as true when the balloon initializes, and as false again in
            // the dismiss listener.
            viewModel.setConnectedTooltipVisible(true)
        }
        connectedTooltip?.setOnBalloonDismissListener {
            // Closing the connected tooltip by any route marks its tutorial as seen before
            // clearing the visibility flag.
            viewModel.setHomeConnectedTutorialSeen()
            viewModel.setConnectedTooltipVisible(false)
        }

        disconnectedTooltip?.setOnBalloonInitializedListener {
            viewModel.setDisconnectedTooltipVisible(true)
        }
        disconnectedTooltip?.setOnBalloonDismissListener {
            viewModel.setHomeDisconnectedTutorialSeen()
            viewModel.setDisconnectedTooltipVisible(false)
        }

        batteryLowTooltip?.setOnBalloonInitializedListener {
            viewModel.setBatteryLowTooltipVisible(true)
        }
        batteryLowTooltip?.setOnBalloonDismissListener {
            // Unlike the other two tooltips, dismissing this one does not mark its tutorial as
            // seen; only the cta tap below does that.
            viewModel.setBatteryLowTooltipVisible(false)
        }

        // Set on click behaviour for the cta button
        batteryLowTooltip?.getContentView()?.findViewById<TextView>(R.id.cta)?.setOnClickListener {
            // The tutorial is marked seen before dismiss, so the dismiss listener then clears the
            // visibility flag.
            viewModel.setHomeBatteryLowTutorialSeen()
            batteryLowTooltip?.dismiss()
        }

        viewModel.getTooltipToShowFlow().collectOnLifecycle(
            fragment.viewLifecycleOwner,
            Lifecycle.State.RESUMED
        ) {
            showTooltip(it)
        }
    }

    private fun showTooltip(tooltip: AmiHomeUiPartConnectionBarModuleViewModel.AmiHomeUiPartConnectionTooltip?) {
        // The connected and disconnected tooltips share connectionTooltipAnchor, so showing one
        // first dismisses the other. The battery tooltip has its own anchor and dismisses nothing.
        // A null or any other value leaves open tooltips untouched.
        when (tooltip) {
            AmiHomeUiPartConnectionBarModuleViewModel.AmiHomeUiPartConnectionTooltip.CONNECTED_TOOLTIP -> {
                disconnectedTooltip?.dismiss()
                connectedTooltip?.showAlignBottom(binding.connectionTooltipAnchor)
            }

            AmiHomeUiPartConnectionBarModuleViewModel.AmiHomeUiPartConnectionTooltip.DISCONNECTED_TOOLTIP -> {
                connectedTooltip?.dismiss()
                disconnectedTooltip?.showAlignBottom(binding.connectionTooltipAnchor)
            }

            AmiHomeUiPartConnectionBarModuleViewModel.AmiHomeUiPartConnectionTooltip.BATTERY_LOW_TOOLTIP -> {
                batteryLowTooltip?.showAlignBottom(binding.batteryLowTooltipAnchor)
            }

            else -> Unit
        }
    }

    private fun destroyTooltips() {
        connectedTooltip?.dismiss()
        disconnectedTooltip?.dismiss()
        batteryLowTooltip?.dismiss()

        connectedTooltip = null
        // Once these are nulled, the safe calls in showTooltip do nothing if a late value arrives.
        disconnectedTooltip = null
        batteryLowTooltip = null
    }

    companion object {
        val FACTORY: IHomeUiPartModuleFactory = object : IHomeUiPartModuleFactory {
            // Each call builds a fresh module with its own binding, view model reference and
            // tooltips.
            override fun create(): AmiHomeUiPartConnectionBarModule {
                return AmiHomeUiPartConnectionBarModule()
            }
        }
    }
}
