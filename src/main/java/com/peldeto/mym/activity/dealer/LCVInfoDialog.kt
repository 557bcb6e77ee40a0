/*
 * Shows a non-cancelable alert dialog for one dealer and sends the user on to the appointment
 * screen. newInstance stores the DealerBO under the key that onCreateDialog later reads into
 * dealerBO, so the two keys must stay in sync. onCreateDialog inflates the binding and wires three
 * click targets, each of which pushes a tagging event before it acts, then returns the
 * AlertDialog. onDestroyView releases the binding.
 */
package com.peldeto.mym.activity.dealer

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BaseDialogFragment
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mmx.dealers.idealers.bo.DealerBO
import com.peldeto.mym.R
import com.peldeto.mym.databinding.DialogLcvInfoBinding
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import org.koin.core.module.Module

class LCVInfoDialog : BaseDialogFragment<BaseFragmentViewModel>(BaseFragmentViewModel::class) {
	/**
	 * Must match the literal key written in newInstance. If the two differ, dealerBO stays null.
	 */
	private val EXTRA_BO: String = "EXTRA_BO"
	/**
	 * Null until onCreateDialog reads the arguments. It stays null when no arguments were set, and
	 * then the continue link sends a false skip flag.
	 */
	var dealerBO: DealerBO? = null
	private var _binding: DialogLcvInfoBinding? = null
	private val binding: DialogLcvInfoBinding? get() = _binding
	companion object {


		fun newInstance(
			dealerBO: DealerBO,
		): LCVInfoDialog {
			val fragment = LCVInfoDialog()

			val args = Bundle()
			args.putParcelable("EXTRA_BO", dealerBO)
			fragment.arguments = args
			return fragment
		}
	}

	override fun getLayoutId(): Int = R.layout.dialog_lcv_info

	override fun getModulesList(): List<Module> = emptyList()

	override fun initViews(view: View) {
	}

	override fun initObservers() {

	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// This runs on every onCreateDialog call, so a recreated dialog logs the open-screen event
		// again.
		baseFragmentViewModel.pushOpenScreenEvent(
			TaggingData(
				"REPAIRER_AGREEMENT",
				"DEALER_LOCATOR_DEALER"
			)
		)
		if (arguments != null) {
			dealerBO = requireArguments().getParcelable(EXTRA_BO)
		}
		val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)

		_binding = DialogLcvInfoBinding.inflate(requireActivity().layoutInflater)

		binding?.textContinue?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
		// Opens the appointment screen without passing the dealer, then finishes the host
		// activity.
		binding?.dismissAlertBtn?.setOnClickListener {
			baseFragmentViewModel.pushClickEvent(
				TaggingData(
					from = "DEALER_LOCATOR_DETAILS",
					name = "CLICK_OTHER_WORKSHOP",
					page = "DEALER_LOCATOR_DETAILS",
					task = "OPEN_DEALER_LOCATOR"
				)
			)
			activity?.startActivity(
				requireContext().intentTo(Activities.DealerAppointmentActivity)
			)
			activity?.finish()
		}
		binding?.closeIcon?.setOnClickListener {
			baseFragmentViewModel.pushClickEvent(
				TaggingData(
					from = "DEALER_LOCATOR_DETAILS",
					name = "CLICK_CROSS",
					page = "DEALER_LOCATOR_DETAILS",
					task = "LABEL_CLOSE",
				)
			)
			dismiss()
		}
		binding?.textContinue?.setOnClickListener {
			baseFragmentViewModel.pushClickEvent(
				TaggingData(
					from = "DEALER_LOCATOR_DETAILS",
					name = "CLICK_DEALER_CONTINUE",
					page = "DEALER_LOCATOR_DETAILS",
					task = "OPEN_APPOINTMENT",
				)
			)
			val intent = requireContext().intentTo(Activities.DealerAppointmentActivity)
			// The dealer goes along as EXTRA_PDV, and the skip flag is true only when a dealer was
			// read. For example, a dialog built without arguments sends null and false.
			intent.putExtra("EXTRA_PDV", dealerBO)
			intent.putExtra("EXTRA_SKIP_STEP_DEALER_LOCATOR", dealerBO != null)
			intent.putExtra("EXTRA_ISDEVIS",false)
			requireContext().startActivity(intent)
		}

		builder.setView(binding?.root)
		val dialog = builder.create()
		// The fragment flag and both dialog flags are set, so neither a back press nor an outside
		// touch closes the dialog. It closes through the close icon's dismiss() or when the host
		// activity finishes.
		isCancelable = false
		dialog.setCancelable(false)
		dialog.setCanceledOnTouchOutside(false)

		return dialog
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Cleared here to release the views. The listeners above reach views only through safe
		// calls on binding.
		_binding = null
	}

}
