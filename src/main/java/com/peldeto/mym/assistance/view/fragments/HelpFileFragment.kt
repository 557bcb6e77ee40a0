/*
 * Displays the details of one assistance case and lets the user open the map, call assistance or
 * request fresh data. Each Assistance from the activity-shared KeepTrackViewModel goes to this
 * fragment's own view model through initView, which publishes a HelpFileAssistanceData on
 * viewData. Each emission rewrites the header and then the detail rows. Clicks on the map and call
 * buttons first push a TaggingData event and then hand the action to a view model. Calling takes
 * two steps: callAssistance leads to a number on assistanceNumber, and the observer passes that
 * number to PhoneUtils.
 */
package com.peldeto.mym.assistance.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.base.data.datasources.boModels.Assistance
import com.base.domain.entities.TaggingData
import com.base.utils.PhoneUtils
import com.base.utils.SpannableUtils
import com.base.view.fragments.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.peldeto.mym.assistance.R
import com.peldeto.mym.assistance.domain.entities.HelpFileAssistanceData
import com.peldeto.mym.assistance.view.viewmodel.HelpFileViewModel
import com.peldeto.mym.assistance.view.viewmodel.KeepTrackViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.ItemFormView
import com.peldeto.mym.view.LastUpdateView
import com.peldeto.mym.view.StatusView
import java.util.Date
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HelpFileFragment : BaseFragment<HelpFileViewModel>(HelpFileViewModel::class) {

    /**
     * sharedViewModel scopes this instance to the hosting activity, so this fragment reads the
     * same assistanceData as any other fragment sharing that activity.
     */
    private val keepTrackViewModel: KeepTrackViewModel by sharedViewModel()
    /**
     * Used only in the assistanceNumber observer.
     */
    private val phoneUtils: PhoneUtils by inject()
    /**
     * Used only to build the estimated-arrival text in refreshHeader.
     */
    private val spannableUtils: SpannableUtils by inject()

    companion object {
        @JvmStatic
        fun newInstance(): HelpFileFragment {
            return HelpFileFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_arc_europe_help_file_refacto, container, false)
    }

    /**
     * Only wires click listeners here; the content of these views is filled later by the observers
     * set up in initObservers.
     */
    override fun initViews(view: View) {
        requireView().findViewById<CustomButton>(R.ViewIds.btn_map).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(functionalMessageDisplayed = "ASSISTANCE_DETAIL_PAGE",
                                                             userAction = "CLICK_MAP_BUTTON",
                                                             businessEvent = "OPEN_ASSISTANCE_MAP_FOLLOWUP"))
            keepTrackViewModel.navigateToMapPage()
        }

        requireView().findViewById<FloatingActionButton>(R.ViewIds.fab_call).setOnClickListener {
            baseFragmentViewModel.pushClickEvent(TaggingData(functionalMessageDisplayed = "ASSISTANCE_DETAIL_PAGE",
                                                             userAction = "CLICK_CALL_BUTTON",
                                                             businessEvent = "CALL_ASSISTANCE"))
            // Nothing is dialled in this listener; dialling happens when assistanceNumber emits a
            // non-empty value.
            baseFragmentViewModel.callAssistance()
        }

        requireView().findViewById<LastUpdateView>(R.ViewIds.last_update).setOnClickListener {
            // The request goes through the shared KeepTrackViewModel rather than this fragment's
            // own view model.
            keepTrackViewModel.callGetInfoForAssistance()
        }
    }

    override fun initObservers() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // requireView calls in the refresh methods only run while a view exists.
        keepTrackViewModel.assistanceData.observe(viewLifecycleOwner,
                                                  Observer<Assistance> {
                                                      baseFragmentViewModel.initView(it)
                                                  })

        // Both refresh methods read the same data object, and the header is updated before the
        // detail rows.
        baseFragmentViewModel.viewData.observe(viewLifecycleOwner, Observer { data ->
            refreshHeader(data)
            refreshView(data)
        })
        baseFragmentViewModel.assistanceNumber.observe(viewLifecycleOwner, Observer {
            // An empty string is ignored, so callNumber only ever receives a non-empty value.
            if(it.isNotEmpty()){
                phoneUtils.callNumber(it)
            }
        })
    }

    /**
     * Example: estimatedArrivalTime "15" is passed to setRelativeSizeSpan together with a space
     * plus the short minute label, as two separate arguments.
     */
    private fun refreshHeader(data: HelpFileAssistanceData) {
        val assistanceLastUpdate: Date? = data.assistanceLastUpdate
        // A null date leaves the last-update view untouched rather than clearing it.
        if (assistanceLastUpdate != null) {
            requireView().findViewById<LastUpdateView>(R.ViewIds.last_update).refreshData(com.peldeto.mym.R.string.Assistance_FollowUp_Update, assistanceLastUpdate)
        }
        requireView().findViewById<StatusView>(R.ViewIds.sv_status).refreshData(data.rsaStatusLabel)
        // INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
        if (!data.isCallButtonVisible) {
            requireView().findViewById<FloatingActionButton>(R.ViewIds.fab_call).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<FloatingActionButton>(R.ViewIds.fab_call).visibility = View.VISIBLE
        }
        // An empty estimate leaves the arrival StatusView with whatever it showed before.
        if (data.estimatedArrivalTime.isNotEmpty()) {
            val minutesLabelWithPadding = " " + getString(com.peldeto.mym.R.string.Common_Time_Minute_Short)
            val spannable = spannableUtils.setRelativeSizeSpan(data.estimatedArrivalTime, minutesLabelWithPadding)
            requireView().findViewById<StatusView>(R.ViewIds.sv_estimated_arrival).refreshData(spannable)
        }
    }

    /**
     * Each row gets its text and is made visible, and no row is hidden here. An empty string still
     * shows its row, with blank text.
     */
    private fun refreshView(data: HelpFileAssistanceData) {
        // The cast to TextView throws if the body of an ItemFormView is any other view type.
        setItemFormView(data.rsaTypeLabel, requireView().findViewById<ItemFormView>(R.ViewIds.ifv_type).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_type))
        setItemFormView(data.caseNumber,
                        requireView().findViewById<ItemFormView>(R.ViewIds.ifv_reference).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_reference))
        setItemFormView(data.patrolCompanyName, requireView().findViewById<ItemFormView>(R.ViewIds.ifv_presta).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_presta))
        setItemFormView(data.identity, requireView().findViewById<ItemFormView>(R.ViewIds.ifv_identity).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_identity))
        setItemFormView(data.driverPhoneNumber, requireView().findViewById<ItemFormView>(R.ViewIds.ifv_number).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_number))
        setItemFormView(data.vehicleLicensePlate, requireView().findViewById<ItemFormView>(R.ViewIds.ifv_immat).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_immat))
        setItemFormView(data.address, requireView().findViewById<ItemFormView>(R.ViewIds.ifv_address).body as TextView,
                        requireView().findViewById(R.ViewIds.ifv_address))
    }

    /**
     * tv is expected to be the body of ifv, as at each call in refreshView, so the text and the
     * visibility land on the same row.
     */
    private fun setItemFormView(txt: String, tv: TextView, ifv: ItemFormView) {
        tv.text = txt
        ifv.visibility = View.VISIBLE
    }
}
