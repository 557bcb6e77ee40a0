/*
 * Shows the last trip destination as a card with its address and a navigate button, and lets the
 * user swipe the card away. initViews tints the pictogram and asks the view model to load the
 * destination. Each non-null destination then drives refreshData, which fills in the address and
 * wires up the tap, button and swipe handlers. A swipe dismissal removes the card and notifies
 * both the fragment's view model and the shared tab view model.
 */
package com.peldeto.mym.vehicle.view.fragments

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.base.domain.entities.TaggingData
import com.base.utils.MapUtils
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.MainTabSharedViewModel
import com.peldeto.carprotocol.bta.service.LocationBO
import com.peldeto.mym.animation.SwipeDismissTouchListener
import com.peldeto.mym.vehicle.R
import com.peldeto.mym.vehicle.framework.di.vmLastMileGuidanceModules
import com.peldeto.mym.vehicle.view.viewmodel.LastMileGuidanceFragmentViewModel
import kotlinx.android.synthetic.main.fragment_last_mile_guidance.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.module.Module

class LastMileGuidanceFragment :
        BaseFragment<LastMileGuidanceFragmentViewModel>(LastMileGuidanceFragmentViewModel::class) {

    companion object {
        @JvmStatic
        fun newInstance(): LastMileGuidanceFragment = LastMileGuidanceFragment()
    }

    private lateinit var rootGroup : ViewGroup
    /**
     * The card itself is the root's first child. It receives the tap and swipe listeners, and the
     * swipe removes it from rootGroup.
     */
    private lateinit var group_content : ViewGroup

    private val mapUtils: MapUtils by inject()
    private val mainTabSharedViewModel by sharedViewModel<MainTabSharedViewModel>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?) = (inflater.inflate(R.layout.fragment_lastmileguidancerefacto, container, false) as ViewGroup).apply {
        rootGroup = this
        // The child at index 0 is cast to ViewGroup, so the layout must put a ViewGroup first or
        // this throws a ClassCastException.
        group_content = getChildAt(0) as ViewGroup
    }

    override fun getModulesList(): List<Module> = listOf(vmLastMileGuidanceModules)

    override fun initViews(view: View) {
        requireView().last_mile_guidance_image_picto?.also {
            // The SRC_IN filter recolours the pictogram background only when isDS() returns false.
            // Otherwise the drawable keeps its own colours.
            if (!baseFragmentViewModel.isDS()) {
                it.background.colorFilter =
                        PorterDuffColorFilter(
                                ContextCompat.getColor(requireContext(), com.peldeto.mym.R.color.colorLastMileGuidancePicto),
                                PorterDuff.Mode.SRC_IN
                        )
            }
        }

        baseFragmentViewModel.loadLastDestination()
    }

    override fun initObservers() {
        // Null emissions are skipped, so the card keeps showing the last destination it received.
        baseFragmentViewModel.destination.observe(viewLifecycleOwner){
            it?.also { refreshData(it) }
        }
    }

    private fun refreshData(destination: LocationBO) {
        requireView().last_mile_guidance_txt_address?.also {
            it.text = destination.address
        }

        // Every new destination replaces these listeners, so taps always navigate to the latest
        // one.
        group_content.setOnClickListener {
            launchGoogleMaps(destination)
        }

        requireView().last_mile_guidance_btn_navigate?.also {
            it.setOnClickListener {
                launchGoogleMaps(destination)
            }
        }

        // The token is null and canDismiss always returns true, so any swipe on the card can
        // dismiss it.
        val swipeDismissTouchListener = SwipeDismissTouchListener(rootGroup, null, object : SwipeDismissTouchListener.DismissCallbacks {
            override fun onDismiss(localView: View?, token: Any?) {

                // The card is removed first so it disappears at once. Then the dismissal is
                // recorded for the trip and the shared tab view model is told.
                rootGroup.removeView(group_content)
                baseFragmentViewModel.hideLastMileForTrip()
                mainTabSharedViewModel.lastMileCardDismissed()
            }

            override fun canDismiss(token: Any?): Boolean {
                return true
            }
        })
        group_content.setOnTouchListener(swipeDismissTouchListener)

    }

    private fun launchGoogleMaps(destination: LocationBO) {
        // The trip end location from the view model is passed as the start point and the
        // destination as the target, and then the click is tagged.
        mapUtils.launchGoogleMapsForNavigationWalking(baseFragmentViewModel.getTripEndLocation(), destination)
        baseFragmentViewModel.pushClickEvent(TaggingData(
                pageName = "HOME_LAST_MILE_GUIDANCE",
                clickChapter1 = "CLICK_ITINERARY",
                clickChapter2 = "OPEN_MAP_ITINERARY"
        ))
    }

}
