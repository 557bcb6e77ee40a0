/*
 * Shows a bottom sheet with the details of one charging stop on a calculated EV route. The
 * activity-scoped shared view model supplies the route, and this fragment passes it to its own
 * view model to fetch the stop's details. Those details then come back through
 * chargingStopDetailData and are written into the views. They set the address, a power label and
 * connector image chosen by plug type, formatted charge and arrival figures, and labels for the
 * payment modes offered. Views are reached through _binding, which onCreateView must set before
 * any other method touches them.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.R as mymR
import com.peldeto.mym.evrouting.R
import com.peldeto.mym.evrouting.databinding.EvRoutingBatteryChargingStopDetailsFragmentBinding
import com.peldeto.mym.evrouting.domain.entities.ChargingStopDetailsDisplayData
import com.peldeto.mym.evrouting.domain.entities.PlugType
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingChargingStopDetailsViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EVRoutingChargingStopDetailsFragment :
    BottomSheetBaseFragment<EVRoutingChargingStopDetailsViewModel>(EVRoutingChargingStopDetailsViewModel::class) {

    private var _binding: EvRoutingBatteryChargingStopDetailsFragmentBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException while _binding is still null, so reading
     * views before onCreateView fails fast instead of acting on a missing layout.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Koin's sharedViewModel takes the instance from the host activity's ViewModelStore, so the
     * route observed here is the one other fragments of that activity also read.
     */
    private val evRoutingSharedViewModel by sharedViewModel<EVRoutingSharedViewModel>()

    companion object {
        fun getInstance(): EVRoutingChargingStopDetailsFragment {
            return EVRoutingChargingStopDetailsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only applies a style set before its dialog is built, which is why this
        // call sits in onCreate.
        setStyle(STYLE_NORMAL, mymR.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding =
            EvRoutingBatteryChargingStopDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        binding.evRoutingPreferencesClose.setOnClickListener { dismiss() }

    }

    override fun initObservers() {

        // A null route is skipped, so no fetch runs until a route exists; each later non-null
        // route triggers a new fetch.
        evRoutingSharedViewModel.calculatedEVRoute.observe(viewLifecycleOwner)  {calculatedRoute->
            calculatedRoute?.let {
                baseFragmentViewModel.fetchChargingStopDetailsData(it)
            }
        }

        baseFragmentViewModel.chargingStopDetailData.observe(viewLifecycleOwner) { chargingStopDetailsDisplayData->
            displayDetailsOfChargingStop(chargingStopDetailsDisplayData)
        }
    }

    private fun displayDetailsOfChargingStop(chargingStopDetailsDisplayData: ChargingStopDetailsDisplayData) {
        binding.evRoutingChargingStnsAddress.text = chargingStopDetailsDisplayData.address

        // Plug types are matched ignoring case against the PlugType constants' string form; either
        // Type 2 variant counts as a regular charge. If no branch matches, the label and image
        // keep their layout defaults or whatever an earlier emission set.
        if (chargingStopDetailsDisplayData.plugType.equals(PlugType.IEC_62196_TYPE_2_OUTLET.toString(), true) ||
            chargingStopDetailsDisplayData.plugType.equals(PlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED.toString(), true)) {
            binding.evRoutingPowerLevelLabel.text = getString(mymR.string.EVRP_RegularCharge)
            binding.evRoutingSocketImageCableCCSType.setImageResource(R.drawable.ic_connector_cable_type)
        }
        if (chargingStopDetailsDisplayData.plugType.equals(PlugType.COMBO_TO_IEC_62196_TYPE_2_BASE.toString(), true)) {
            binding.evRoutingPowerLevelLabel.text = getString(mymR.string.EVRP_FastCharge)
            binding.evRoutingSocketImageCableCCSType.setImageResource(R.drawable.ic_connector_ccs_type)

        }

        // chargingTime is passed unconverted, so the template's format specifier has to accept its
        // type; the arrival value below is turned into a String first and needs a %s-style
        // specifier.
        val evRoutingBatteryChargeDigitString = java.lang.String.format(
            getString(mymR.string.EVRP_ChargeStop_BatteryChargeText),
            chargingStopDetailsDisplayData.chargingTime
        )
        binding.evRoutingBatteryChargeDigit.text = evRoutingBatteryChargeDigitString

        val evRoutingBatteryArrivalDigitString = java.lang.String.format(
            getString(mymR.string.EVRP_ChargeStop_BatteryArrivalText),
            chargingStopDetailsDisplayData.remainingChargeAtArrivalInkWh.toString()
        )
        binding.evRoutingBatteryArrivalDigit.text = evRoutingBatteryArrivalDigitString

        // Payment modes are keyed by the literal strings "Direct" and "Subscription"; for Direct
        // only the presence of the key matters. These labels are only ever made visible here,
        // never hidden again.
        if (chargingStopDetailsDisplayData.paymentModes.containsKey("Direct")) {
            binding.evRoutingPaymentModesDirectLabel.text =
                getString(mymR.string.Common_creditcard)
            binding.evRoutingPaymentModesDirectLabel.visibility = View.VISIBLE
        }
        if (chargingStopDetailsDisplayData.paymentModes.containsKey("Subscription")) {
            // A missing or null provider becomes an empty string, which selects the branch that
            // shows the unknown-status text in place of a name.
            val providerName = chargingStopDetailsDisplayData.paymentModes["Subscription"] ?: ""
            val subscriptionLabel = getString(mymR.string.Common_subscriptions)
            val subscriptionDescription =
                if (providerName.isNotEmpty()) {
                    java.lang.String.format(
                        getString(mymR.string.EVRP_Payment_Subscription_Types),
                        subscriptionLabel,
                        providerName
                    )
                } else {
                    java.lang.String.format(
                        getString(mymR.string.EVRP_Payment_Subscription_Types),
                        subscriptionLabel,
                        getString(mymR.string.Assistance_FollowUp_Status_Unknown)
                    )
                }
            val spannableSubscriptions = SpannableStringBuilder(subscriptionDescription)
            // The bold range runs from index 0 to subscriptionLabel.length, for example 0 to 13
            // for a 13-character label. It covers the label only when the format string places
            // that argument at the very start.
            spannableSubscriptions.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                subscriptionLabel.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.evRoutingPaymentModesSubscriptionLabel.text = spannableSubscriptions
            binding.evRoutingPaymentModesSubscriptionLabel.visibility = View.VISIBLE
        }
    }
}
