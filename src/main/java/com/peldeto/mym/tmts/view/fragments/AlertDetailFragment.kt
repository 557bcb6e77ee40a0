/*
 * Shows one alert's details and sends its actions on to appointment booking, quotation or
 * skipping. onResume shows a loader and requests the alert by alertId. The getAlertObject observer
 * either shows an error and goes back, or stores the alert in alertObj and calls updateUI, which
 * picks a layout from status "4" or "3". Appointment and quote actions first compare the alert's
 * VIN with selectedCarVin. When they differ, the shared view model switches car, and the
 * switchCarResponse observer then resumes with getQuotation or callAppointmentDealer.
 */
package com.peldeto.mym.tmts.view.fragments

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.base.domain.entities.CarSyncState
import com.base.domain.entities.TaggingData
import com.base.utils.SpannableUtils
import com.base.view.fragments.BaseFragment
import com.peldeto.bouser.mym.bo.AlertModel
import com.peldeto.mym.activity.dealer.appointment.WebviewAppointmentActivity
import com.peldeto.mym.navigation.Activities
import com.peldeto.mym.navigation.intentTo
import com.peldeto.mym.navigation.intentToWithExtrasMap
import com.peldeto.mym.tmts.R
import com.peldeto.mym.tmts.view.activities.SkipAlertActivity
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailSharedViewModel
import com.peldeto.mym.tmts.view.viewmodel.AlertDetailViewModel
import com.peldeto.mym.tmts.view.viewmodel.MoreOptionsDialogViewModel
import com.peldeto.mym.view.CustomButton
import com.peldeto.mym.view.CustomTextView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.peldeto.mym.R as MymR

class AlertDetailFragment :
    BaseFragment<AlertDetailViewModel>(AlertDetailViewModel::class) {
    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and its
     * skipOptionClicked, quoteOptionClicked and switchCarResponse values can be posted from
     * outside this fragment.
     */
    private val alertDetailSharedViewModel: AlertDetailSharedViewModel by sharedViewModel()
    /**
     * Assigned from outside this class; onResume passes it to getAlertObject with null turned into
     * "", and the dealer appointment intent carries it as ALERT_ID.
     */
    var alertId: String? = null
    /**
     * Set only by the getAlertObject observer, so every handler that reads it assumes an alert has
     * already loaded; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var alertObj: AlertModel
    /**
     * Assigned in initViews; initObservers subscribes to its dealerAppointmentData, so initViews
     * must have run before initObservers.
     */
    private lateinit var moreOptionsDialogViewModel: MoreOptionsDialogViewModel
    /**
     * Only the value true has an effect: onResume then hides the two action views before
     * reloading, and the flag is forwarded to getAlertObject.
     */
    var refreshData: Boolean? = null
    private val MORE_OPTIONS_MENU_TAG = "more-options-menu"
    private val spannableUtils: SpannableUtils by inject<SpannableUtils>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_alert_detail_screen, container, false)
    }

    /**
     * Wires the LiveData that drive this screen; each observer is tied to viewLifecycleOwner so it
     * stops when the view is destroyed.
     */
    override fun initObservers() {
        alertDetailSharedViewModel.skipOptionClicked.observe(viewLifecycleOwner) {
            // The comparison with true ignores both false and null emissions, so only an explicit
            // click opens the skip screen.
            if (it == true) {
                callSkipAlertActivity()
            }
        }
        baseFragmentViewModel.getAlertObject().observe(viewLifecycleOwner) { alertObj ->
            hideLoader()
            // An alert whose id is the empty string means nothing was found: the error dialog's
            // action goes back instead of drawing the screen.
            if (alertObj?.id == "") {
                showError("", getString(MymR.string.TmtsNoAlert_ErrorMessage), {
                    activity?.onBackPressed()
                })
            } else {
                // Both action views are made visible before updateUI, which may hide them again
                // depending on status; this also undoes the hiding that onResume does when
                // refreshData is true.
                requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).visibility =
                    View.VISIBLE
                requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options).visibility =
                    View.VISIBLE
                this.alertObj = alertObj!!
                updateUI()
            }
        }

        alertDetailSharedViewModel.switchCarResponse.observe(viewLifecycleOwner) {
            hideLoader()
            // Only a successful switch continues. The flow picks its branch from isFromQuote;
            // checkVinAndGetQuotation passes true and checkVinAndCallAppointment passes false as
            // switchCar's last argument.
            if (it.carSyncState == CarSyncState.CAR_SWITCHED_SUCCESSFULLY) {
                if (it.isFromQuote) {
                    getQuotation()
                } else {
                    callAppointmentDealer()
                }
            }
        }

        alertDetailSharedViewModel.quoteOptionClicked.observe(viewLifecycleOwner) {
            if (it == true) {
                checkVinAndGetQuotation()
            }
        }

        // For each non-null value, opens the appointment details screen with its id and
        // EXTRA_ISDEVIS set to false; a null emission is ignored.
        moreOptionsDialogViewModel.dealerAppointmentData.observe(viewLifecycleOwner) {
            it?.let {
                val dataMap = HashMap<String, Any>()
                dataMap["EXTRA_DEALER_APPOINTMENT_ID"] = it.id
                dataMap["EXTRA_ISDEVIS"] = false
                requireActivity().startActivity(
                    requireContext().intentToWithExtrasMap(
                        Activities.DealerAppointmentDetailsActivity,
                        dataMap
                    )
                )
            }
        }
    }

    private fun callSkipAlertActivity() {
        // The screen event is pushed before the skip activity starts, with the current alert
        // passed as ALERT_OBJ.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData("MY_NOTIFICATIONS_ALERT_SKIP", "USER_PROFILE")
        )
        val skipAlertActivity = Intent(requireContext(), SkipAlertActivity::class.java)
        skipAlertActivity.putExtra("ALERT_OBJ", alertObj)
        requireContext().startActivity(skipAlertActivity)
    }

    /**
     * Fills the fields shared by every alert, then applies the status-specific layout; status
     * values other than "4" and "3" leave the group hidden as set in initViews.
     */
    private fun updateUI() {
        requireView().findViewById<CustomTextView>(R.id.alert_detail_title).text =
            alertObj.titleTranslation
        requireView().findViewById<CustomTextView>(R.id.alert_detail_content).text =
            alertObj.description
        requireView().findViewById<CustomTextView>(R.id.alert_detail_time).text =
            getString(
                MymR.string.TmtsAlertTime,
                baseFragmentViewModel.getElapsedAlertTime(alertObj.createdTime)
            )
        // The vehicle name is shown in parentheses after a leading space, so it follows the title
        // text directly.
        requireView().findViewById<CustomTextView>(R.id.alert_vin_short_name).text =
            " (" + alertObj.vehicleName + ")"
        // Only category codes 2 and 1 set an icon; any other code leaves the image view as it is.
        when (alertObj.categoryCode) {
            2 -> requireView().findViewById<ImageView>(R.id.alert_detail_category_img)
                .setImageResource(MymR.drawable.ic_alert_category_security)
            1 -> requireView().findViewById<ImageView>(R.id.alert_detail_category_img)
                .setImageResource(MymR.drawable.ic_alert_category_maintenance)
        }

        // Skipped alert: show the skipped state and a link to book an appointment
        if (alertObj.status == "4") {
            requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
            // A skipped alert gets no appointment button or options link; its only action is the
            // link built below.
            requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).visibility =
                View.GONE
            requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options).visibility =
                View.GONE
            requireView().findViewById<ImageView>(R.id.alert_detail_status_img)
                .setImageResource(MymR.drawable.ic_alert_skipped)
            requireView().findViewById<CustomTextView>(R.id.alert_detail_status_txt).text =
                getText(MymR.string.TmtsNotificationSkipped_label)
            requireView().findViewById<CustomTextView>(R.id.alert_detail_status_txt)
                .setTextColor(resources.getColor(MymR.color.alert_skipped_label_color))

            // The visible text is the appointment sentence and the link label joined by one space;
            // the same label is then given to createCallAppointmentString, which receives it along
            // with the ClickableSpan that handles taps.
            val txt = "${resources.getString(MymR.string.TmtsNotificationDetail_Appointment)} ${
                getText(MymR.string.TmtsNotificationDetail_PRDV_Link)
            }"
            val string = spannableUtils.createCallAppointmentString(txt,
                getText(MymR.string.TmtsNotificationDetail_PRDV_Link).toString(),
                clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                pageName = "MY_NOTIFICATIONS",
                                userClick = "CLICK_ALERT_DEALER_BOOKING_TOOL",
                                pname = "LABEL_OPEN_ALERT_DEALER"
                            )
                        )
                        // The link follows the same VIN check as the button, so a tap may switch
                        // car first and finish in the switchCarResponse observer.
                        checkVinAndCallAppointment()
                    }
                })
            requireView().findViewById<CustomTextView>(R.id.alert_detail_dealership_appointment).text =
                string
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, and
            // the link would do nothing.
            requireView().findViewById<CustomTextView>(R.id.alert_detail_dealership_appointment).movementMethod =
                LinkMovementMethod.getInstance()
        } else if (alertObj.status == "3") {
            // Processed alert: show the dealer and the appointment date
            requireView().findViewById<Group>(R.id.group).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.alert_detail_status_img)
                .setImageResource(MymR.drawable.ic_alert_processed)
            requireView().findViewById<CustomTextView>(R.id.alert_detail_status_txt).text =
                getText(MymR.string.TmtsNotificationProcessed_Label)
            requireView().findViewById<CustomTextView>(R.id.alert_detail_dealer_detail).text =
                alertObj.dealerName
            requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).visibility =
                View.VISIBLE
            requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options).visibility =
                View.GONE
            requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).text =
                getText(MymR.string.TmtsAppointmentDetails_CTA)
            // Kotlin's toString on a null value gives "null", so this check skips both a blank
            // date and a missing one before parsing.
            if (!alertObj.appointmentDate.toString().isBlank() && alertObj.appointmentDate.toString() != "null") {
                // The stored date must match yyyy-MM-dd; it is reparsed and shown with the pattern
                // "MMM dd, yyyy", that is, short month name, two-digit day and four-digit year in
                // the device locale.
                requireView().findViewById<CustomTextView>(R.id.alert_detail_appointment_date).text =
                    SimpleDateFormat(
                        "MMM dd, yyyy",
                        Locale.getDefault()
                    ).format(
                        SimpleDateFormat(
                            "yyyy-MM-dd",
                            Locale.getDefault()
                        ).parse(alertObj.appointmentDate.toString())
                    )

                val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // The parsed date is midnight at the start of that day, so an appointment dated
                // today already counts as before now and also hides the button.
                if (sdfDate.parse(alertObj.appointmentDate.toString()).before(Date())) {
                    requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).visibility =
                        View.GONE
                }
            }
            // Runs after the date logic and overrides it: without an appointment id, or when
            // booking is not native, all four appointment views are hidden whatever the date.
            if (alertObj.dealerAppointmentId.isNullOrBlank() || !moreOptionsDialogViewModel.isPrdvNative()) {
                requireView().findViewById<CustomTextView>(R.id.alert_detail_dealership_appointment).visibility =
                    View.GONE
                requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).visibility =
                    View.GONE
                requireView().findViewById<CustomTextView>(R.id.alert_detail_dealer_detail).visibility =
                    View.GONE
                requireView().findViewById<CustomTextView>(R.id.alert_detail_appointment_date).visibility =
                    View.GONE
            }
        }
    }

    private fun setListeners() {
        requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options)
            .setOnClickListener {
                // The dialog is attached to childFragmentManager under MORE_OPTIONS_MENU_TAG, and
                // the click is logged after the dialog is shown.
                MoreOptionsDialogFragment().show(childFragmentManager, MORE_OPTIONS_MENU_TAG)
                baseFragmentViewModel.pushClickEvent(
                    TaggingData(
                        "USER_PROFILE",
                        "CLICK_ALERT_OPTIONS",
                        "LABEL_OPEN_ALERT_OPTIONS",
                        "MY_NOTIFICATIONS_ALERT_DETAIL"
                    )
                )
            }

        requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn)
            .setOnClickListener {
                checkVinAndCallAppointment()
            }
    }

    /**
     * Does nothing unless PRDV is active. With native booking, a processed alert (status "3")
     * looks up its booked appointment, and any other status opens the booking screen. Without
     * native booking, a web view is opened with the alert's idRendezVous.
     */
    private fun callAppointmentDealer() {
        if (moreOptionsDialogViewModel.isPrdvActive()) {
            if (moreOptionsDialogViewModel.isPrdvNative()) {
                if (alertObj.status == "3") {
                    if (alertObj.dealerAppointmentId.toString().isNotEmpty()) {
                        // Only asks the view model for the dealer of the booked appointment; no
                        // screen is opened from here directly.
                        moreOptionsDialogViewModel.getDealerObjByAppointmentId(
                            alertObj.vin.toString(), alertObj.dealerAppointmentId.toString()
                        )
                        baseFragmentViewModel.pushClickEvent(
                            TaggingData(
                                pageName = "MY_NOTIFICATIONS",
                                userClick = "CLICK_ALERT_DEALER",
                                pname = "LABEL_OPEN_ALERT_APPOINTMENT_BOOKED_DETAIL"
                            )
                        )

                        baseFragmentViewModel.pushOpenScreenEvent(
                            TaggingData("MY_NOTIFICATIONS_ALERT_DETAIL", "USER_PROFILE")
                        )
                    }
                } else {
                    baseFragmentViewModel.pushClickEvent(
                        TaggingData(
                            pageName = "MY_NOTIFICATIONS",
                            userClick = "CLICK_ALERT_DEALER",
                            pname = "LABEL_OPEN_ALERT_DEALER"
                        )
                    )
                    // Without a dealer from getDealer, the booking screen opens with only the
                    // alert category and appointment lead id. With a dealer, it also gets
                    // EXTRA_PDV, an empty operations list, ALERT_ID and EXTRA_ISDEVIS false.
                    if (moreOptionsDialogViewModel.getDealer() == null) {
                        val appointmentIntent =
                            requireContext().intentTo(Activities.DealerAppointmentActivity)
                        // Category and lead id are only added when they are non-null, so the
                        // receiving screen must tolerate their absence.
                        alertObj.categoryCode?.let {
                            appointmentIntent.putExtra("EXTRA_ALERT_CATEGORY", it)
                        }
                        alertObj.idRendezVous?.let {
                            appointmentIntent.putExtra("EXTRA_ID_RDV_LEADS", it)
                        }
                        startActivity(appointmentIntent)
                    } else {
                        val intent =
                            requireContext().intentTo(Activities.DealerAppointmentActivity)
                        intent.putExtra(
                            "EXTRA_PDV",
                            moreOptionsDialogViewModel.getDealer()
                        )
                        alertObj.categoryCode?.let {
                            intent.putExtra("EXTRA_ALERT_CATEGORY", it)
                        }
                        alertObj.idRendezVous?.let {
                            intent.putExtra("EXTRA_ID_RDV_LEADS", it)
                        }
                        intent.putParcelableArrayListExtra(
                            "EXTRA_OPERATIONS", ArrayList()
                        )
                        intent.putExtra("ALERT_ID", alertId)
                        intent.putExtra("EXTRA_ISDEVIS", false)
                        startActivity(intent)
                    }
                }
            } else {
                WebviewAppointmentActivity.launchActivity(
                    context,
                    alertObj.idRendezVous.toString(),
                    true
                )
            }
        }
    }

    /**
     * Underline and listeners go on first, then the options view model is created and asked for
     * the preferred dealer. The status group stays hidden until updateUI shows it for status "4"
     * or "3".
     */
    override fun initViews(view: View) {
        setAlertOptionsUnderline()
        setListeners()
        moreOptionsDialogViewModel =
            getViewModel(clazz = MoreOptionsDialogViewModel::class)
        moreOptionsDialogViewModel.getPreferedDealer()
        requireView().findViewById<Group>(R.id.group).visibility = View.GONE
    }

    private fun setAlertOptionsUnderline() {
        // OR-ing keeps the existing paint flags and adds only the underline bit.
        requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options).paintFlags =
            requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options)
                .getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onResume() {
        super.onResume()
        // Hiding the actions before the reload prevents taps on stale buttons; the load observer
        // makes them visible again once the alert arrives.
        if (refreshData == true) {
            requireView().findViewById<CustomButton>(R.id.alert_detail_make_appointment_btn).visibility =
                View.GONE
            requireView().findViewById<CustomTextView>(R.id.alert_detail_more_options).visibility =
                View.GONE
        }
        // The alert is refetched on every resume, so returning from the skip or booking screens
        // shows the updated status; the load observer hides the loader.
        showLoader()
        baseFragmentViewModel.getAlertObject(alertId.orEmpty(), refreshData)
    }

    private fun checkVinAndCallAppointment() {
        // When the alert belongs to another car, the loader stays up until the switchCarResponse
        // observer hides it and calls callAppointmentDealer.
        if (alertObj.vin.toString() != selectedCarVin) {
            showLoader()
            alertDetailSharedViewModel.switchCar(alertObj.vin.toString(), null, false)
        } else {
            callAppointmentDealer()
        }
    }

    private fun checkVinAndGetQuotation() {
        // Same check as for appointments, but passes true so the switch observer continues with
        // getQuotation.
        if (alertObj.vin.toString() != selectedCarVin) {
            showLoader()
            alertDetailSharedViewModel.switchCar(alertObj.vin.toString(), null, true)
        } else {
            getQuotation()
        }
    }

    /**
     * Opens the same booking activity as the appointment flow, but with EXTRA_ISDEVIS true. When
     * no dealer is known, it starts with no extras at all.
     */
    private fun getQuotation() {
        if (moreOptionsDialogViewModel.getDealer() == null) {
            activity?.startActivity(requireContext().intentTo(Activities.DealerAppointmentActivity))
        } else {
            val intent = requireContext().intentTo(Activities.DealerAppointmentActivity)
            intent.putExtra(
                "EXTRA_PDV",
                moreOptionsDialogViewModel.getDealer()
            )
            // Passes an empty operations list together with the dealer.
            intent.putParcelableArrayListExtra(
                "EXTRA_OPERATIONS", ArrayList()
            )
            intent.putExtra("EXTRA_ISDEVIS", true)
            startActivity(intent)
        }
    }
}
