/*
 * Shows a bottom sheet that offers a subscription. initViews asks the view model for the
 * subscription URL and wires two buttons. Subscribe either shows an error dialog when the URL is
 * empty, or dismisses the sheet, opens a web view activity with a title, the URL and a source
 * name, and pushes a tagging event. Close only dismisses the sheet.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.R
import com.peldeto.mym.activity.BaseActivity
import com.peldeto.mym.activity.SamsWebViewActivity
import com.peldeto.mym.evrouting.databinding.FragmentEvroutingappDiscoverBinding
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingAppDiscoverViewModel

class EVRoutingAppDiscoverFragment : BottomSheetBaseFragment<EVRoutingAppDiscoverViewModel>(EVRoutingAppDiscoverViewModel::class) {
	private var _binding: FragmentEvroutingappDiscoverBinding? = null
	private val binding
		get() = _binding!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style is set in onCreate because the dialog is built after this, and setStyle has no
		// effect once the dialog exists.
		setStyle(
			DialogFragment.STYLE_NORMAL,
			R.style.BottomSheetDialogStyle
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentEvroutingappDiscoverBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun initObservers() {

	}

	override fun initViews(view: View) {
		baseFragmentViewModel.getSubscriptionUrl()
		binding.evroutingappDiscoverSubscribe.setOnClickListener {
			// The URL is read at tap time, so a tap that comes before subscriptionUrl is filled
			// shows the error instead.
			if (baseFragmentViewModel.subscriptionUrl.isEmpty()) {
				(requireActivity() as BaseActivity).showError(
					getString(R.string.Common_Error),
					getString(R.string.Services_Navigation_Subscribe_Error_Popin)
				)
			} else {
				// The sheet is closed before the web view opens, so it is not left showing when
				// the user returns.
				dismiss()
				val intent = Intent(requireContext(), SamsWebViewActivity::class.java)
				intent.putExtra("arg_title", getString(R.string.VehicleDataLink_Title))
				intent.putExtra("arg_url", baseFragmentViewModel.subscriptionUrl)
				intent.putExtra("arg_from_fragment_name", "EVRoutingAppDiscoverViewModel")
				startActivity(intent)
				baseFragmentViewModel.pushClickEvent(TaggingData(screenId = "EVROUTINGAPP_EROUTES_HOME", action = "EVROUTINGAPP_EROUTES_SUBSCRIBE_CLICK", content = "EVROUTINGAPP_EROUTES_SUBSCRIBE"))
			}
		}
		binding.evroutingappDiscoverClose.setOnClickListener {
			dismiss()
		}
	}
}
