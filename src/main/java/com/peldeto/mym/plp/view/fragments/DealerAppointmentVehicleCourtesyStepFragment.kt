/*
 * A step of a dealer appointment flow where the user picks either a courtesy vehicle or a mobility
 * service. The choice is kept in the view model as serviceSelected: "PLP", "OM", or "" when
 * nothing is picked. initViews wires the listeners and requests loyalty data with getLoyalty. The
 * result arrives through loyaltyData, which initObservers watches to hide the courtesy options for
 * users who do not qualify. The validate button hands serviceSelected to a shared appointment view
 * model, and getModulesList supplies the Koin modules used to resolve these view models.
 */
package com.peldeto.mym.plp.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.plp.databinding.FragmentDealerAppointmentVehicleCourtesyStepBinding
import com.peldeto.mym.plp.framework.di.dataPLPModules
import com.peldeto.mym.plp.framework.di.domainPLPModules
import com.peldeto.mym.plp.framework.di.vmPLPModules
import com.peldeto.mym.plp.view.viewmodels.DealerAppointmentVehicleCourtesyViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.module.Module
import kotlin.LazyThreadSafetyMode

class DealerAppointmentVehicleCourtesyStepFragment :
    BaseFragment<DealerAppointmentVehicleCourtesyViewModel>(DealerAppointmentVehicleCourtesyViewModel::class) {
    /**
     * Resolved only on the first validate tap. LazyThreadSafetyMode.NONE skips locking, which
     * relies on that access happening on the main thread.
     */
    private val dealerAppointmentSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<DealerAppointmentSharedViewModel>()
    }
    private var _binding: FragmentDealerAppointmentVehicleCourtesyStepBinding? = null
    /**
     * Throws IllegalArgumentException if used before onCreateView has set _binding.
     */
    private val binding get() = requireNotNull(_binding)
    override fun getModulesList(): List<Module> {
        return listOf(domainPLPModules, vmPLPModules, dataPLPModules)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentDealerAppointmentVehicleCourtesyStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.apply {
            arrowButton.setOnClickListener {
                // The flag is read before it is toggled, so it tells whether this tap opens the
                // group. For example, true shows the group with an up arrow, then becomes false,
                // so the next tap hides it.
                if (baseFragmentViewModel.isVehicleCourtesyOpen) {
                    groupVehicleCourtesy.visibility = View.VISIBLE
                    arrowButton.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    groupVehicleCourtesy.visibility = View.GONE
                    arrowButton.setImageResource(R.drawable.ic_arrow_down)
                }
                baseFragmentViewModel.isVehicleCourtesyOpen =
                    !baseFragmentViewModel.isVehicleCourtesyOpen
            }

            radioVehicleCourtesy.setOnClickListener {
                // The two radios are kept mutually exclusive by hand. A tap flips this option's
                // flag, sets the checked state from the flag (overriding the radio's own toggle),
                // and clears the other option in both the view and the view model. Tapping an
                // already selected radio therefore unchecks it.
                baseFragmentViewModel.radioButtonVehicleCourtesySelected =
                    !baseFragmentViewModel.radioButtonVehicleCourtesySelected
                radioVehicleCourtesy.isChecked =
                    baseFragmentViewModel.radioButtonVehicleCourtesySelected
                radioMobilityService.isChecked = false
                baseFragmentViewModel.radioButtonMobilityServiceSelected = false
                if (radioVehicleCourtesy.isChecked) {
                    baseFragmentViewModel.serviceSelected = "PLP"
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "SELECT_COURTESY_VEHICLE",
                            "CLICK_SELECT_COURTESY_VEHICLE",
                            "LABEL_SELECT_COURTESY_VEHICLE",
                            "LABEL_SELECT_COURTESY_VEHICLE",
                            "APPOINTMENT_DISPLAY_PAGE"
                        )
                    )
                } else {
                    // Deselecting leaves no service chosen, so validating afterwards sends "".
                    baseFragmentViewModel.serviceSelected = ""
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "UNSELECT_COURTESY_VEHICLE",
                            "CLICK_UNSELECT_COURTESY_VEHICLE",
                            "LABEL_UNSELECT_COURTESY_VEHICLE",
                            "LABEL_UNSELECT_COURTESY_VEHICLE",
                            "APPOINTMENT_DISPLAY_PAGE"
                        )
                    )
                }
            }

            radioMobilityService.setOnClickListener {
                // Same exclusive toggle as the courtesy radio, recording "OM" when the mobility
                // service is selected.
                baseFragmentViewModel.radioButtonMobilityServiceSelected =
                    !baseFragmentViewModel.radioButtonMobilityServiceSelected
                radioMobilityService.isChecked =
                    baseFragmentViewModel.radioButtonMobilityServiceSelected
                radioVehicleCourtesy.isChecked = false
                baseFragmentViewModel.radioButtonVehicleCourtesySelected = false
                if (radioMobilityService.isChecked) {
                    baseFragmentViewModel.serviceSelected = "OM"
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "MOBILITY_SERVICE",
                            "CLICK_SELECT_MOBILITY_SERVICE",
                            "LABEL_SELECT_MOBILITY_SERVICE",
                            "LABEL_SELECT_MOBILITY_SERVICE",
                            "APPOINTMENT_DISPLAY_PAGE"
                        )
                    )
                } else {
                    baseFragmentViewModel.serviceSelected = ""
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            "MOBILITY_SERVICE",
                            "CLICK_UNSELECT_MOBILITY_SERVICE",
                            "LABEL_UNSELECT_MOBILITY_SERVICE",
                            "LABEL_UNSELECT_MOBILITY_SERVICE",
                            "APPOINTMENT_DISPLAY_PAGE"
                        )
                    )
                }

            }

            // Sends whatever serviceSelected holds at tap time, including "" when neither radio is
            // checked.
            btnValidate.setOnClickListener {
                baseFragmentViewModel.pushOpenScreenEvent(
                    TaggingData(
                        "APPOINTMENT_PAGE",
                        "APPOINTMENT_SCREEN"
                    )
                )
                dealerAppointmentSharedViewModel.onLoyaltyServiceSelection(baseFragmentViewModel.serviceSelected)
            }
            // Only starts the request. The views change when loyaltyData emits in the observer set
            // up in initObservers.
            baseFragmentViewModel.getLoyalty()

            // Underlines the link text through the paint flag rather than through styled text.
            textLinkMore.paint.isUnderlineText = true
            textLinkMore.setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "MORE_INFORMATION_OPEN_LAYER",
                        "CLICK_MORE_INFORMATION_OPEN_LAYER",
                        "LABEL_MORE_INFORMATION_OPEN_LAYER",
                        "LABEL_MORE_INFORMATION_OPEN_LAYER"
                    )
                )
                // The "as BottomSheetDialogFragment?" cast lets a null result skip show(). A
                // non-null fragment of another type would throw ClassCastException.
                val vehicleCourtesyFragment =
                    getModuleFragment(Fragments.VehicleCourtesyFragment, null)
                (vehicleCourtesyFragment as BottomSheetDialogFragment?)?.show(
                    childFragmentManager,
                    "TAG"
                )

            }

        }
    }

    override fun initObservers() {
        baseFragmentViewModel.loyaltyData.observe(
            viewLifecycleOwner
        ) {
            binding.apply {
                // Only a member value of 1 keeps the courtesy option available. Loyalty levels 0
                // or 1 still hide it, while a member at level 2 keeps it visible. Members get an
                // INVISIBLE arrow that keeps its space. Null data, non-members and a null
                // plpMember take the else branch, which hides the courtesy views and removes the
                // arrow entirely. Neither branch touches the mobility service views.
                if (it != null && it.plpMember?.toInt() == 1) {
                    val loyaltyLevel = it.plpLoyaltyLevel?.toInt()
                    if (loyaltyLevel == 0 || loyaltyLevel == 1) {
                        groupVehicleCourtesy.visibility = View.GONE
                        viewVehicleCourtesyLayout.visibility = View.GONE
                        groupVehicleCourtesy.visibility = View.GONE
                        tvVehicleCourtesyService.visibility = View.GONE
                        radioVehicleCourtesy.visibility = View.GONE
                    }
                    arrowButton.visibility = View.INVISIBLE
                } else {
                    viewVehicleCourtesyLayout.visibility = View.GONE
                    groupVehicleCourtesy.visibility = View.GONE
                    tvVehicleCourtesyService.visibility = View.GONE
                    radioVehicleCourtesy.visibility = View.GONE
                    arrowButton.visibility = View.GONE
                }
            }

        }

    }
}
