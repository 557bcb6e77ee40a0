/*
 * Shows an assistance request form with a vehicle picker, an incident-type picker, a mobile phone
 * field, a small map of the chosen location and a send button. User choices and the phone number
 * are written into a SubmissionSharedViewModel that is shared at activity scope. The fragment's
 * own view model supplies the spinner data and decides whether sending is allowed. In initViews
 * the fragment wires the views and asks its view model to load the spinners from the stored
 * positions; the observers then build the adapters. A send click goes to the view model, which
 * emits AssistanceFormData; sendIncident then copies that data into the shared model and starts
 * the submission there.
 */
package com.peldeto.mym.assistance.view.fragments

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.domain.entities.TaggingData
import com.base.domain.entities.UserCarMYM
import com.base.utils.MapUtils
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.peldeto.mym.view.ItemFormView
import com.base.view.fragments.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.peldeto.mym.assistance.R
import com.peldeto.mym.assistance.domain.entities.AssistanceFormData
import com.peldeto.mym.assistance.view.viewmodel.FormFragmentViewModel
import com.peldeto.mym.assistance.view.viewmodel.SubmissionSharedViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.MobilePhoneView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Implements OnMapReadyCallback so that the embedded SupportMapFragment can hand its GoogleMap
 * back to onMapReady.
 */
class FormFragment : BaseFragment<FormFragmentViewModel>(FormFragmentViewModel::class), OnMapReadyCallback {
    /**
     * Holds the vehicle and incident positions, phone number, location and address. initViews
     * reads these back to restore the form.
     */
    private val submissionSharedViewModel: SubmissionSharedViewModel by sharedViewModel()
    private lateinit var mapView: ItemFormView
    private lateinit var typeIncidentSpinner: Spinner
    private lateinit var carSpinner: Spinner
    private lateinit var mobilePhoneView: MobilePhoneView
    /**
     * Stays null when there is no current location, so onStop skips the map in that case.
     */
    private var mapFragment: SupportMapFragment? = null
    private val mapUtils by inject<MapUtils>()

    companion object {
        @JvmStatic
        fun newInstance(): FormFragment = FormFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_arc_europe_form_refacto, container, false)

    override fun onResume() {
        super.onResume()
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                "CONTACT_ASSISTANCE_SUMMARY",
                "CONTACT_ASSISTANCE"
            )
        )
    }

    override fun initViews(view: View) {

        mapView = view.findViewById(R.ViewIds.assistance_ticket_map_ifv)
        // The cast to Spinner fails at runtime if this form item's body is a different view type.
        carSpinner = requireView().findViewById<ItemFormView>(R.ViewIds.assistance_ticket_vehicule_ifv).body as Spinner
        typeIncidentSpinner = requireView().findViewById<ItemFormView>(R.ViewIds.assistance_ticket_incident_ifv).body as Spinner
        mobilePhoneView = requireView().findViewById<ItemFormView>(R.ViewIds.assistance_ticket_telephone_ifv).body as MobilePhoneView
        // Each phone edit stores whether the number is valid and stores the number itself. It then
        // re-checks the send button using the current incident position. The same listener is
        // registered again in onStart after onStop clears it.
        mobilePhoneView.setListener { _, isValid ->
            baseFragmentViewModel.isMobileEnabled = isValid
            submissionSharedViewModel.mobileNumber = mobilePhoneView.phoneNumber
            baseFragmentViewModel.isSendButtonEnabled(submissionSharedViewModel.incidentPosition)
        }
        mapView.addBody(R.layout.view_item_form_map_refacto)?.apply {
            // With no location, the map frame, address and modify link are hidden. Only a prompt
            // remains, and it leads to the map page.
            if (submissionSharedViewModel.currentLocation.value == null) {
                (findViewById<CustomTextView>(R.ViewIds.assistance_ticket_modify_tv)).visibility = View.GONE
                (findViewById<FrameLayout>(R.ViewIds.assistance_ticket_container_frame)).visibility = View.GONE
                (findViewById<CustomTextView>(R.ViewIds.assistance_ticket_address_tv)).visibility = View.GONE
                (findViewById<CustomTextView>(R.ViewIds.assistance_ticket_select_location_tv)).visibility = View.VISIBLE
                (findViewById<CustomTextView>(R.ViewIds.assistance_ticket_select_location_tv)).setOnClickListener {
                    submissionSharedViewModel.gotoMapPage()
                }
            } else {
                (findViewById<CustomTextView>(R.ViewIds.assistance_ticket_modify_tv)).setOnClickListener {
                    submissionSharedViewModel.gotoMapPage()
                }
                // The map is placed into the container frame through the child fragment manager.
                // getMapAsync calls onMapReady once the map is ready.
                mapFragment = SupportMapFragment.newInstance()?.apply {
                    this@FormFragment.childFragmentManager.beginTransaction().replace(R.ViewIds.assistance_ticket_container_frame, this)
                        .commit()
                    getMapAsync(this@FormFragment)
                }
                (findViewById<CustomTextView>(R.ViewIds.assistance_ticket_address_tv)).text =
                    submissionSharedViewModel.locationAddress
            }
        }
        // These calls pass the stored positions to the view model, which answers through
        // vehicleSpinnerData and incidentSpinnerData.
        baseFragmentViewModel.initVehicle(submissionSharedViewModel.vehiclePosition)
        baseFragmentViewModel.initIncident(submissionSharedViewModel.incidentPosition)
        // The click only passes the two positions on. The resulting form data arrives later
        // through isSendButtonClicked.
        requireView().findViewById<CustomButton>(R.ViewIds.assistance_ticket_send_btn).setOnClickListener {
            baseFragmentViewModel.sendIncident(
                submissionSharedViewModel.incidentPosition,
                submissionSharedViewModel.vehiclePosition
            )
        }

    }

    override fun initObservers() {
        // Observing with viewLifecycleOwner ties each callback to the fragment's view lifetime.
        baseFragmentViewModel.vehicleSpinnerData.observe(viewLifecycleOwner) { data ->
            initVehicle(data)
        }
        baseFragmentViewModel.incidentSpinnerData.observe(viewLifecycleOwner) { data ->
            initIncident(data)
        }
        baseFragmentViewModel.userMobileNumber.observe(viewLifecycleOwner) {
            mobilePhoneView.setMobilePhone(it)
        }
        baseFragmentViewModel.isSendButtonEnabled.observe(viewLifecycleOwner) {
            // The button is looked up again on every emission rather than kept in a field.
            if (it) requireView().findViewById<CustomButton>(R.ViewIds.assistance_ticket_send_btn).enableButtonValidate()
            else requireView().findViewById<CustomButton>(R.ViewIds.assistance_ticket_send_btn).disableButtonValidate()
        }

        baseFragmentViewModel.isSendButtonClicked.observe(viewLifecycleOwner) {
            sendIncident(it)
        }
    }

    /**
     * data.first is the index to preselect, and any value below 0 means no preselection. For
     * example, Pair(2, cars) selects the third car, while Pair(-1, cars) leaves the spinner's
     * default choice in place.
     */
    private fun initVehicle(data: Pair<Int, List<UserCarMYM>>){
        carSpinner.adapter = object : ArrayAdapter<UserCarMYM>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            data.second
        ) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                (view as TextView).setTextAppearance(com.peldeto.mym.R.style.styleLabelFormAssistance)
                return view
            }

        }.also {
            it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        if (data.first > -1) carSpinner.setSelection(data.first)
        carSpinner.onItemSelectedListener = object :  AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                (view as? TextView)?.setTextAppearance(com.peldeto.mym.R.style.styleLabelFormAssistance)
                // This position indexes the cars list directly, because the vehicle spinner has no
                // placeholder row.
                submissionSharedViewModel.vehiclePosition = position
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        }
    }

    private fun initIncident(data: Pair<Int, List<AssistanceRsaType>>){
        val types = data.second.map { it.label }.toMutableList()

        // Position 0 holds the disabled "no selection" placeholder
        if (types.isNotEmpty())
            // With the placeholder added, spinner positions are shifted by one: position 3 maps to
            // data.second[2]. An empty type list gets no placeholder.
            types.add(0, getString(com.peldeto.mym.R.string.AssistanceCard_Form_TypeOfDamage_Noselection))

        // data.first is applied below as a spinner position, so it must count the placeholder row.
        typeIncidentSpinner.adapter = object : ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            types
        ) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                (view as TextView).setTextColor(if(position == 0) Color.GRAY else Color.BLACK)
                (view as TextView).setTextAppearance(com.peldeto.mym.R.style.styleLabelFormAssistance)
                return view
            }
            // Returning false for row 0 keeps the placeholder from being picked in the dropdown.
            // It can still be the initial selection.
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }

        if (data.first > -1) typeIncidentSpinner.setSelection(data.first)

        typeIncidentSpinner.onItemSelectedListener = object :  AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A null view is ignored. Otherwise the position is stored even when it is 0 (the
                // placeholder), so isSendButtonEnabled receives that 0.
                if (view != null) {
                    (view as TextView).setTextAppearance(com.peldeto.mym.R.style.styleLabelFormAssistance)
                    submissionSharedViewModel.incidentPosition = position
                    baseFragmentViewModel.isSendButtonEnabled(submissionSharedViewModel.incidentPosition)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                return
            }
        }
    }


    /**
     * The preview is fixed in place: the location button, scrolling and the toolbar are all off.
     * clear() removes any marker left from an earlier call.
     */
    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isScrollGesturesEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.isMyLocationEnabled = false
        map.clear()
        val builder = LatLngBounds.Builder()
        submissionSharedViewModel.currentLocation.value?.let {
            val position = LatLng(it.latitude, it.longitude)
            // The bounds are built from one point and then passed through mapUtils before being
            // framed with 140 pixels of padding.
            builder.include(position)
            val bounds = builder.build()
            val cu = CameraUpdateFactory.newLatLngBounds(mapUtils.adjustBoundsForMaxZoomLevel(bounds), 140)
            map.moveCamera(cu)

            // decodeResource returns null if decoding fails, and in that case the chained lets
            // skip adding the marker.
            BitmapFactory.decodeResource(
                this@FormFragment.resources,
                com.peldeto.mym.R.drawable.ic_pointeur_park
            )?.let { bitMap ->
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(bitMap))
                    .position(position)
                    .draggable(true)

            }?.let { markerOptions ->
                map.addMarker(markerOptions)
            }

        }
    }

    /**
     * Copies the category and vin from the form data into the shared model before the shared model
     * starts the submission.
     */
    private fun sendIncident(incidentSubmission: AssistanceFormData) {
        submissionSharedViewModel.category = incidentSubmission.category
        submissionSharedViewModel.vin = incidentSubmission.vin
        submissionSharedViewModel.sendIncident()
    }

    override fun onStart() {
        super.onStart()
        // Registers the phone listener again, because onStop removed it.
        mobilePhoneView.setListener { _, isValid ->
            baseFragmentViewModel.isMobileEnabled = isValid
            submissionSharedViewModel.mobileNumber = mobilePhoneView.phoneNumber
            baseFragmentViewModel.isSendButtonEnabled(submissionSharedViewModel.incidentPosition)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the listener stops phone callbacks while the fragment is stopped. The child map
        // fragment is then told to stop directly.
        mobilePhoneView.setListener(null)
        mapFragment?.onStop()
    }
}
