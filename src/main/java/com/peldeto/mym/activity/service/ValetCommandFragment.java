/*
 * Form for ordering a valet parking service. The user picks one date, which is applied to both the
 * pick-up and return Calendars, then a separate time for each. Validate sends an availability
 * check through BOUserService. The result arrives in the onEvent methods: on success a price
 * dialog opens, and its confirm callback, onConfirmClicked, sends the booking with the same
 * timestamps plus user and car details. A successful booking opens the reservation web page when a
 * URL is returned, and in both cases closes this screen and the services menu.
 */
package com.peldeto.mym.activity.service;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.peldeto.bouser.mym.bo.OfferBO;
import com.peldeto.bouser.mym.event.BOCheckOfferErrorEvent;
import com.peldeto.bouser.mym.event.BOCheckOfferSuccessEvent;
import com.peldeto.bouser.mym.impl.service.BOUserService;
import com.peldeto.mmx.user.iuser.bo.EnumUserTitle;
import com.peldeto.mmx.user.iuser.event.BOCreateOfferErrorEvent;
import com.peldeto.mmx.user.iuser.event.BOCreateOfferSuccessEvent;
import com.peldeto.mmx.user.iuser.event.NoConnectivityException;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Form to order a valet parking service.
 */
public class ValetCommandFragment extends BaseFragment implements ReservationListener {
    /**
     * Start from the current time when the view is created, and the pickers overwrite date and
     * time fields in place; both are sent as epoch seconds.
     */
    Calendar chargeDate;
    Calendar restitutionDate;
    EditText phoneNumber;
    EditText codeVIP;
    Button btn_validate;
    TextView dateCharge;
    TextView timeCharge;
    TextView dateRestitution;
    TextView timeRestitution;
    TextView error_textView;
    ScrollView scrollView;

    private ProgressDialog progress;

    /**
     * Captured once in onCreateView and reused by both the check and the create requests.
     */
    public String email;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.valet_comand_fragment, container, false);

        scrollView = (ScrollView) rootView.findViewById(org.koin.android.R.id.scrollView);
        codeVIP = (EditText) rootView.findViewById(R.id.codeVIP);
        phoneNumber = (EditText) rootView.findViewById(R.id.phoneNumber);
        dateCharge = (TextView) rootView.findViewById(R.id.dateCharge);
        timeCharge = (TextView) rootView.findViewById(R.id.timeCharge);
        dateRestitution = (TextView) rootView.findViewById(R.id.dateRestitution);
        timeRestitution = (TextView) rootView.findViewById(R.id.timeRestitution);
        btn_validate = (Button) rootView.findViewById(com.peldeto.mym.myopel.R.id.btn_validate);
        error_textView = (TextView) rootView.findViewById(R.id.error_textView);

        codeVIP.setHintTextColor(getResources().getColor(R.color.valetVipHintCOlor));
        phoneNumber.setHintTextColor(getResources().getColor(R.color.valetVipHintCOlor));

        chargeDate = Calendar.getInstance();
        restitutionDate = Calendar.getInstance();

        email = getUserEmail();

        // Scrolling to the bottom when the VIP field gains focus brings the lower part of the form
        // into view.
        codeVIP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                }
            }
        });

        // Only the pick-up date label opens a picker; the chosen day is also written to the return
        // date label and Calendar.
        dateCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateCalendar();
            }
        });

        timeCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeCalendar(timeCharge, true);
            }
        });

        timeRestitution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeCalendar(timeRestitution, false);
            }
        });


        btn_validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the check only when all four date and time labels have left their
                // placeholder text; otherwise it just colours the fields as errors.
                if (datesWereSelected()) {
                    launchCheckOfferRequest();
                } else {
                    setErrorDatesViews();
                }
                // Logged whether or not the form was valid.
                pushClickEvent("DS_SERVICES_VALET_PARKING", "CLICK_CHECKAVAILABILITY", "FORM_CONFIRM", "");
            }
        });


        return rootView;

    }

    /**
     * Clears any earlier error state and shows the loader, which stays up until one of the onEvent
     * handlers hides it. The only exception is a NoConnectivityException thrown synchronously,
     * which hides the loader and shows the network error at once.
     */
    private void launchCheckOfferRequest() {
        hideErrorView();
        setNormalColorDatesViews();
        showProgressLoader();

        long chargeTime = dateToTimeStamp(chargeDate);
        long restitutionTime = dateToTimeStamp(restitutionDate);

        try {
            BOUserService.getInstance(getContext()).checkOfferServiceValet(
                    chargeTime,
                    restitutionTime,
                    "",
                    "",
                    "",
                    codeVIP.getText().toString(),
                    email
            );
        } catch (NoConnectivityException e) {
            hideProgressLoader();
            showNetworkError();
        }

    }

    private boolean datesWereSelected() {
        // True only if none of the four labels still equals its placeholder string; for example,
        // picking the date and the pick-up time but not the return time leaves one placeholder, so
        // this returns false.
        return !(dateCharge.getText().toString().equals(getString(R.string.Common_Date)) || timeCharge.getText().toString().equals(getString(R.string.Common_Time)) || dateRestitution.getText().toString().equals(getString(R.string.Common_Date))

                || timeRestitution.getText().toString().equals(getString(R.string.Common_Time)));
    }

    private void showDateCalendar() {
        // The picker opens on today's date, not on a previously chosen one.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog;
        datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // monthOfYear is zero-based, hence the +1; day 5 and monthOfYear 2 display as
                // "05/03/" followed by the year.
                dateCharge.setText(String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + year);
                dateRestitution.setText(String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + year);

                // Calendar.DATE is the same field as DAY_OF_MONTH; the existing hour and minute
                // are left untouched.
                chargeDate.set(Calendar.YEAR, year);
                chargeDate.set(Calendar.MONTH, monthOfYear);
                chargeDate.set(Calendar.DATE, dayOfMonth);

                restitutionDate.set(Calendar.YEAR, year);
                restitutionDate.set(Calendar.MONTH, monthOfYear);
                restitutionDate.set(Calendar.DATE, dayOfMonth);


            }
        }, year, month, day);

        datePickerDialog.show();


    }

    public void initTimePicker(TimePickerDialog timePicker) {

    }

    /**
     * Opens a 24-hour picker preset to the current time. The picked time is written as HH:mm into
     * fixView, e.g. 9 and 5 become "09:05". isCharge selects which Calendar receives it.
     */
    private void showTimeCalendar(TextView fixView, boolean isCharge) {

        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        TimePickerDialog timePicker;

        timePicker = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute_) {

                        fixView.setText(String.format("%02d", hourOfDay) + ":"
                                + String.format("%02d", minute_));

                        if (isCharge) {
                            chargeDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            chargeDate.set(Calendar.MINUTE, minute_);
                            // Seconds and milliseconds are zeroed so the timestamp lands on a
                            // whole minute, whatever instant the Calendar was created at.
                            chargeDate.set(Calendar.SECOND, 0);
                            chargeDate.set(Calendar.MILLISECOND, 0);
                        } else {
                            restitutionDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            restitutionDate.set(Calendar.MINUTE, minute_);
                            restitutionDate.set(Calendar.SECOND, 0);
                            restitutionDate.set(Calendar.MILLISECOND, 0);
                        }


                    }
                }, hour, minute, true);
        timePicker.show();

    }


    // receiving success request event
    public void onEvent(BOCheckOfferSuccessEvent event) {

        hideProgressLoader();
        // The check succeeded, so the returned offer's price is shown for the user to confirm.
        showConfirmationDialog(event.getOffer());

    }

    // receiving Error request event
    public void onEvent(BOCheckOfferErrorEvent event) {
        hideProgressLoader();
        // A failed check marks the date and time labels and shows the error text; the form stays
        // open for another try.
        setErrorDatesViews();
        showErrorView();
    }

    // receiving sucess request event
    public void onEvent(BOCreateOfferSuccessEvent event) {
        hideProgressLoader();
        // A non-empty URL opens the reservation web page first; with or without it, the services
        // menu, if still alive, and the current activity are both closed.
        if (!"".equals(event.getUrl())) {
            WebviewReservationtActivity.launchActivity(getActivity(), event.getUrl());
            if (ServicesActivity.activity != null) {
                ServicesActivity.activity.finish();
            }
            getActivity().finish();
        } else {
            if (ServicesActivity.activity != null) {
                ServicesActivity.activity.finish();
            }
            getActivity().finish();

        }
    }

    // receiving Error request event
    public void onEvent(BOCreateOfferErrorEvent event) {
        // A failed booking only removes the loader, leaving the form as it was.
        hideProgressLoader();
    }

    /**
     * Colours the pick-up date and both time labels; the return date label keeps its colour.
     */
    private void setErrorDatesViews() {
        dateCharge.setTextColor(getResources().getColor(R.color.service_date_error_color));
        timeCharge.setTextColor(getResources().getColor(R.color.service_date_error_color));
        timeRestitution.setTextColor(getResources().getColor(R.color.service_date_error_color));
    }

    private void setNormalColorDatesViews() {
        dateCharge.setTextColor(getResources().getColor(R.color.service_date_normal_color));
        timeCharge.setTextColor(getResources().getColor(R.color.service_date_normal_color));
        timeRestitution.setTextColor(getResources().getColor(R.color.service_date_normal_color));
    }

    private void showErrorView() {
        error_textView.setVisibility(View.VISIBLE);
    }

    private void hideErrorView() {
        error_textView.setVisibility(View.GONE);
    }

    /**
     * Converts milliseconds to whole epoch seconds by integer division, e.g. 1,500,000,000,123 ms
     * becomes 1,500,000,000.
     */
    private long dateToTimeStamp(Calendar date) {
        return new Timestamp(date.getTime().getTime()).getTime() / 1000L;
    }

    /**
     * Created with cancelable set to true, so the user can dismiss the loader; its default frame
     * is replaced by a transparent background and the custom loader layout.
     */
    private void showProgressLoader() {
        progress = ProgressDialog.show(getActivity(), null,
                null, false, true);

        progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        progress.setContentView(R.layout.loader_view);
    }

    private void hideProgressLoader() {
        // Guards against no loader having been shown yet; cancel also dismisses it.
        if (progress != null) {
            progress.cancel();
        }
    }

    /**
     * The dialog receives the offer pricing under the "price" key and reports back to this
     * fragment through ReservationListener, which leads to onConfirmClicked.
     */
    private void showConfirmationDialog(OfferBO offer) {
        OfferPriceDialog offerPriceDialog = new OfferPriceDialog();

        Bundle offerPriceDialogBundle = new Bundle();
        offerPriceDialogBundle.putSerializable("price", offer.getPricing());

        offerPriceDialog.setArguments(offerPriceDialogBundle);
        offerPriceDialog.setListener(this);
        offerPriceDialog.show(getChildFragmentManager(), "Dialog Fragment");
    }

    @Override
    public void onConfirmClicked() {
        // Maps the user's title to the string the booking call expects; a null title or any value
        // other than MISS or MRS becomes "MR".
        EnumUserTitle title = getUser().getTitle();
        String titleStr = "MR";
        if (title != null) {
            switch (getUser().getTitle()) {
                case MISS:
                    titleStr = "MISS";
                    break;

                case MRS:
                    titleStr = "MRS";
                    break;

                default:
                    titleStr = "MR";
                    break;

            }
        }

        showProgressLoader();

        // Recomputed from the same Calendars as the check, so both requests send identical times
        // unless the pickers were used in between.
        long chargeTime = dateToTimeStamp(chargeDate);
        long restitutionTime = dateToTimeStamp(restitutionDate);

        try {
            BOUserService.getInstance(getContext()).createMissionServiceValet(
                    chargeTime,
                    restitutionTime,
                    "",
                    "",
                    "",
                    codeVIP.getText().toString(),
                    email,
                    titleStr,
                    getUser().getLastName(),
                    getUser().getFirstName(),
                    getUser().getPhone(),
                    getSelectedCar().getVin(),
                    getSelectedCar().getShortModel()
            );
        } catch (NoConnectivityException e) {
            hideProgressLoader();
            showNetworkError();
        }

    }
}
