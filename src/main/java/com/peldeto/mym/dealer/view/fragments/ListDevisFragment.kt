/*
 * Lists the user's dealer quotations and opens the details screen for a chosen one. Each onResume
 * asks the view model to reload the quotations. Each dealerQuotationList emission builds a new
 * adapter that is given the view model, so a selection comes back through quotationSelected. That
 * observer then launches DealerAppointmentDetailsActivity with the quotation's id.
 */
package com.peldeto.mym.dealer.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.dealer.R
import com.peldeto.mym.dealer.framework.di.getDomainListDevisModule
import com.peldeto.mym.dealer.framework.di.getVmListDevisViewModel
import com.peldeto.mym.dealer.view.activities.DealerAppointmentDetailsActivity
import com.peldeto.mym.dealer.view.adapter.ListDevisAdapter
import com.peldeto.mym.dealer.view.viewmodel.ListDevisFragmentViewModel
import org.koin.core.module.Module

class ListDevisFragment: BaseFragment<ListDevisFragmentViewModel>(ListDevisFragmentViewModel::class){

    override fun getModulesList(): List<Module> = listOf(getVmListDevisViewModel(), getDomainListDevisModule())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list_devis_refacto, container, false)
    }

    override fun initViews(view: View) {
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // which saves layout passes.
        requireView().findViewById<RecyclerView>(R.id.devis_list_rv).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.devis_list_rv).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.devis_list_rv).itemAnimator = DefaultItemAnimator()
        // With nested scrolling off, an enclosing scrolling parent does not get nested scroll
        // callbacks from this list.
        requireView().findViewById<RecyclerView>(R.id.devis_list_rv).isNestedScrollingEnabled = false
        // Shown before the first load, which onResume starts right after view setup.
        showLoader()
    }

    override fun initObservers() {
        baseFragmentViewModel.dealerQuotationList.observe(viewLifecycleOwner) {
            // Each emission replaces the whole adapter, so a reload rebuilds the list instead of
            // updating it.
            ListDevisAdapter(
                requireContext(),
                it,
                baseFragmentViewModel
            ).also {adapter ->
                requireView().findViewById<RecyclerView>(R.id.devis_list_rv).adapter = adapter
            }
        }

        baseFragmentViewModel.quotationSelected.observe(viewLifecycleOwner) {
            DealerAppointmentDetailsActivity.launchActivity(
                requireContext(),
                it.id,
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the details screen fetches the quotations
        // again.
        baseFragmentViewModel.getUserDealerQuotations()
    }

}
