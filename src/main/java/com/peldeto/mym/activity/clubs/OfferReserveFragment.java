/*
 * Runs a booking form for a club offer: the user picks a date, a time and a number of places, and
 * validation becomes possible once all three are chosen. Each picker callback writes into the
 * shared selectedDate calendar or nbrPlaces, sets its flag, then calls enableReservation.
 * Validating shows a loader and asks BOUserService to book; the outcome arrives through the two
 * onEvent overloads. On success, the booking is stored through a use case and the activity
 * finishes with RESULT_OK. On error, the loader is hidden and the error is shown. The fragment
 * must be built with newInstance, because onCreateView reads the offer and flag from its
 * arguments.
 */
package com.peldeto.mym.activity.clubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.base.domain.usecases.clubbooking.InsertClubBookingEventInDBUseCase;
import com.base.utils.ViewUtilsKt;
import com.peldeto.bouser.mym.bo.ClubBookingBO;
import com.peldeto.bouser.mym.bo.ClubOfferBO;
import com.peldeto.bouser.mym.event.BOBookClubEventErrorEvent;
import com.peldeto.bouser.mym.event.BOBookClubEventSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class OfferReserveFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static String EVENT = "EVENT";
    private static String TYPE = "TYPE";


    ClubOfferBO clubOfferBO;
    /**
     * Each of these three flags becomes true once its picker callback has run; nothing in this
     * class sets them back to false.
     */
    boolean timeIsSetted = false;
    boolean dateIsSetted = false;
    boolean placesIsSetted = false;
    /**
     * Set to the chosen list index plus one, so it ranges from 1 to the offer's amount.
     */
    int nbrPlaces = 0;
    /**
     * Starts at the moment the fragment is created. The pickers overwrite only year, month, day,
     * hour and minute, so seconds and milliseconds keep their creation-time values.
     */
    Calendar selectedDate = Calendar.getInstance();
    private boolean isEvent = true;

    public static OfferReserveFragment newInstance(ClubOfferBO clubOfferBO, final boolean isEvent) {
        OfferReserveFragment page = new OfferReserveFragment();
        Bundle args = new Bundle();
        args.putParcelable(EVENT, clubOfferBO);
        args.putBoolean(TYPE, isEvent);
        page.setArguments(args);
        return page;
    }

    TextView demandeTextView;
    TextView timeTextView;
    TextView mandatoryTextView;
    TextView dateTextView;
    TextView placesTextView;
    TextView addressLabel;
    TextView title;
    TextView subTitle;

    ScrollView scrollView;
    Button validate;
    ProgressDialog progress;

    /**
     * Called after every picker choice; it updates both the enabled state and the button's styling
     * so they stay consistent.
     */
    private void enableReservation() {
        if (timeIsSetted && dateIsSetted && placesIsSetted) {
            validate.setEnabled(true);
            ViewUtilsKt.enableButtonValidate(validate, 0);
        } else {
            validate.setEnabled(false);
            ViewUtilsKt.disableButtonValidate(validate);
        }
    }

    /**
     * The loader stays visible after a successful call until one of the onEvent handlers hides it.
     * Only a NoConnectivityException hides it here and shows the network error. The request sends
     * the offer id, the place count, the combined date and time, and the free-text request.
     */
    private void reservationAction() {
        showLoader();
        try {
            pushClickEvent("DSCLUB_BENEFIT","CLICK_CLUB_BENEFIT_CONFIRM_FORM_BUTTON","CONFIRM_CLUB_BENEFIT_FORM","");
            BOUserService.getInstance(getActivity()).bookClubOffer(getUserEmail(),carRepository.getSelectedCarVin(),false, clubOfferBO.getId(), nbrPlaces, selectedDate.getTime(), demandeTextView.getText().toString());
        } catch (NoConnectivityException e) {
            hideLoader();
            showNetworkError();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainV = inflater.inflate(R.layout.reserves_offer_page, container, false);
        // getArguments() must be non-null, which holds only when the fragment was created through
        // newInstance.
        clubOfferBO = getArguments().getParcelable(EVENT);
        isEvent = getArguments().getBoolean(TYPE);
        placesTextView = (TextView) mainV.findViewById(R.id.placesTextView);
        dateTextView = (TextView) mainV.findViewById(R.id.dateTextView);
        timeTextView = (TextView) mainV.findViewById(R.id.timeTextView);
        mandatoryTextView = (TextView) mainV.findViewById(R.id.mandatoryTextView);
        demandeTextView = (TextView) mainV.findViewById(R.id.demandeTextView);
        scrollView = (ScrollView) mainV.findViewById(org.koin.android.R.id.scrollView);
        addressLabel = mainV.findViewById(R.id.address);
        title = mainV.findViewById(androidx.media.R.id.title);
        subTitle = mainV.findViewById(R.id.subTitle);
        validate = (Button) mainV.findViewById(com.peldeto.mym.myopel.R.id.btnValidate);
        return mainV;
    }

    @Override
    public void onViewCreated(View mainV, Bundle savedInstanceState) {
        super.onViewCreated(mainV, savedInstanceState);
        init();
    }

    private void init() {

        // getSubtitle() must be non-null, since isEmpty is called on it directly.
        if (clubOfferBO.getSubtitle().isEmpty())
            subTitle.setVisibility(View.GONE);
        else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(clubOfferBO.getSubtitle());
        }
        // Builds the address line. With a location and a date, it reads city, " - ", country, then
        // a newline and the formatted date. With a location only, it is just "city - country".
        // With neither, the text stays empty and the label is hidden.
        String date = "";
        if (clubOfferBO.getDate() != null)
            date = "\n" + getActivity().getString(R.string.Common_Date_At_Mileage, DateUtils.formatDateTime(getActivity(), clubOfferBO.getDate().getTime(), DateUtils.FORMAT_SHOW_YEAR), DateUtils.formatDateTime(getActivity(), clubOfferBO.getDate().getTime(), DateUtils.FORMAT_SHOW_TIME));
        if (clubOfferBO.getLocation() != null)
            date = clubOfferBO.getLocation().getCity() + " - " + clubOfferBO.getLocation().getCountry() + date;

        if (date.isEmpty()) {
            addressLabel.setVisibility(View.GONE);
        } else {
            addressLabel.setText(date);

        }
        title.setText(clubOfferBO.getTitle());

        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateCalendar(dateTextView);
            }
        });
        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeCalendar(timeTextView);
            }
        });
        placesTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offer's amount is read at click time and caps the number of place options.
                showPlaceDialog(placesTextView, clubOfferBO.getAmount());
            }
        });

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reservationAction();
            }
        });


        mandatoryTextView.setText("*" + mandatoryTextView.getText());
        // Only the disabled styling is applied here; setEnabled is first called by
        // enableReservation after a picker choice.
        ViewUtilsKt.disableButtonValidate(validate);
    }


    private void showTimeCalendar(final TextView textView) {
        hideKeyBoard();
        // The picker always opens at the current hour and minute, not at a previously chosen time.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Zero-padded 24-hour text; for example, hour 9 and minute 5 give "09:05".
                textView.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute));
                timeIsSetted = true;
                selectedDate.set(Calendar.HOUR_OF_DAY, selectedHour);
                selectedDate.set(Calendar.MINUTE, selectedMinute);
                enableReservation();
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.show();
    }

    public void showPlaceDialog(final TextView textView, int amount) {

        hideKeyBoard();
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        // Row 0 is the singular label and rows 1 onward cover 2 to amount. For example, amount 3
        // gives three rows, and picking index 2 sets nbrPlaces to 3. An amount below 2 leaves only
        // the singular row.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(), R.layout.places_item);
        arrayAdapter.add(getString(R.string.Events_Reservation_Popup_ForOne));
        for (int i = 2; i <= amount; i++) {
            arrayAdapter.add(getString(R.string.Events_Reservation_Popup_ForMany, Integer.toString(i)));
        }
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                textView.setText(strName);
                placesIsSetted = true;
                nbrPlaces = which + 1;
                enableReservation();
            }
        });
        builderSingle.show();
    }

    private void showDateCalendar(final TextView textView) {
        hideKeyBoard();

        Calendar mcurrentDate = Calendar.getInstance();
        int day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        int month = mcurrentDate.get(Calendar.MONTH);
        int year = mcurrentDate.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // DatePicker months are zero-based, hence the +1 for display; day 7 with month
                // index 0 shows "07/01/" followed by the year.
                textView.setText(String.format("%02d", selectedDay) + "/" + String.format("%02d", selectedMonth + 1) + "/" + String.format("%02d", selectedYear));
                dateIsSetted = true;
                selectedDate.set(Calendar.YEAR, selectedYear);
                selectedDate.set(Calendar.MONTH, selectedMonth);
                selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                enableReservation();

            }
        }, year, month, day);
        // Limits the choice to dates from now until the end of the offer's validity;
        // getValidity().getEnd() must be non-null.
        datePickerDialog.getDatePicker().setMaxDate(clubOfferBO.getValidity().getEnd().getTime());
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime());
        datePickerDialog.show();
    }

    /**
     * Resolved through Koin on first use, which happens in the success handler.
     */
    private final Lazy<InsertClubBookingEventInDBUseCase> insertClubBookingEventInDBUseCase = KoinJavaComponent.inject(InsertClubBookingEventInDBUseCase.class);


    /**
     * The async continuation may run off the UI thread, so the loader, result and finish calls are
     * posted to the main looper. A null booking only hides the loader and leaves the form open.
     */
    public void onEvent(BOBookClubEventSuccessEvent event) {

        final ClubBookingBO clubBookingBO = event.getBookingBO();
        if (clubBookingBO != null) {
            insertClubBookingEventInDBUseCase.getValue()
                    .invokeSuspend(clubBookingBO)
                    .thenAcceptAsync(b -> new Handler(Looper.getMainLooper()).post(() -> {
                        hideLoader();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }));

        } else {
            hideLoader();
        }
    }

    /**
     * Passes the event's error code to the shared error display with no title.
     */
    public void onEvent(BOBookClubEventErrorEvent event) {
        hideLoader();
        showError(null, event.getErrorCode());
    }


    @Override
    public void showLoader() {
        // The dialog is cancelable, and its transparent window background leaves only the loader
        // layout visible.
        progress = ProgressDialog.show(getActivity(), null, null, false, true);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setContentView(R.layout.loader_view);
    }


    /**
     * hide the loading progress dialog
     */
    public void hideLoader() {
        // Null until showLoader has run once, so the handlers can call this safely before any
        // loader exists.
        if (progress != null) {
            progress.cancel();
        }
    }

    private void hideKeyBoard() {
        // The keyboard is hidden only when some view in the activity holds focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
