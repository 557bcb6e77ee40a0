/*
 * Shows a dialog that lists one switch per dealer filter and pre-checks the ones passed in through
 * its arguments. initViews asks the view model for the filter list, and the dealerFiltersList
 * observer then builds the switches from that list. filtersList and listFilterSwitch are both
 * filled from the same emission and in the same order, so they stay aligned by position. On
 * validate, the dialog sends a tagging event, passes both lists to the view model and closes.
 */
package com.peldeto.mym.dealer.view.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseDialogFragment
import com.peldeto.mym.DealerFilterParam
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.framework.di.getDomainDealerLocatorModule
import com.peldeto.mym.dealer.framework.di.getVmDealerLocatorViewModel
import com.peldeto.mym.dealer.view.viewmodel.DealerLocatorFiltersViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomSwitch
import com.peldeto.mym.view.CustomTextView
import org.koin.core.module.Module
import java.util.ArrayList
import java.util.Locale

class DealerLocatorFiltersFragment : BaseDialogFragment<DealerLocatorFiltersViewModel>(DealerLocatorFiltersViewModel::class) {

    private lateinit var filtersList: List<DealerFilterParam>
    /**
     * Recreated on each emission with one switch per filter, in the order of filtersList.
     */
    private lateinit var listFilterSwitch: MutableList<CustomSwitch>
    override fun getLayoutId(): Int = R.layout.fragment_dealer_locator_filter_refacto

    override fun getModulesList(): List<Module> = listOf(getVmDealerLocatorViewModel(), getDomainDealerLocatorModule())

    override fun initViews(view: View) {

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A tap on the root view closes the dialog without calling validate, so the filters are
        // not applied.
        rootView.setOnClickListener { this.dismissAllowingStateLoss() }
        this.requireView().findViewById<CustomButton>(R.id.btn_validate).setOnClickListener { validate() }

        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        if (baseFragmentViewModel.isDSBrand())
            this@DealerLocatorFiltersFragment.requireView().findViewById<CustomTextView>(R.id.txt_title).text = this@DealerLocatorFiltersFragment.requireView().findViewById<CustomTextView>(R.id.txt_title).text.toString().uppercase(Locale.ROOT)

        // Starts the load whose result reaches the dealerFiltersList observer in initObservers.
        baseFragmentViewModel.getDealerFiltersList()
    }

    override fun initObservers() {
        baseFragmentViewModel.dealerFiltersList.observe(viewLifecycleOwner) { filters ->
            filtersList = filters
            listFilterSwitch = mutableListOf()

            // contains relies on DealerFilterParam equality. For example, filters [A, B, C] with
            // activated [B] give A off, B on and C off. If the argument list is absent, every
            // switch starts unchecked.
            requireArguments().getParcelableArrayList<DealerFilterParam>(EXTRA_FILTERS)?.let {
                filters.forEach { filter ->
                    addItem(filter.label, it.contains(filter))
                }
            } ?: run {
                filters.forEach { filter ->
                    addItem(filter.label, false)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Full-width dialog, height fitting its content
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun validate() {

        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                page = "DEALER_LOCATOR_FILTERS",
                event = "CLICK_CONFIRM",
                eventContext = "FILTER_SERVICES"
            )
        )

        // Both lists were built in one pass over the same filters, so a switch and its filter
        // share an index.
        baseFragmentViewModel.validateFilters(listFilterSwitch, filtersList)

        // The state-loss variant avoids an exception if the fragment's state has already been
        // saved.
        this@DealerLocatorFiltersFragment.dismissAllowingStateLoss()
    }

    private fun addItem(filterName: String, isActive: Boolean) {

        (LayoutInflater
            .from(context)
            .inflate(R.layout.item_dealer_locator_filter_refacto, rootView as ViewGroup, false) as CustomSwitch)
            .also { switch ->
                switch.isChecked = isActive
                switch.text = filterName
                listFilterSwitch.add(switch)
                // Because of the safe call, the switch is still tracked in listFilterSwitch if
                // itemsList is not found, but it is not displayed.
                this.requireView().findViewById<LinearLayout>(R.id.itemsList)?.addView(switch)
            }

    }

    companion object {

        private const val EXTRA_FILTERS = "EXTRA_FILTERS"

        fun newInstance(activatedFilters: List<DealerFilterParam>): DealerLocatorFiltersFragment =
            DealerLocatorFiltersFragment().apply {
                arguments = Bundle().apply {
                    // The cast requires the caller to pass an actual ArrayList, otherwise it
                    // throws ClassCastException.
                    putParcelableArrayList(EXTRA_FILTERS, activatedFilters as ArrayList<DealerFilterParam>)
                }
            }
    }
}
