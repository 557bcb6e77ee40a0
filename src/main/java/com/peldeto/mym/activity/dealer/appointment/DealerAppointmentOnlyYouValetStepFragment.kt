/*
 * Shows the valet step of a dealer appointment flow, where the user picks one of three pickup or
 * delivery options. The three radio buttons act as a single choice: each click clears the other
 * two and writes a short code into value. The validate button hands that code to the shared
 * DealerAppointmentSharedViewModel. An arrow toggles a collapsible group, a link opens a bottom
 * sheet obtained through getModuleFragment, and a badge shows only for users whose isOnlyYouMember
 * flag is 1. newInstance packs the selection, appointment and mode flags into the fragment
 * arguments.
 */
package com.peldeto.mym.activity.dealer.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.base.view.viewmodel.DealerAppointmentSharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldeto.bouser.mym.bo.DealerAppointmentBO
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.mym.R
import com.peldeto.mym.navigation.Fragments
import com.peldeto.mym.navigation.getModuleFragment
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomRadioButton
import com.peldeto.mym.view.TextLinkView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DealerAppointmentOnlyYouValetStepFragment :
    BaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {


    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var root: ViewGroup
    /**
     * Holds the code of the chosen option: "p", "d" or "pad" after a click. It keeps its initial
     * value until an option is clicked, and validate sends whatever it holds.
     */
    private var value: String = ""

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the selection lands in the
     * instance the activity itself uses.
     */
    private val dealerAppointmentSharedViewModel: DealerAppointmentSharedViewModel by sharedViewModel()

    /**
     * Starts false. The click handler reads it before flipping it, so each branch acts on the
     * state the tap started from.
     */
    private var isValetOpen = false

    companion object {
        /**
         * Every argument is stored under an EXTRA_ key. The lists, the appointment and the id may
         * be null and are stored as null.
         */
        @JvmStatic
        fun newInstance(

            selectedForfaits: ArrayList<OperationBO>?,
            selectedInterventions: ArrayList<OperationBO>?,
            appointmentBO: DealerAppointmentBO?,
            isDevis: Boolean,
            canEditSelection: Boolean,
            isInEdition: Boolean,
            idRdvLeads: String?
        ) =
            DealerAppointmentOnlyYouValetStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("EXTRA_SELECTION", selectedForfaits)
                    putParcelableArrayList("EXTRA_SELECTION_INTERVENTION", selectedInterventions)
                    putParcelable("EXTRA_BO", appointmentBO)
                    putBoolean("EXTRA_ISDEVIS", isDevis)
                    putBoolean("EXTRA_CAN_EDIT", canEditSelection)
                    putBoolean("EXTRA_IS_IN_EDITION", isInEdition)
                    putString("EXTRA_ID_RDV_LEADS", idRdvLeads)
                }
            }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(
            R.layout.fragment_dealer_appointment_only_you_valet_step,
            container,
            false
        ) as ViewGroup

        return root
    }

    override fun onResume() {
        super.onResume()
        // Pushed in onResume, so the event is sent each time the step comes back to the
        // foreground, not just once.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                page = "CLUB_OLY_VALET",
            )
        )
    }


    override fun initViews(view: View) {

        // With the flag starting false, the first tap hides the group and shows the down arrow.
        // The next tap shows the group with the up arrow, and taps keep alternating.
        requireView().findViewById<ImageView>(R.id.img_valet_arrow)
            .setOnClickListener {
                if (isValetOpen) {
                    requireView().findViewById<Group>(R.id.group_valet).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.img_valet_arrow)
                        .setImageResource(R.drawable.ic_valet_arrow_up)
                } else {
                    requireView().findViewById<Group>(R.id.group_valet).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.img_valet_arrow)
                        .setImageResource(R.drawable.ic_valet_arrow_down)
                }

                isValetOpen = !isValetOpen

            }
        // Each option clears the other two so only one stays checked. The codes are
        // checkbox_valet1 to "p", checkbox_valet2 to "d" and checkbox_valet3 to "pad".
        requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet1)
            .setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        from = "PRDV_VALET",
                        name = "CLICK_VALET_OPTION",
                        task = "LABEL_PICKUP"
                    )
                )
                requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet2).isChecked = false
                requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet3).isChecked = false
                value = "p"
            }
        requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet2)
            .setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        from = "PRDV_VALET",
                        name = "CLICK_VALET_OPTION",
                        task = "LABEL_DELIVERY"
                    )
                )
                requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet1).isChecked = false
                requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet3).isChecked = false
                value = "d"
            }
        requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet3)
            .setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        from = "PRDV_VALET",
                        name = "CLICK_VALET_OPTION",
                        task = "LABEL_PICKUP_DELIVERY"
                    )
                )
                requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet2).isChecked = false
                requireView().findViewById<CustomRadioButton>(R.id.checkbox_valet1).isChecked = false
                value = "pad"
            }

        // The shared view model is told only when validate is tapped. Picking an option alone does
        // not notify it.
        requireView().findViewById<CustomButton>(R.id.btn_validate)
            .setOnClickListener { dealerAppointmentSharedViewModel.onOnlyYouValetSelection(value) }
        // The cast is to a nullable type, so a null from getModuleFragment shows nothing. Showing
        // the sheet on childFragmentManager ties it to this fragment's lifecycle.
        requireView().findViewById<TextLinkView>(R.id.text_link_more)
            .setOnClickListener {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        from = "PRDV_VALET",
                        name = "CLICK_VALET_MORE",
                        task = "LABEL_OPEN_DS_VALET"
                    )
                )
                (getModuleFragment(Fragments.ValetFragment, null) as BottomSheetDialogFragment?)?.show(
                    childFragmentManager,
                    "TAG"
                )
            }
        // Only an isOnlyYouMember value of exactly 1 shows the badge. A null user or any other
        // value hides it.
        if (getUser()?.isOnlyYouMember == 1) {
            requireView().findViewById<ImageView>(R.id.img_only_you_badge).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.img_only_you_badge).visibility = View.GONE

        }
    }

    override fun initObservers() {}


}
