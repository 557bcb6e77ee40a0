/*
 * Shows a bottom sheet with two links, a quote and an appointment, whose targets come from
 * FinanceContractViewModel. Each link is hidden when its URL is empty; tapping a visible one
 * pushes a click tagging event through the base view model and then opens the URL with a view
 * intent. Opening the screen is tagged in onCreate and closing it in onDestroy. The sheet forces
 * itself to the expanded state once, on its first layout.
 */
package com.base.view.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.base.domain.entities.TaggingData
import com.base.view.viewmodel.FinanceContractViewModel
import com.peldeto.mym.R
import com.peldeto.mym.databinding.FragmentConnectedInsuranceBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectedInsuranceFragment :
    BottomSheetBaseFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {
    /**
     * Set in onCreateView; any read of binding before that throws through requireNotNull.
     */
    private var _binding: FragmentConnectedInsuranceBinding? = null
    private val binding get() = requireNotNull(_binding)
    private val financeContractViewModel: FinanceContractViewModel by viewModel()

    override fun initViews(view: View) {
        // When the page is loaded, the bottom sheet is automatically displayed in expand state
        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the sheet is expanded on the first
                    // layout pass only; left attached, it would snap the sheet back to expanded on
                    // every later layout.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Get the bottom sheet view
                    val bottomSheet =
                        (dialog as BottomSheetDialog?)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    bottomSheet?.let {
                        BottomSheetBehavior.from(it as View).apply {
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            })

        // A link stays visible only when the view model returns a non-empty URL for it; GONE also
        // removes it from the layout.
        if (financeContractViewModel.getConnectedInsuranceQuoteUrl().isEmpty()) {
            binding.txtQuote.visibility = View.GONE
        }

        if (financeContractViewModel.getConnectedInsuranceAppointmentUrl().isEmpty()) {
            binding.txtAppointment.visibility = View.GONE
        }

        binding.txtQuote.setOnClickListener {
            // The click is tagged before the intent starts, and the URL is read again at tap time
            // rather than captured when the views are set up.
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "UBI_CONNECTED_INSURANCE", "UBI_CONNECTED_INSURANCE_QUOTE",
                    "UBI_CONNECTED_INSURANCE_QUOTE", "UBI_CONNECTED_INSURANCE_QUOTE",
                    "UBI_CONNECTED_INSURANCE"
                )
            )
            openConnectedInsurance(financeContractViewModel.getConnectedInsuranceQuoteUrl())
        }

        binding.txtAppointment.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "UBI_CONNECTED_INSURANCE", "UBI_CONNECTED_INSURANCE_APPOINTMENT",
                    "UBI_CONNECTED_INSURANCE_APPOINTMENT", "UBI_CONNECTED_INSURANCE_APPOINTMENT",
                    "UBI_CONNECTED_INSURANCE"
                )
            )
            openConnectedInsurance(financeContractViewModel.getConnectedInsuranceAppointmentUrl())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with the close event pushed in onDestroy.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                mSiteName = "UBI_CONNECTED_INSURANCE",
                pmPage = "UBI_SCREEN_CONNECTED_INSURANCE",
                pmProcess1 = "UBI_SCREEN_CONNECTED_INSURANCE",
            )
        )

        // Called in onCreate, before the dialog is built, so the bottom sheet style applies to it.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun initObservers() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConnectedInsuranceBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun openConnectedInsurance(contractInsurance: String?) {
        // ACTION_VIEW lets the system pick the app for the URI, for example a browser for an https
        // link.
        val intent: Intent = Intent(Intent.ACTION_VIEW).apply {
            data =
                Uri.parse(contractInsurance)
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Because this runs in onDestroy, the close is tagged however the sheet is dismissed, and
        // it is sent as a click event rather than a screen event.
        baseFragmentViewModel.pushClickEvent(
            TaggingData(
                "UBI_CONNECTED_INSURANCE", "UBI_CONNECTED_INSURANCE_CLOSE",
                "UBI_CONNECTED_INSURANCE_CLOSE", "UBI_CONNECTED_INSURANCE_CLOSE",
                "UBI_CONNECTED_INSURANCE"
            )
        )
    }
}
