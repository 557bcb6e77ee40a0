/*
 * Shows the title area of an estimated EV route, with a heart icon that marks the destination as a
 * favourite. When its view is created, it also puts a route-calculation fragment into a container.
 * Favourite state lives in the shared view model as destinationIsFavorite. A tap logs a tagging
 * event that depends on the current state, then asks the shared model to toggle it. The observer
 * redraws the icon whenever the state changes.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.R as mymR
import com.peldeto.mym.evrouting.R
import com.peldeto.mym.evrouting.databinding.EvRoutingEstimatedRouteTitleFragmentBinding
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingEstimatedRouteTitleViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EVRoutingEstimatedRouteTitleFragment: BaseFragment<EVRoutingEstimatedRouteTitleViewModel>(EVRoutingEstimatedRouteTitleViewModel::class) {

    private val evRoutingSharedViewModel by sharedViewModel<EVRoutingSharedViewModel>()

    private var _binding: EvRoutingEstimatedRouteTitleFragmentBinding? = null
    private val binding get() = requireNotNull(_binding)

    companion object {
        @JvmStatic
        fun newInstance() = EVRoutingEstimatedRouteTitleFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EvRoutingEstimatedRouteTitleFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment goes through parentFragmentManager, so the container id has to be in the
        // parent's view hierarchy. Each time the view is recreated, a fresh
        // EVRoutingCalculateRouteFragment replaces whatever was there. commitAllowingStateLoss
        // does not throw after state is saved, but the transaction can then be lost on restore.
        parentFragmentManager.beginTransaction().replace(
            R.id.evRoutingTripDetailFragmentContainerView,
            EVRoutingCalculateRouteFragment.newInstance()
        ).commitAllowingStateLoss()
    }

    override fun initViews(view: View) {

        // Only the "on" icon is set here; a false or null value leaves the layout's default
        // drawable until the observer runs.
        if (evRoutingSharedViewModel.destinationIsFavorite.value == true)
            binding.evRoutingEstimatedFavoriteImageView.setImageDrawable(
                ResourcesCompat.getDrawable(resources, mymR.drawable.icon_favorite_on, null))

        binding.evRoutingEstimatedFavoriteImageView.setOnClickListener {
            // A null favourite state logs no event and does not request the popup, yet
            // addRemoveFavorite below still runs.
            if (evRoutingSharedViewModel.destinationIsFavorite.value == true)
                baseFragmentViewModel.pushClickEvent(
                    TaggingData("EVROUTING_ROUTE_PLANNER",
                    "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON",
                    "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE",
                    "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE",
                    "EVROUTING_ROUTE_PLANNER"))
            else if (evRoutingSharedViewModel.destinationIsFavorite.value == false) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData("EVROUTING_ROUTE_PLANNER",
                        "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON",
                        "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER"))
                // Only the add path asks the shared model about the favourite-added popup, passing
                // false.
                evRoutingSharedViewModel.displayFavoriteAddedPopup(false)
            }

            evRoutingSharedViewModel.addRemoveFavorite()

        }
    }

    override fun initObservers() {

        // Both states set a drawable explicitly, so the icon follows every change the shared model
        // publishes, including toggles started from this screen.
        evRoutingSharedViewModel.destinationIsFavorite.observe(viewLifecycleOwner) { isFavorite ->
            if (isFavorite)
                binding.evRoutingEstimatedFavoriteImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, mymR.drawable.icon_favorite_on, null))
            else
                binding.evRoutingEstimatedFavoriteImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, mymR.drawable.icon_favorite_off, null))
        }
    }
}
