/*
 * Shows up to three document entries for a vehicle (insurance contract, finance contract and
 * connected insurance) and opens the matching target when one is tapped. onCreate records a screen
 * event, and onViewCreated hides each entry whose source is empty. onStart then builds one shared
 * click listener and attaches it to all three entries. The two contract entries open URLs read
 * from SharedPreferencesHelper in an external viewer, while the connected insurance entry opens a
 * ConnectedInsuranceFragment dialog and is shown or hidden based on two URLs from
 * FinanceContractViewModel.
 */
package com.peldeto.mym.activity.carinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.domain.entities.TaggingData
import com.base.view.fragments.ConnectedInsuranceFragment
import com.base.view.viewmodel.FinanceContractViewModel
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseFragment
import com.peldeto.mym.utilities.SharedPreferencesHelper
import com.peldeto.mym.view.ItemDocumentionView
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FinanceContractFragment : BaseFragment() {

    private var onClickListener: View.OnClickListener? = null

    /**
     * The view model is created on first access under a lock. It is resolved through Koin's
     * getViewModel, so it is scoped to this fragment.
     */
    private val financeContractViewModel: FinanceContractViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<FinanceContractViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_finance_contract, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("UBI_FINANCING_CONTRACT", "UBI_FINANCING_CONTRACT"))
    }

    private fun initView() {
        if (SharedPreferencesHelper.getInstance(context).contractInsurance.isEmpty())
            requireView().findViewById<ItemDocumentionView>(R.id.item_insurance).visibility =
                View.GONE
        if (SharedPreferencesHelper.getInstance(context).contractFinance.isEmpty())
            requireView().findViewById<ItemDocumentionView>(R.id.item_finance).visibility =
                View.GONE
        // The connected insurance entry stays visible if either the appointment URL or the quote
        // URL is non-empty. It is hidden only when both are empty.
        if (financeContractViewModel.getConnectedInsuranceAppointmentUrl().isEmpty() &&
            financeContractViewModel.getConnectedInsuranceQuoteUrl().isEmpty()
        )
            requireView().findViewById<ItemDocumentionView>(R.id.item_connected_insurance).visibility =
                View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()

        // A single listener serves all three entries and picks the action by the clicked view's
        // id. It is rebuilt and reattached on every onStart.
        onClickListener = View.OnClickListener {
            when (it.id) {
                com.peldeto.mym.myopel.R.id.item_finance -> {
                    openContract(SharedPreferencesHelper.getInstance(context).contractFinance)
                    pushClickEvent("VEHICLEPAGE_FINANCE_SERVICES", "CLICK_FINANCE_BUTTON", "OPEN_FINANCE_WEBVIEW", "")
                }
                com.peldeto.mym.myopel.R.id.item_insurance -> {
                    openContract(SharedPreferencesHelper.getInstance(context).contractInsurance)
                    pushClickEvent("VEHICLEPAGE_FINANCE_SERVICES", "CLICK_ASSURANCE_BUTTON", "OPEN_ASSURANCE_WEBVIEW", "")
                }
                com.peldeto.mym.myopel.R.id.item_connected_insurance -> {
                    // The dialog is shown through the child fragment manager and tagged with the
                    // class's simple name.
                    ConnectedInsuranceFragment().show(
                        childFragmentManager,
                        ConnectedInsuranceFragment::class.simpleName
                    )

                }
            }
        }

        requireView().findViewById<ItemDocumentionView>(R.id.item_insurance)
            .setOnClickListener(
                onClickListener
            )

        requireView().findViewById<ItemDocumentionView>(R.id.item_finance)
            .setOnClickListener(
                onClickListener
            )
        requireView().findViewById<ItemDocumentionView>(R.id.item_connected_insurance)
            .setOnClickListener(
                onClickListener
            )
    }


    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. The contract URLs passed in are
     * read from preferences at click time, so later preference changes are picked up.
     */
    private fun openContract(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }
}
