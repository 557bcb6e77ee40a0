/*
 * Combines a country spinner, a calling-code label and a phone field into one input for a mobile
 * number. It reports whether the typed number is a possible mobile number for the chosen country.
 * Init sets the country from the current culture locale before building the spinner, so the
 * spinner can preselect that country. Each country change updates the label, the field's country
 * and one shared formatting watcher. That watcher calls back into enable, which parses the number
 * and notifies the OnCustomMobilePhoneListener.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService;
import com.peldeto.mym.R;
import com.peldeto.mym.utilities.PhoneNumberFormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MobilePhoneView extends FrameLayout {

    private PhoneEditText                                       petPhoneNumber;

    private TextView                                            tvIndicator;

    private Spinner                                             sCountry;

    private OnCustomMobilePhoneListener                         listener;

    private String                                              countryCode;

    private PhoneNumberFormatUtils.PhoneNumberFormattingTextWatcher                   phoneNumberFormattingTextWatcher;
    /**
     * This is handed to the formatting watcher, and each time the watcher invokes it, enable
     * reruns the validity check.
     */
    private PhoneNumberFormatUtils.PhoneNumberFormattingTextWatcherListener           phoneNumberFormattingTextWatcherListener = () -> {
        enable();
    };

    public MobilePhoneView(Context context) {
        super(context);
        init(context);
    }

    public MobilePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null parent and then adding the result means the layout root's own
        // width and height attributes are not applied; the FrameLayout gives it default params
        // instead.
        this.addView(LayoutInflater.from(context).inflate(R.layout.view_mobile_phone, null));
        sCountry = findViewById(com.peldeto.mym.myopel.R.id.spinner_country);
        petPhoneNumber = findViewById(R.id.edit_phone);
        tvIndicator = findViewById(R.id.txt_indicator);

        // This must come before initSpinner, which reads countryCode to pick the preselected row.
        onCountryChanged(new CultureConfigurationService(getContext()).getCurrentLocale().getCountry());
        initSpinner();
    }

    private void initSpinner() {
        Set<String> supportedRegions = PhoneNumberUtil.getInstance().getSupportedRegions();
        List<Locale> locales = new ArrayList<>();
        for (String supportedRegion : supportedRegions) {
            // An empty language with a region code gives a Locale whose display name is just the
            // country name, and that name is what the list shows and sorts by.
            Locale locale = new Locale("", supportedRegion);
            locales.add(locale);
        }
        Collections.sort(locales, new Comparator<Locale>() {
            @Override
            public int compare(Locale o1, Locale o2) {
                return o1.getDisplayName(Locale.getDefault()).compareTo(o2.getDisplayName(Locale.getDefault()));
            }
        });
        int pos = 0;
        List<String> displayNames = new ArrayList<>();
        for (int index = 0; index < locales.size(); index++) {
            Locale locale = locales.get(index);
            displayNames.add(locale.getDisplayName(Locale.getDefault()));
            // If the current country is not among the supported regions, pos stays 0, the first
            // country in alphabetical order.
            if (locale.getCountry().equalsIgnoreCase(this.countryCode)) {
                pos = index;
            }
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_phone_country, displayNames);
        countryAdapter.setDropDownViewResource(R.layout.spinner_item_phone_country);
        sCountry.setAdapter(countryAdapter);
        sCountry.setSelection(pos);
        sCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // locales and the adapter's displayNames share the same order, so the selected
                // position maps straight back to a region code.
                Locale locale = locales.get(position);
                onCountryChanged(locale.getCountry());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void onCountryChanged(String countryCode) {
        // libphonenumber returns 0 for an unknown region, which shows as "+0". A region such as
        // "FR" gives 33 and the label "+33".
        int countryCallingCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode);
        this.countryCode = countryCode;

        tvIndicator.setText("+" + countryCallingCode);
        petPhoneNumber.setCountry(countryCode);
        // The watcher is created once and retargeted afterwards, so switching country never stacks
        // extra watchers on the field.
        if (phoneNumberFormattingTextWatcher == null) {
            phoneNumberFormattingTextWatcher = new PhoneNumberFormatUtils.PhoneNumberFormattingTextWatcher(countryCode, countryCallingCode,
                    phoneNumberFormattingTextWatcherListener);
            petPhoneNumber.addTextChangedListener(phoneNumberFormattingTextWatcher);
        } else {
            phoneNumberFormattingTextWatcher.setCountry(countryCode, countryCallingCode);
        }
    }

    public String getPhoneNumber() {
        // Spaces are stripped after joining, so "+33" and "6 12 34 56 78" give "+33612345678".
        return (tvIndicator.getText() + petPhoneNumber.getEditableText().toString()). //
                replace(" ", "");
    }

    private void enable() {
        try {

            // countryCode is the default region, used when the text has no leading plus sign.
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(petPhoneNumber.getText().toString(), countryCode);

            boolean isPossible = PhoneNumberUtil.getInstance().isPossibleNumberForType(phoneNumber, PhoneNumberUtil.PhoneNumberType.MOBILE);

            if (listener != null) {
                listener.afterTextChanged(this, isPossible);
            }
        } catch (NumberParseException e) {
            // A number that cannot be parsed is reported as not possible instead of producing no
            // callback at all.
            e.printStackTrace();

            if (listener != null) {
                listener.afterTextChanged(this, false);
            }
        }
    }

    /**
     * Setter in order to set an OnCustomMobilePhoneListener
     *
     * @param listener
     *            An OnCustomMobilePhoneListener
     */
    public void setListener(OnCustomMobilePhoneListener listener) {
        this.listener = listener;
    }

    public interface OnCustomMobilePhoneListener {

        void afterTextChanged(MobilePhoneView phoneView, boolean isPossible);
    }

    public void setMobilePhone(String mobilePhone) {
        // Supprime le premier caractère avant d'afficher le numéro de téléphone.
        if(mobilePhone!= null && !"".equals(mobilePhone)) {
            // A null or empty input leaves the field as it was.
            mobilePhone = mobilePhone.substring(1);
            petPhoneNumber.setText(mobilePhone);
        }
    }
}
