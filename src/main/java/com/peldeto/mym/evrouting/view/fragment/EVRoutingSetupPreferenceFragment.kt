/*
 * Shows a bottom sheet where the user picks a start place, a destination, starting and arrival
 * battery levels, connector types, traffic and toll options, and then asks for an EV route to be
 * calculated. Slider, switch and plug-card choices are stored on this screen's own view model.
 * Places, favorites and the battery-label state live in an activity-scoped shared view model.
 * initViews wires the controls and prefills them from current state, and initObservers then keeps
 * the views in step with both view models. Most changes end in updateUI, which repaints the
 * controls from view model state and decides whether Calculate is enabled.
 */
package com.peldeto.mym.evrouting.view.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.base.domain.entities.TaggingData
import com.base.utils.disableButtonValidate
import com.base.utils.enableButtonValidate
import com.base.view.activities.BaseActivity
import com.base.view.fragments.BottomSheetBaseFragment
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R.ViewIds
import com.peldeto.mym.evrouting.R
import com.peldeto.mym.evrouting.databinding.FragmentEvRoutingSetupPreferencesBinding
import com.peldeto.mym.evrouting.domain.entities.toSelectedDestination
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSetupPreferenceViewModel
import com.peldeto.mym.evrouting.view.viewmodel.EVRoutingSharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.peldeto.mym.R as mymR

private const val ARG_IS_ITINERARY = "arg_is_itinerary"

class EVRoutingSetupPreferenceFragment :
    BottomSheetBaseFragment<EVRoutingSetupPreferenceViewModel>(EVRoutingSetupPreferenceViewModel::class) {

    private var _binding: FragmentEvRoutingSetupPreferencesBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Koin resolves this from the host activity, so the instance and its LiveData are shared with
     * other fragments of that activity and stay alive after this sheet closes.
     */
    internal val evRoutingSharedViewModel by sharedViewModel<EVRoutingSharedViewModel>()
    /**
     * Assigned in initViews. The destination observer in initObservers reads it, so initViews has
     * to run first or the access throws UninitializedPropertyAccessException.
     */
    private lateinit var destinationAutoComplete: AutocompleteSupportFragment

    companion object {
        /**
         * Creates a new sheet on each call. The flag is stored in the arguments under
         * "arg_is_itinerary", so it is kept across fragment recreation and read back near the end
         * of initViews.
         */
        fun getInstance(isRefreshItinerary: Boolean = false) =
            EVRoutingSetupPreferenceFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("arg_is_itinerary", isRefreshItinerary)
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, mymR.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEvRoutingSetupPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {

        // The seekbar listeners are attached before any progress is written. They act only on user
        // drags, so the progress that updateUI sets later does not write back into the view model.
        setSeekbarListeners()
        // Until the shared value is first set, 33892 is used, which picks the branch of
        // setBatteryLabelDisplay that shows EVRP_Socnotretrieved. The displayRlevSubscribeText
        // observer applies the label again whenever the value changes.
        setBatteryLabelDisplay(evRoutingSharedViewModel.displayRlevSubscribeText.value ?: 33892)

        binding.evRoutingPreferencesClose.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                    "EVROUTING_USER_PARAMETERS_CLICK_CROSS",
                    "EVROUTING_USER_PARAMETERS_CLOSE_USER_PREFERENCES",
                    "EVROUTING_USER_PARAMETERS_CLOSE_USER_PREFERENCES",
                    "EVROUTING_ROUTE_PLANNER"
                )
            )
            dismiss()
        }

        binding.evRoutingConnectorCableTypeCard.setOnClickListener {
            // The flag is read after the update call, so the tagging event is sent only when the
            // card ends up selected. updateUI then repaints both cards and checks again whether
            // Calculate can be enabled.
            baseFragmentViewModel.updateEvRoutingConnectorCableTypeFlag()
            if (baseFragmentViewModel.evRoutingConnectorCableTypeFlag) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_USER_PARAMETERS_CLICK_PLUGS_BUTTON",
                        "EVROUTING_USER_PARAMETERS_SELECT_62196_OUTLET",
                        "EVROUTING_USER_PARAMETERS_SELECT_62196_OUTLET",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            }
            updateUI()
        }

        binding.evRoutingConnectorCcsCard.setOnClickListener {
            // Same flow as the cable-type card, using the second connector flag and its own
            // tagging label.
            baseFragmentViewModel.updateEvRoutingConnectorCcsTypeFlag()
            if (baseFragmentViewModel.evRoutingConnectorCcsTypeFlag) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_USER_PARAMETERS_CLICK_PLUGS_BUTTON",
                        "EVROUTING_USER_PARAMETERS_SELECT_62196_BASE",
                        "EVROUTING_USER_PARAMETERS_SELECT_62196_BASE",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            }
            updateUI()
        }

        /** Current user AutoComplete Fragment */
        val currentUserAutoComplete =
            childFragmentManager.findFragmentById(R.id.evRoutingCurrentLocationAutocompleteFragment) as AutocompleteSupportFragment
        // Prefills the start field from the shared current location, trying placeName, then
        // address, then an empty string. The text is left untouched when no current location is
        // set.
        evRoutingSharedViewModel.currentLocation.value?.let { currentLoc ->
            val currentUserAutoCompleteText = currentLoc.placeName ?: currentLoc.address ?: ""
            currentUserAutoComplete.setText(currentUserAutoCompleteText)
        }
        // Limits the data returned with a selection to the ID, display name, location and
        // formatted address, which are the fields the listener logs and converts with
        // toSelectedDestination.
        currentUserAutoComplete.setPlaceFields(listOf(Place.Field.ID, Place.Field.DISPLAY_NAME,Place.Field.LOCATION,Place.Field.FORMATTED_ADDRESS))

        currentUserAutoComplete.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onError(status: Status) {
                MyMLogger.e("initPlacesView places error $status")
            }

            override fun onPlaceSelected(place: Place) {
                // A selection without coordinates is ignored, so the shared current location keeps
                // its previous value.
                if (place.location != null) {
                    MyMLogger.i("place selected id-${place.id} name-${place.displayName} address-${place.formattedAddress}")
                    evRoutingSharedViewModel.setCurrentUserLocation(place.toSelectedDestination())
                }
            }
        })
        // empty clear button and reset current location text
        currentUserAutoComplete.view?.findViewById<View>(ViewIds.places_autocomplete_clear_button)?.setOnClickListener {
            // Handles the clear button here (it is attached only if the autocomplete view and
            // button are found). It tags the tap, empties the visible text and clears the shared
            // current location, so the field and the stored value change together.
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                    "EVROUTING_USER_PARAMETERS_CLICK_CROSS",
                    "EVROUTING_USER_PARAMETERS_REMOVE_LOCATION_TEXT",
                    "EVROUTING_USER_PARAMETERS_REMOVE_LOCATION_TEXT",
                    "EVROUTING_ROUTE_PLANNER"
                )
            )
            currentUserAutoComplete.setText("")
            evRoutingSharedViewModel.clearCurrentLocation()
        }

        // on ev pref change location touch event
        currentUserAutoComplete.view?.findViewById<View>(ViewIds.places_autocomplete_search_input)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Only ACTION_UP is tagged, so one tap sends one event instead of one per touch
                // phase.
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_USER_PARAMETERS_CLICK_CURRENT_LOCATION",
                        "EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_1",
                        "EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_1",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            }
            // Returning false leaves the touch unconsumed, so the autocomplete widget still
            // handles the tap as usual.
            return@setOnTouchListener false
        }

        /** Destination AutoComplete Fragment */
        destinationAutoComplete =
            childFragmentManager.findFragmentById(R.id.evRoutingDestinationAutocompleteFragment) as AutocompleteSupportFragment

        // Prefilled in the same placeName, address, empty fallback order as the start field. The
        // destination observer later writes this text again with the same rule.
        evRoutingSharedViewModel.destination.value?.let { dest ->
            val destAutoCompleteText = dest.placeName ?: dest.address ?: ""
            destinationAutoComplete.setText(destAutoCompleteText)
        }
        destinationAutoComplete.setPlaceFields(
            listOf(
                Place.Field.ID,
                Place.Field.DISPLAY_NAME,
                Place.Field.LOCATION,
                Place.Field.FORMATTED_ADDRESS
            )
        )
        destinationAutoComplete.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onError(status: Status) {
                MyMLogger.e("initPlacesView places error $status")
            }

            override fun onPlaceSelected(place: Place) {
                // As for the start field, only a place with a location is kept, here stored as the
                // new shared destination.
                if (place.location != null) {
                    MyMLogger.i("place selected id-${place.id} name-${place.displayName} address-${place.formattedAddress}")
                    evRoutingSharedViewModel.setNewDestination(place.toSelectedDestination())
                }
            }
        })
        // empty clear button and reset destination text
        destinationAutoComplete.view?.findViewById<View>(ViewIds.places_autocomplete_clear_button)?.setOnClickListener {
            // Same clear handling as the start field, but it empties the destination text and
            // clears the shared destination.
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                    "EVROUTING_USER_PARAMETERS_CLICK_CROSS",
                    "EVROUTING_USER_PARAMETERS_REMOVE_DESTINATION_TEXT",
                    "EVROUTING_USER_PARAMETERS_REMOVE_DESTINATION_TEXT",
                    "EVROUTING_ROUTE_PLANNER"
                )
            )
            destinationAutoComplete.setText("")
            evRoutingSharedViewModel.clearDestination()
        }
        // on ev pref change location touch event
        destinationAutoComplete.view?.findViewById<View>(ViewIds.places_autocomplete_search_input)?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Tags the tap on the destination field once, on ACTION_UP.
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_USER_PARAMETERS_CLICK_DESTINATION_LOCATION",
                        "EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_2",
                        "EVROUTING_USER_PARAMETERS_CHANGE_LOCATION_2",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            }
            // Unconsumed for the same reason as the start field, so the search UI still opens.
            return@setOnTouchListener false
        }

        binding.evRoutingCalculateRoute.setOnClickListener {
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    parentNamelevelFive = "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                    leveloneAction = "EVROUTING_USER_PARAMETERS_CLICK_CALCULATE_ROUTE",
                    levelTwo = "EVROUTING_USER_PARAMETERS_START_ROUTE_CALCULATION"
                )
            )
            // The sheet is dismissed before the request is made. The request goes to the
            // activity-scoped shared view model, which is still alive after this sheet closes.
            dismiss()
            // All inputs are this screen's view model state: the two slider percentages, the
            // connector list from getPlugTypeList, the traffic and toll switch values, and the
            // refresh flag read from the arguments.
            evRoutingSharedViewModel.calculateEvRoute(
                baseFragmentViewModel.startingBatteryLevel,
                baseFragmentViewModel.batteryOnArrival,
                baseFragmentViewModel.getPlugTypeList(),
                baseFragmentViewModel.traffic,
                baseFragmentViewModel.avoidTolls,
                baseFragmentViewModel.isRefreshItinerary
            )
        }

        binding.evRoutingShare.setOnClickListener {
            evRoutingSharedViewModel.shareDestination(true)
        }

        // Stores the new switch state, then tags it. The event name follows that state, so turning
        // traffic on sends EVROUTING_USER_PARAMETERS_TRAFFIC_ACTIVATE in both level slots.
        binding.evRoutingCurrentTrafficSwitch.setOnCheckedChangeListener { _, isChanged ->
            baseFragmentViewModel.traffic = isChanged
            val eventName =
                if (isChanged) "EVROUTING_USER_PARAMETERS_TRAFFIC_ACTIVATE" else "EVROUTING_USER_PARAMETERS_TRAFFIC_DEACTIVATE"
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                    "EVROUTING_USER_PARAMETERS_CLICK_CURRENT_TRAFFIC",
                    eventName,
                    eventName,
                    "EVROUTING_ROUTE_PLANNER"
                )
            )
        }

        // Same pattern as the traffic switch, applied to avoidTolls with the TOLL event names.
        binding.evRoutingAvoidTollSwitch.setOnCheckedChangeListener { _, isChanged ->
            baseFragmentViewModel.avoidTolls = isChanged
            val eventName =
                if (isChanged) "EVROUTING_USER_PARAMETERS_TOLL_ACTIVATE" else "EVROUTING_USER_PARAMETERS_TOLL_DEACTIVATE"
            baseFragmentViewModel.pushClickEvent(
                TaggingData(
                    "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                    "EVROUTING_USER_PARAMETERS_CLICK_AVOID_TOLLS",
                    eventName,
                    eventName,
                    "EVROUTING_ROUTE_PLANNER"
                )
            )
        }

        /** display favorites*/
        if (evRoutingSharedViewModel.destinationIsFavorite.value == true)
            // Only the "on" icon is set here, and only when the destination is already a favorite.
            // The "off" icon and later changes come from the destinationIsFavorite observer.
            binding.evRoutingPreferencesFavImageView.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, mymR.drawable.icon_favorite_on, null
                )
            )
        binding.evRoutingPreferencesFavImageView.setOnClickListener {
            // The branch depends on the state before addRemoveFavorite runs. True tags a removal;
            // false tags an addition and shows the "added" popup. Null tags nothing, but
            // addRemoveFavorite is still called.
            if (evRoutingSharedViewModel.destinationIsFavorite.value == true) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON_PREF",
                        "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER_REMOVE_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            } else if (evRoutingSharedViewModel.destinationIsFavorite.value == false) {

                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_ROUTE_PLANNER_CLICK_HEART_ICON_PREF",
                        "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER_ADD_FAVORITE",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
                // show favorite added popup
                evRoutingSharedViewModel.displayFavoriteAddedPopup(true)
            }
            evRoutingSharedViewModel.addRemoveFavorite()
        }

        /** push plug info fragment */
        binding.evRoutingPlugInfo.setOnClickListener {
            // A new info sheet is shown on each tap. It is a child of this sheet's fragment
            // manager, and its tag is the string form of its KClass.
            EVRoutingPlugTypeInfoFragment.instance.show(childFragmentManager, EVRoutingPlugTypeInfoFragment::class.toString())
        }

        // A missing arguments bundle counts as false. The value is kept on the view model so the
        // Calculate click can pass it to calculateEvRoute.
        baseFragmentViewModel.isRefreshItinerary = arguments?.getBoolean("arg_is_itinerary") ?: false

        if (baseFragmentViewModel.isRefreshItinerary) {
            // Shows the refresh-itinerary warning only when the sheet was opened with
            // isRefreshItinerary set to true.
            showRefreshItineraryCarefulPopup()
        }

        // Runs last, after every listener above is attached, and passes the destination that the
        // shared view model holds for storing.
        baseFragmentViewModel.performInitOperations(evRoutingSharedViewModel.destinationToBeStored)
    }

    private fun setSeekbarListeners() {
        // add listeners to seekbars
        binding.evRoutingStartingBatteryLevelSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // Only user drags update the label and the view model. For example, dragging to 80
            // formats EVRP_progress_percent with "80" and stores 80 as startingBatteryLevel.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.evRoutingStartingBatteryLevelDigit.text = String.format(
                        getString(mymR.string.EVRP_progress_percent), progress.toString()
                    )
                    baseFragmentViewModel.startingBatteryLevel = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Tags once per drag, when the finger lifts, not on every progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_USER_PARAMETERS_SLIDE_STARTING_BATTERY",
                        "EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_1",
                        "EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_1",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            }
        })
        binding.evRoutingArrivalBatteryLevelSeekbar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {

            // Same as the starting slider, but the value updates the arrival label and
            // batteryOnArrival.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    binding.evRoutingArrivalBatteryLevelDigit.text = String.format(
                        getString(mymR.string.EVRP_progress_percent),
                        progress.toString()
                    )
                    baseFragmentViewModel.batteryOnArrival = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Tags the arrival slider once per drag, when the finger lifts.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                        "EVROUTING_USER_PARAMETERS_SLIDE_ARRIVAL_BATTERY",
                        "EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_2",
                        "EVROUTING_USER_PARAMETERS_CHANGE_BATTERY_LEVEL_2",
                        "EVROUTING_ROUTE_PLANNER"
                    )
                )
            }
        })
    }

    override fun initObservers() {
        // location is null once the destination has been cleared, and the field is then emptied.
        // updateUI follows so the distance and the Calculate button reflect the change.
        evRoutingSharedViewModel.destination.observe(viewLifecycleOwner) { location ->
            val destinationAutoCompleteText = location?.placeName ?: location?.address ?: ""
            destinationAutoComplete.setText(destinationAutoCompleteText)
            updateUI()
        }

        // A change of current location only triggers a repaint; the start field's text is not
        // touched here.
        evRoutingSharedViewModel.currentLocation.observe(viewLifecycleOwner) {
            updateUI()
        }

        // Filled through checkDistanceBetweenLocations, which updateUI calls. A null value shows
        // an empty label.
        baseFragmentViewModel.distanceBetweenLocation.observe(viewLifecycleOwner) { dist ->
            if (dist != null) {
                binding.evRoutingTotalDist.text = dist
            } else {
                binding.evRoutingTotalDist.text = ""
            }
        }

        // The emitted value is ignored; each emission causes a full repaint from view model state.
        baseFragmentViewModel.updateUIComponents.observe(viewLifecycleOwner) {
            updateUI()
        }

        evRoutingSharedViewModel.displayRlevSubscribeText.observe(viewLifecycleOwner) {
           // Applies the battery label again whenever the shared value changes, replacing the
           // 33892 fallback used in initViews.
           setBatteryLabelDisplay(it)
        }

        baseFragmentViewModel.lastDestinationDetails.observe(viewLifecycleOwner) {
            // Forwards the last destination details from this screen's view model to the shared
            // view model as its new destination.
            evRoutingSharedViewModel.setNewDestination(it)
        }

        // observe favorites icon updates
        evRoutingSharedViewModel.destinationIsFavorite.observe(viewLifecycleOwner, Observer {
            // Swaps the heart icon on each change, so the icon follows addRemoveFavorite without
            // the click handler touching the image.
            if (it) {
                /** check for favorites */
                binding.evRoutingPreferencesFavImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, mymR.drawable.icon_favorite_on, null
                    )
                )
            } else {
                binding.evRoutingPreferencesFavImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, mymR.drawable.icon_favorite_off, null
                    )
                )
            }
        })
    }

    /**
     * Sets the label text, and for two values also a click action, from the given value. A value
     * not listed here leaves the label as it was.
     */
    private fun setBatteryLabelDisplay(displayType: Int) {
        // set text view for battery label
        when (displayType) {
            // Underlines the label and makes it clickable. A tap does nothing unless the host
            // activity is a BaseActivity.
            21092 -> {
                binding.evRoutingERemoteSubscribeTextView.paintFlags =
                    binding.evRoutingERemoteSubscribeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.evRoutingERemoteSubscribeTextView.text =
                    getString(mymR.string.EVRP_Activate_eRemote_Title)

                binding.evRoutingERemoteSubscribeTextView.setOnClickListener {
                    val activity = requireActivity()
                    if (activity is BaseActivity<*>) {
                        // Tags the popup as an opened screen and the link as clicked, both before
                        // the dialog appears.
                        baseFragmentViewModel.pushOpenScreenEvent(
                            TaggingData(
                                "EVROUTING_ROUTE_PLANNER",
                                "EVROUTING_ROUTE_PLANNER",
                                "EVROUTING_USER_PARAMETERS_VIRTUAL_SCREEN_RLEV",
                                true
                            )
                        )
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                parentNamelevelFive = "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS",
                                leveloneAction = "EVROUTING_USER_PARAMETERS_CLICK_RLEV_LINK",
                                levelTwo = "EVROUTING_USER_PARAMETERS_POPIN_RLEV"
                            )
                        )
                        // The first callback tags the subscribe button, closes this sheet, shows
                        // the loader and asks the shared view model for the URL, so handling of
                        // that result must not depend on this sheet. The second callback only tags
                        // the cancel button.
                        activity.showActionDialog(
                            getString(mymR.string.EVRP_Activate_eRemote_Title),
                            getString(mymR.string.EVRP_Activate_eRemote_Message),
                            getString(mymR.string.Common_Cancel),
                            getString(mymR.string.Common_Subscribe),
                            {
                                baseFragmentViewModel.pushClickEvent(
                                    TaggingData(
                                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS_POPIN",
                                        "EVROUTING_USER_PARAMETERS_CLICK_SUBSCRIBE_BUTTON",
                                        "EVROUTING_USER_PARAMETERS_OPEN_RLEV_WEBVIEW",
                                        "EVROUTING_USER_PARAMETERS_OPEN_RLEV_WEBVIEW",
                                        "EVROUTING_ROUTE_PLANNER"
                                    )
                                )
                                dismiss()
                                showLoader()
                                evRoutingSharedViewModel.getRlevUrlWithToken()
                            },
                            {
                                baseFragmentViewModel.pushClickEvent(
                                    TaggingData(
                                        "EVROUTING_ROUTE_PLANNER_USER_PARAMETERS_POPIN",
                                        "EVROUTING_USER_PARAMETERS_CLICK_CANCEL_BUTTON",
                                        "EVROUTING_USER_PARAMETERS_CLOSE_POPIN",
                                        "EVROUTING_USER_PARAMETERS_CLOSE_POPIN",
                                        "EVROUTING_ROUTE_PLANNER"
                                    )
                                )
                            }
                        )
                    }
                }
            }

            // Sets the text only; no click action is added.
            33577 -> {
                binding.evRoutingERemoteSubscribeTextView.text =
                    getString(mymR.string.EVRP_Socretrieve)
            }

            // This is the branch the 33892 fallback in initViews selects.
            33892 -> {
                binding.evRoutingERemoteSubscribeTextView.text =
                    getString(mymR.string.EVRP_Socnotretrieved)
            }

            // Underlined like the 21092 label, but its tap finishes the whole host activity, not
            // just this sheet.
            34614 -> {
                binding.evRoutingERemoteSubscribeTextView.paintFlags =
                    binding.evRoutingERemoteSubscribeTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.evRoutingERemoteSubscribeTextView.text =
                    getString(mymR.string.EVRP_Remainingsteps)
                binding.evRoutingERemoteSubscribeTextView.setOnClickListener {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Copies view model state into the switches, sliders, percentage labels and plug cards, then
     * recomputes the distance and the Calculate button state. Setting progress here does not write
     * back to the view model, because the seekbar listeners ignore changes that do not come from
     * the user.
     */
    private fun updateUI() {
        binding.evRoutingCurrentTrafficSwitch.isChecked = baseFragmentViewModel.traffic
        binding.evRoutingAvoidTollSwitch.isChecked = baseFragmentViewModel.avoidTolls

        binding.evRoutingStartingBatteryLevelSeekbar.progress =
            baseFragmentViewModel.startingBatteryLevel
        binding.evRoutingStartingBatteryLevelDigit.text = String.format(
            getString(mymR.string.EVRP_progress_percent), baseFragmentViewModel.startingBatteryLevel.toString()
        )

        binding.evRoutingArrivalBatteryLevelSeekbar.progress =
            baseFragmentViewModel.batteryOnArrival
        binding.evRoutingArrivalBatteryLevelDigit.text = String.format(
            getString(mymR.string.EVRP_progress_percent), baseFragmentViewModel.batteryOnArrival.toString()
        )

        updateConnectorCableUI()
        updateConnectorCcsUI()

        val destination = evRoutingSharedViewModel.destination.value
        val currentLocation = evRoutingSharedViewModel.currentLocation.value
        // Called on every repaint, including when either location is null. Its result reaches the
        // screen through the distanceBetweenLocation observer.
        baseFragmentViewModel.checkDistanceBetweenLocations(destination, currentLocation)
        // Calculate is enabled only when both locations are set and at least one connector is
        // selected. For example, with both places chosen but both plug cards off, the button stays
        // disabled.
        if (destination != null && currentLocation != null &&
            (baseFragmentViewModel.evRoutingConnectorCableTypeFlag || baseFragmentViewModel.evRoutingConnectorCcsTypeFlag)
        ) {
            binding.evRoutingCalculateRoute.enableButtonValidate(mymR.color.ev_routing_calculate_route_button_color)
        } else {
            binding.evRoutingCalculateRoute.disableButtonValidate()
        }
    }

    private fun updateConnectorCableUI() {
        // A selected card gets the selected-plug color on the card and icon background, the _sel
        // icon and white label text. Otherwise it gets the unselected color, the _unsel icon and
        // the disabled text color.
        if (baseFragmentViewModel.evRoutingConnectorCableTypeFlag) {
            binding.evRoutingConnectorCableTypeCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_selected_plug
                )
            )
            binding.evRoutingConnectorCableType.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_selected_plug
                )
            )
            binding.evRoutingConnectorCableType.setImageResource(R.drawable.ic_cable_type_sel)
            binding.evRoutingPlugsType1.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    mymR.color.white
                )
            )
        } else {
            binding.evRoutingConnectorCableTypeCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_unselected_plug
                )
            )
            binding.evRoutingConnectorCableType.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_unselected_plug
                )
            )
            binding.evRoutingConnectorCableType.setImageResource(R.drawable.ic_cable_type_unsel)
            binding.evRoutingPlugsType1.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    mymR.color.evrouting_plugtype_disabled_text_color
                )
            )
        }
    }

    private fun updateConnectorCcsUI() {
        // Same pattern as updateConnectorCableUI, applied to the CCS card, its icon and
        // evRoutingPlugsType2.
        if (baseFragmentViewModel.evRoutingConnectorCcsTypeFlag) {
            binding.evRoutingConnectorCcsCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_selected_plug
                )
            )
            binding.evRoutingConnectorCcsType.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_selected_plug
                )
            )
            binding.evRoutingConnectorCcsType.setImageResource(R.drawable.ic_ccs_type_sel)
            binding.evRoutingPlugsType2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    mymR.color.white
                )
            )
        } else {
            binding.evRoutingConnectorCcsCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_unselected_plug
                )
            )
            binding.evRoutingConnectorCcsType.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), mymR.color.ev_routing_unselected_plug
                )
            )
            binding.evRoutingConnectorCcsType.setImageResource(R.drawable.ic_ccs_type_unsel)
            binding.evRoutingPlugsType2.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    mymR.color.evrouting_plugtype_disabled_text_color
                )
            )
        }
    }

    private fun showRefreshItineraryCarefulPopup() {
        // Waits 500 ms on the main thread before showing the warning, and lifecycleScope cancels
        // the wait if the fragment is destroyed first. The host activity must be a BaseActivity,
        // or the cast throws.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            (requireActivity() as BaseActivity<*>).showCloseDialog(
                getString(mymR.string.Common_BeCareful),
                getString(mymR.string.EVRP_RefreshItineraryDisclaimerMsg),
                true,
                getString(mymR.string.ConnectedServices_Contract_PendingOTA_Understood),
                null
            )
        }
    }
}
