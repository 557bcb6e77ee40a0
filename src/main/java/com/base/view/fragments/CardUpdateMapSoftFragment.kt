/*
 * Shows a navigation service card whose badge count comes from the view model, and opens the map
 * software update dialog when tapped. The binding is created in onCreateView, and refresh runs
 * from onViewCreated. A tap resets a nonzero stored count and redraws the card before showing
 * MapSoftUpdateFragment.
 */
package com.base.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.view.viewmodel.CardUpdateMapSoftFragmentViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentMapsoftServiceCardBinding

class CardUpdateMapSoftFragment :
    BaseFragment<CardUpdateMapSoftFragmentViewModel>(CardUpdateMapSoftFragmentViewModel::class) {

    private var _binding: FragmentMapsoftServiceCardBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if the binding is read while _binding is
     * null.
     */
    private val binding
        get() = requireNotNull(_binding)

    override fun initObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMapsoftServiceCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    override fun initViews(view: View) {
    }

    override fun refresh() {
        // nbr is captured when refresh runs. If it was 3, every later tap still sees 3 and resets
        // and redraws again until refresh runs once more.
        val nbr = baseFragmentViewModel.getMapSoftNotificationCount()
        binding.item.setView(getString(R.string.Vehicle_Services_Navigation_Card), nbr, "", false)
        binding.item.setOnClickListener {
            //Knowing that If any MapSoft badge updated is shown reset the number of updates saved when opening the toast
            if (nbr > 0) {
                baseFragmentViewModel.resetMapSoftNotificationCount()
                binding.item.setView(
                    getString(R.string.Vehicle_Services_Navigation_Card),
                    baseFragmentViewModel.getMapSoftNotificationCount(),
                    "",
                    false
                )
            }
            // A new dialog instance is created on each tap and shown in childFragmentManager with
            // a null tag.
            MapSoftUpdateFragment.newInstance().show(childFragmentManager, null)
        }
    }
}
