/*
 * Drives the EV route planner overlay, which shows the chosen destination with its estimated
 * route, a list of favorite destinations, or the last sent destination with refresh and view
 * links. initViews hides every section and wires the clicks, then initObservers lets LiveData from
 * the activity-shared view model and this fragment's own view model switch sections by toggling
 * view group visibility. The display methods read current view model values rather than the
 * emitted ones. Most of them call handleFragmentVisibility after changing groups, so the overlay
 * follows the sections. The binding exists only between onCreateView and onDestroyView, so all of
 * this must run inside that window.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.base.domain.entities.TaggingData
import com.base.utils.SpannableUtils
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.evrouting.R
import com.peldeto.mym.evrouting.databinding.FragmentEvRoutingEstimatedRouteBinding
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingEstimatedRouteViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.peldeto.mym.R as mymR

class EVRoutingEstimatedRouteFragment: BaseFragment<EVRoutingEstimatedRouteViewModel>(
    EVRoutingEstimatedRouteViewModel::class) {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so the destination,
     * favorite and route state here are the same objects that the activity's other fragments
     * observe.
     */
    private val evRoutingSharedViewModel: EVRoutingSharedViewModel by sharedViewModel()

    private var _binding: FragmentEvRoutingEstimatedRouteBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if a view is touched before onCreateView or
     * after onDestroyView, rather than failing later on a null view.
     */
    private val binding get() = requireNotNull(_binding)

    private val spannableUtils: SpannableUtils by inject()

    companion object {
        @JvmStatic
        fun newInstance() = EVRoutingEstimatedRouteFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentEvRoutingEstimatedRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may still be kept, for example on the back stack.
        _binding = null
    }

    override fun initViews(view: View) {
        // All four sections start hidden, so the handleFragmentVisibility call below hides the
        // overlay until an observer reveals a section.
        binding.evRoutingEstimatedRouteGroup.visibility = View.GONE
        binding.evRoutingCalculateRouteButton.visibility = View.GONE
        binding.evRoutingLastDestGroup.visibility = View.GONE
        binding.evRoutingFavoriteGroup.visibility = View.GONE
        handleFragmentVisibility()
        // commitAllowingStateLoss lets the title fragment be placed even after state has been
        // saved, at the cost that this transaction is not restored if that state is recreated.
        parentFragmentManager.beginTransaction()
            .replace(R.id.evRoutingTripDetailFragmentContainerView, EVRoutingEstimatedRouteTitleFragment.newInstance())
            .commitAllowingStateLoss()
        binding.evRoutingEstimatedFavoriteImageView.setOnClickListener {

            // The tagging branch follows the state before the toggle. True logs a removal. False
            // logs an addition and shows the added popup. Null logs nothing. In every case
            // addRemoveFavorite runs afterwards.
            when(evRoutingSharedViewModel.destinationIsFavorite.value){
                true -> baseFragmentViewModel.pushClickEvent(TaggingData("EVROUTING_ROUTE_PLANNER",
                    "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON",
                    "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE",
                    "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE",
                    "EVROUTING_ROUTE_PLANNER"))
                false -> {
                    baseFragmentViewModel.pushClickEvent(TaggingData("EVROUTING_ROUTE_PLANNER",
                        "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON",
                        "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER"))
                    evRoutingSharedViewModel.displayFavoriteAddedPopup(false)
                }
                else -> {}
            }

            evRoutingSharedViewModel.addRemoveFavorite()
        }
        binding.evRoutingEstimatedShareImageView.setOnClickListener {
            evRoutingSharedViewModel.shareDestination(false)
        }
        binding.evRoutingCalculateRouteButton.setOnClickListener {
            // Each tap sends two events, the screen-open event for the parameters screen and then
            // the click event, before the dialog is shown.
            baseFragmentViewModel.pushOpenScreenEvent(TaggingData(
                screenName = "EVROUTING_USER_PARAMETERS",
                pageName = "EVROUTING_ROUTE_PLANNER",
                virtualScreenname = "EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_NAME"
            ))

            baseFragmentViewModel.pushClickEvent(TaggingData(
                pageName = "EVROUTING_ROUTE_PLANNER",
                virtualScreenname = "EVROUTING_ROUTE_PLANNER_CLICK_CALCULATE_ROUTE_BUTTON",
                clickName = "EVROUTING_ROUTE_PLANNER_OPEN_USER_PARAMETERS"))

            // The no-argument getInstance is used here, while the isItineraryPrefNeeded observer
            // passes true.
            EVRoutingSetupPreferenceFragment.getInstance().show(childFragmentManager, EVRoutingSetupPreferenceFragment::class.toString())
        }
        // Sets the filled icon at once if the destination is already a favorite; after that, the
        // destinationIsFavorite observer keeps the icon in sync in both directions.
        if (evRoutingSharedViewModel.destinationIsFavorite.value == true) {
            binding.evRoutingEstimatedFavoriteImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, mymR.drawable.icon_favorite_on, null)
            )
        }
        binding.evRoutingEstimatedRouteInfo.setOnClickListener {
            EVRoutingInfoBullFragment.getInstance().show(
                childFragmentManager, EVRoutingInfoBullFragment::class.toString()
            )
        }
    }

    override fun initObservers() {
        // The emitted value is ignored; displayCalculateRoute rereads destination.value, so a null
        // emission takes its hiding branch.
        evRoutingSharedViewModel.destination.observe(viewLifecycleOwner) {
            displayCalculateRoute()
        }
        // Any emission, whatever its value, collapses the route section and asks for the favorites
        // and last-sent check again.
        evRoutingSharedViewModel.currentLocationWithDest.observe(viewLifecycleOwner) {
            hideCalculateRoute()
        }
        evRoutingSharedViewModel.destinationIsFavorite.observe(viewLifecycleOwner) {
            if (it) {
                binding.evRoutingEstimatedFavoriteImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, mymR.drawable.icon_favorite_on, null)
                )
            } else {
                binding.evRoutingEstimatedFavoriteImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, mymR.drawable.icon_favorite_off, null)
                )
            }
        }

        baseFragmentViewModel.favoriteAndLastSentDestUpdated.observe(viewLifecycleOwner) {
            displayFavAndLastSentSection()
        }

        // displayEstimatedRouteView does nothing on null, so clearing the route leaves the groups
        // as they are.
        evRoutingSharedViewModel.calculatedEVRoute.observe(viewLifecycleOwner) {
            displayEstimatedRouteView()
        }

        // The dialog opens on every emission, whatever the value, with true passed to getInstance.
        evRoutingSharedViewModel.isItineraryPrefNeeded.observe(viewLifecycleOwner) {
            EVRoutingSetupPreferenceFragment.getInstance(true).show(childFragmentManager, EVRoutingSetupPreferenceFragment::class.toString())
        }
    }

    /**
     * Rebuilds the favorites list and the last-sent section. Favorites appear only when the list
     * is non-empty and no route has been calculated. For example, two favorites with a null
     * calculatedEVRoute give two rows, while the same list with a route present hides the group.
     */
    private fun displayFavAndLastSentSection() {
        if (baseFragmentViewModel.favoriteList.isNotEmpty() &&
            evRoutingSharedViewModel.calculatedEVRoute.value == null
        ) {
            // Clearing first keeps repeated emissions from appending duplicate rows.
            binding.evRoutingFavoritePlaceLayout.removeAllViews()
            baseFragmentViewModel.favoriteList.forEachIndexed { i, _ ->
                val favDestText =
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.inflate_favorite_dest_name_layout,
                        binding.evRoutingFavoritePlaceLayout,
                        false
                    ) as TextView
                favDestText.text = baseFragmentViewModel.favoriteList[i].address
                // The click reads favoriteList[i] when tapped, not when drawn, so it uses whatever
                // entry sits at that index at that moment. It then shows the route section
                // directly instead of waiting for the destination observer.
                favDestText.setOnClickListener {
                    evRoutingSharedViewModel.setNewDestination(baseFragmentViewModel.favoriteList[i])
                    displayCalculateRoute()
                }
                binding.evRoutingFavoritePlaceLayout.addView(favDestText)
            }
            binding.evRoutingFavoriteGroup.visibility = View.VISIBLE
        } else {
            binding.evRoutingFavoriteGroup.visibility = View.GONE
            binding.evRoutingFavoritePlaceLayout.removeAllViews()
        }

        // A null lastSentDestination takes the run branch, which hides the group.
        baseFragmentViewModel.lastSentDestination?.let { lastSentDest ->
            binding.evRoutingLastDestAddressTextView.text = lastSentDest.address
            val refreshText = getString(mymR.string.EVRP_RefreshItinerary)
            // The same text is passed twice, together with a ClickableSpan that logs a refresh
            // click and calls refreshItinerary with the captured destination.
            val span = spannableUtils.createCallAppointmentString(
                refreshText,
                refreshText,
                object: ClickableSpan() {
                    override fun onClick(widget: View) {
                        baseFragmentViewModel.pushClickEvent(TaggingData("EVROUTING_ROUTE_PLANNER",
                            "EVROUTING_ROUTE_PLANNER_CLICK_REFRESH_BUTTON",
                            "EVROUTING_ROUTE_PLANNER_REFRESH_ITINERARY",
                            "EVROUTING_ROUTE_PLANNER_REFRESH_ITINERARY",
                            "EVROUTING_ROUTE_PLANNER"))
                        evRoutingSharedViewModel.refreshItinerary(lastSentDest)
                    }
                }
            )
            // When this check holds, color runs from the first occurrence of refreshText to the
            // end of the span and bold covers the whole span. Otherwise the span keeps whatever
            // styling createCallAppointmentString gave it.
            if (evRoutingSharedViewModel.isCitroen()) {
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            mymR.color.ev_routing_text_span
                    )),
                    span.indexOf(refreshText),
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.evRoutingLastDestItineraryTextView.text = span
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text
            // would not respond.
            binding.evRoutingLastDestItineraryTextView.movementMethod = LinkMovementMethod.getInstance()

            val seeText = getString(mymR.string.EVRP_SeeItinerary)
            // Built the same way as the refresh link, but the click only calls seeItinerary and
            // logs no event.
            val seeSpan = spannableUtils.createCallAppointmentString(
                seeText,
                seeText,
                object :ClickableSpan() {
                    override fun onClick(widget: View) {
                        evRoutingSharedViewModel.seeItinerary()
                    }
                }
            )
            if (evRoutingSharedViewModel.isCitroen()) {
                seeSpan.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            mymR.color.ev_routing_text_span
                    )),
                    seeSpan.indexOf(seeText),
                    seeSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                seeSpan.setSpan(
                    StyleSpan(Typeface.BOLD), 0, seeSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.evRoutingSeeItineraryTextView.text = seeSpan
            binding.evRoutingSeeItineraryTextView.movementMethod = LinkMovementMethod.getInstance()

            binding.evRoutingLastDestGroup.visibility = View.VISIBLE
        } ?: run {
            binding.evRoutingLastDestGroup.visibility = View.GONE
        }
        // Runs after both sections are decided, so the overlay reflects the final state of both
        // groups.
        handleFragmentVisibility()
    }

    /**
     * Chooses between the route section and the list sections from destination.value. With a
     * destination, the route section, button and info icon show and both list sections hide. With
     * none, the route section and trip detail hide, isCalcRouteDisplayed is cleared, and the view
     * model is asked to check favorites and the last sent destination again.
     */
    private fun displayCalculateRoute() {
        evRoutingSharedViewModel.destination.value?.let {
            binding.evRoutingEstimatedRouteGroup.visibility = View.VISIBLE
            binding.evRoutingCalculateRouteButton.visibility = View.VISIBLE
            binding.evRoutingEstimatedRouteInfo.visibility = View.VISIBLE
            binding.evRoutingLastDestGroup.visibility = View.GONE
            binding.evRoutingFavoriteGroup.visibility = View.GONE
            handleFragmentVisibility()
            // EVRP_To is used as a format string and filled with the destination address.
            binding.evRoutingEstimatedRoutePlaceTextView.text =
                String.format(getString(mymR.string.EVRP_To), it.address)
        } ?: run {
            binding.evRoutingEstimatedRouteGroup.visibility = View.GONE
            binding.evRoutingCalculateRouteButton.visibility = View.GONE
            binding.evRoutingTripDetailGroup.visibility = View.GONE
            evRoutingSharedViewModel.isCalcRouteDisplayed = false
            baseFragmentViewModel.checkFavoritesAndLastSentDest()
        }
    }

    /**
     * Repeats the hiding steps of displayCalculateRoute's null branch without checking the
     * destination, and does not call handleFragmentVisibility itself.
     */
    private fun hideCalculateRoute() {
        binding.evRoutingEstimatedRouteGroup.visibility = View.GONE
        binding.evRoutingCalculateRouteButton.visibility = View.GONE
        binding.evRoutingTripDetailGroup.visibility = View.GONE
        evRoutingSharedViewModel.isCalcRouteDisplayed = false
        baseFragmentViewModel.checkFavoritesAndLastSentDest()
    }

    // The overlay is shown as long as any of the sections is visible
    private fun handleFragmentVisibility() {
        // Visibility is read from the views at call time, so callers must set the groups first.
        // For example, route GONE, last-sent VISIBLE and favorites GONE gives VISIBLE, while all
        // three GONE gives GONE.
        val fragmentVisible = binding.evRoutingEstimatedRouteGroup.visibility == View.VISIBLE ||
            binding.evRoutingLastDestGroup.visibility == View.VISIBLE ||
            binding.evRoutingFavoriteGroup.visibility == View.VISIBLE
        binding.evRoutingOverlayLayout.visibility = if (fragmentVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Shows the trip detail for a calculated route, hides the calculate button, info icon and both
     * list sections, and sets isCalcRouteDisplayed to true, the opposite of the hiding paths. It
     * does not call handleFragmentVisibility.
     */
    private fun displayEstimatedRouteView() {
        if(evRoutingSharedViewModel.calculatedEVRoute.value != null){
            binding.evRoutingEstimatedRouteGroup.visibility = View.VISIBLE
            binding.evRoutingCalculateRouteButton.visibility = View.GONE
            binding.evRoutingLastDestGroup.visibility = View.GONE
            binding.evRoutingFavoriteGroup.visibility = View.GONE
            binding.evRoutingTripDetailGroup.visibility = View.VISIBLE
            binding.evRoutingEstimatedRouteInfo.visibility = View.GONE
            evRoutingSharedViewModel.isCalcRouteDisplayed = true
        }
    }
}
