/*
 * A compound FrameLayout that lets the user pick a country from a bottom-sheet list and type a
 * phone number, keeping a "+code" prefix label and the input's formatter in step with the chosen
 * region. Setup reads the region from the culture configuration locale and runs onCountryChanged
 * before building the list, since the list setup needs the stored region. Each formatter callback
 * runs enable, which parses the typed text with libphonenumber against the stored region and
 * reports to the registered listener whether it is a possible mobile number. Text changes before
 * setListener is called are not reported.
 */
package com.peldeto.mym.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldeto.cultureconfigurationlib.service.CultureConfigurationService
import com.peldeto.mym.R
import com.peldeto.mym.utilities.PhoneNumberFormatUtils
import kotlinx.android.synthetic.main.view_mobile_phone_vertical.view.*
import java.util.Locale

class MobilePhoneViewVertical : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var phoneNumberFormattingTextWatcher: PhoneNumberFormatUtils.PhoneNumberFormattingTextWatcher? = null

    /**
     * Formatter callbacks come back here, so every formatted change re-runs the validation in
     * enable.
     */
    private val phoneNumberFormattingTextWatcherListener = PhoneNumberFormatUtils.PhoneNumberFormattingTextWatcherListener {
        enable()
    }

    private var listener: OnCustomMobilePhoneListener? = null

    /**
     * Set only by onCountryChanged; initSpinner reads it with !!, so onCountryChanged must run
     * first.
     */
    private var countryCode: String? = null

    /**
     * Prefix and typed text with all spaces removed, e.g. "+34" and "612 34 56" give "+34612345 6"
     * minus spaces, i.e. "+346123456".
     */
    val phoneNumber: String
        get() = ("${tvIndicator.text}${petPhoneNumber.editableText}").replace(" ", "")

    /**
     * Prefix, one space, then the typed text with hyphens removed, e.g. "+34" and "612-345" give
     * "+34 612345".
     */
    val phoneNumberFormated: String
        get() = (tvIndicator.text.toString() + " " + petPhoneNumber.editableText).replace("-", "")

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Inflated with a null parent and then added, so the layout's root layout params are not
        // resolved against this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_mobile_phone_vertical, null)
        addView(rootView)
        val countryConfigurationService = CultureConfigurationService(context)
        val countryCode = countryConfigurationService.currentLocale.country
        // Must precede initSpinner, which uses the stored region to preselect the list entry.
        onCountryChanged(countryCode)
        initSpinner(context)
    }

    private fun initSpinner(context: Context) {
        val spinnerCountry = findViewById<CustomTextView>(R.id.spinner_country)

        val dialog = BottomSheetDialog(context)
        dialog.setContentView(R.layout.list_item_phone_country)
        val listView = dialog.findViewById<ListView>(R.id.list_country)!!

        // Every region libphonenumber supports, as a language-less Locale, sorted by its display
        // name in the device's default locale.
        val locales = PhoneNumberUtil.getInstance().supportedRegions.map { Locale("", it) }
                .sortedWith(kotlin.Comparator { loc1, loc2 -> loc1.getDisplayName(Locale.getDefault()).compareTo(loc2.getDisplayName(Locale.getDefault())) })

        var position = 0
        // Builds the display names in the same order as locales and records the index matching the
        // current region; if none matches, position stays 0 and the first entry is shown.
        var textList = List(locales.size) { index ->
            val locale = locales[index]
            if (locale.country.equals(countryCode!!, ignoreCase = true)) {
                position = index
            }
            locale.getDisplayName(Locale.getDefault())
        }

        val spinnerAdapter = ArrayAdapter(context, R.layout.spinner_item_phone_country, textList)
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_phone_country)
        listView.adapter = spinnerAdapter
        spinnerCountry.text = spinnerAdapter.getItem(position)

        spinnerCountry.setOnClickListener {
            dialog.show()
        }

        // This position is the tapped row; it indexes locales and the adapter alike because both
        // share one ordering.
        listView.setOnItemClickListener { adapterView, view, position, id ->
            onCountryChanged(locales[position].country)
            spinnerCountry.text = spinnerAdapter.getItem(position)
            dialog.dismiss()
        }
    }

    private fun onCountryChanged(countryCode: String) {
        val phoneUtil = PhoneNumberUtil.getInstance()

        // libphonenumber gives 0 for a region it does not know, e.g. "ES" gives 34 and the label
        // "+34".
        val countryCallingCode = phoneUtil.getCountryCodeForRegion(countryCode)
        this.countryCode = countryCode

        tvIndicator.text = "+${countryCallingCode}"

        petPhoneNumber.setCountry(countryCode)

        // The watcher is created and attached once; later changes only update its region, so
        // watchers do not pile up on the field.
        if (phoneNumberFormattingTextWatcher == null) {
            phoneNumberFormattingTextWatcher = PhoneNumberFormatUtils.PhoneNumberFormattingTextWatcher(countryCode, countryCallingCode, phoneNumberFormattingTextWatcherListener)

            petPhoneNumber.addTextChangedListener(phoneNumberFormattingTextWatcher)
        } else {
            phoneNumberFormattingTextWatcher?.setCountry(countryCode, countryCallingCode)
        }
    }

    private fun enable() {
        try {
            if(petPhoneNumber.text == null) {
                text_phone.visibility = INVISIBLE
            }

            if(petPhoneNumber.isFocused) {
                text_phone.visibility = VISIBLE
                petPhoneNumber.hint = ""
            }

            // A lone "0" is cleared instead of being validated.
            if(petPhoneNumber.text != null && "0" == petPhoneNumber.text.toString()) {
                petPhoneNumber.setText("")
            } else {
                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                // The region lets numbers typed without a leading "+" be read as national numbers;
                // unparseable text throws NumberParseException, reported below as not valid.
                val numberInternational = phoneNumberUtil.parse(petPhoneNumber.text.toString(), countryCode)
                // Checks only whether the length fits a mobile number for that region, not whether
                // the number is assigned.
                val isValid = phoneNumberUtil.isPossibleNumberForType(numberInternational, PhoneNumberUtil.PhoneNumberType.MOBILE)
                listener?.afterTextChanged(this, isValid)
            }

        } catch (e: NumberParseException) {
            e.printStackTrace()
            listener?.afterTextChanged(this, false)
        }
    }

    fun setListener(listener: OnCustomMobilePhoneListener) {
        this.listener = listener
    }

    /**
     * Null or empty input leaves the field unchanged; otherwise the first character is dropped, so
     * a one-character string empties the field.
     */
    fun setMobilePhone(mobile: String?) {
        if (mobile != null && "" != mobile) {
            petPhoneNumber.setText(mobile.substring(1))
        }
    }

    interface OnCustomMobilePhoneListener {
        fun afterTextChanged(view: MobilePhoneViewVertical, isEnable: Boolean)
    }
}
