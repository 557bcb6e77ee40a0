/*
 * Phone number helpers: one-shot formatting of a stored number, a minutes-to-hours label, and a
 * TextWatcher that reformats an input field while the user types. The watcher prefixes the typed
 * text with the country calling code and feeds it to a libphonenumber as-you-type formatter. It
 * then strips the prefix from the result and writes the text back into the field. Typing or
 * deleting a separator by hand turns formatting off until the field is emptied.
 */
package com.peldeto.mym.utilities;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class PhoneNumberFormatUtils {

    private PhoneNumberFormatUtils() {

    }

    /**
     * Parsing with a null region succeeds only for numbers starting with '+', which are returned
     * in international format. Any other input falls back to the platform's formatNumber.
     */
    public static String getFormattedPhoneNumber(String mobileNumber) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = phoneUtil.parse(mobileNumber, null);
            PhoneNumberUtil instance = PhoneNumberUtil.getInstance();
            mobileNumber = instance.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (final NumberParseException e) {
            mobileNumber = PhoneNumberUtils.formatNumber(mobileNumber);
        }
        return mobileNumber;
    }


    public static String getHourMin(String duration) {
        if (duration == null) {
            return "";
        }
        // The input is a whole number of minutes, e.g. "125" gives "2h05" and "600" gives "10h00".
        // Non-numeric text throws NumberFormatException.
        int start = Integer.parseInt(duration);
        int hrs = start / 60;
        int mins = start % 60;
        return hrs + "h" + ((mins < 10) ? "0" : "") + mins;
    }

    public interface PhoneNumberFormattingTextWatcherListener {
        void afterTextChanged();
    }

    public static class PhoneNumberFormattingTextWatcher implements TextWatcher {

        /**
         * Built once in the constructor for the region code; setCountry does not replace it.
         */
        private AsYouTypeFormatter mFormatter;
        private String mCountryCode;
        private int mCountryCallingCode;
        /**
         * True while afterTextChanged writes its own result into the field, so the nested
         * callbacks raised by that write leave the text alone.
         */
        private boolean mSelfChange = false;
        /**
         * Set when the user types or removes a separator, and cleared only when the field becomes
         * empty.
         */
        private boolean mStopFormatting;
        private String strippedNumber;
        private String formatted;
        private PhoneNumberFormattingTextWatcherListener listener;


        public PhoneNumberFormattingTextWatcher() {
            this(Locale.getDefault().getCountry(), PhoneNumberUtil.getInstance().getCountryCodeForRegion(Locale.getDefault().getCountry()));
        }

        public PhoneNumberFormattingTextWatcher(String countryCode, int countryCallingCode, PhoneNumberFormattingTextWatcherListener listener) {
            this(countryCode, countryCallingCode);
            this.listener = listener;
        }

        public PhoneNumberFormattingTextWatcher(String countryCode, int countryCallingCode) {
            if (countryCode == null) throw new IllegalArgumentException();
            mFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);

            mCountryCode = countryCode;
            mCountryCallingCode = countryCallingCode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Here count characters starting at start are about to be replaced. If any of them is
            // a separator, the user is deleting formatting, so formatting is switched off.
            if (!mSelfChange && !mStopFormatting
                    && count > 0 && hasSeparator(s, start, count)) {
                stopFormatting();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Here count characters were just inserted at start, so a separator typed by hand also
            // switches formatting off.
            if (!mSelfChange && !mStopFormatting
                    && count > 0 && hasSeparator(s, start, count)) {
                stopFormatting();
            }
        }

        @Override
        public synchronized void afterTextChanged(Editable s) {
            if (mStopFormatting) {
                // Restart the formatting when all texts were clear.
                mStopFormatting = !(s.length() == 0);
                return;
            }
            // A leading 0 is dropped before formatting, so "0612" is formatted as "612" after the
            // calling-code prefix.
            if (s.toString().startsWith("0")) {
                strippedNumber = s.toString().substring(1);
                formatted = reformat(strippedNumber, Selection.getSelectionEnd(strippedNumber));
            } else {
                formatted = reformat(s, Selection.getSelectionEnd(s));
            }
            // A nested call raised by the replace below returns here, without writing text or
            // notifying the listener.
            if (mSelfChange)
                return;
            if (formatted != null) {
                // The cursor is placed at the end of the new text.
                int rememberedPos = formatted.length();
                Log.v("rememberedPos", rememberedPos + "");
                mSelfChange = true;
                s.replace(0, s.length(), formatted,
                        0, formatted.length());
                // The text could be changed by other TextWatcher after we changed it. If we found the
                // text is not the one we were expecting, just give up calling setSelection().
                if (formatted.equals(s.toString()) && s.toString().length() >= rememberedPos) {
                    Selection.setSelection(s, rememberedPos);
                }
                mSelfChange = false;
            }

            if (listener != null) {
                listener.afterTextChanged();
            }
        }


        /**
         * Returns the formatted number without the "+code" prefix and the space after it. For
         * example, with calling code 33 and input "612345678", the formatter receives
         * "+33612345678" and yields "+33 6 12 34 56 78", so "6 12 34 56 78" is returned. Each
         * non-separator is fed one step late, when the next one is found, and the final one is fed
         * after the loop.
         */
        private String reformat(CharSequence s, int cursor) {
            int curIndex = cursor - 1;
            String formatted = null;
            // Clearing on every call means the whole text is fed again from scratch each time.
            mFormatter.clear();
            String prefix = "+" + mCountryCallingCode;
            CharSequence tempS = prefix + s;
            char lastNonSeparator = 0;
            boolean hasCursor = false;
            int len = tempS.length();
            for (int i = 0; i < len; i++) {
                char c = tempS.charAt(i);
                if (PhoneNumberUtils.isNonSeparator(c)) {
                    if (lastNonSeparator != 0) {
                        formatted = getFormattedNumber(lastNonSeparator, hasCursor);
                        hasCursor = false;
                    }
                    lastNonSeparator = c;
                }
                if (i == curIndex) {
                    hasCursor = true;
                }
            }
            if (lastNonSeparator != 0) {
                Log.v("lastNonSeparator", lastNonSeparator + "");
                formatted = getFormattedNumber(lastNonSeparator, hasCursor);
            }

            if (formatted != null && formatted.length() > prefix.length()) {
                if (formatted.charAt(prefix.length()) == ' ') {
                    return formatted.substring(prefix.length() + 1);
                } else {
                    return formatted.substring(prefix.length());
                }
            } else
                return formatted == null ? null : "";
        }


        private String getFormattedNumber(char lastNonSeparator, boolean hasCursor) {
            return hasCursor ? mFormatter.inputDigitAndRememberPosition(lastNonSeparator)
                    : mFormatter.inputDigit(lastNonSeparator);
        }

        private void stopFormatting() {
            mStopFormatting = true;
            mFormatter.clear();
        }

        private boolean hasSeparator(final CharSequence s, final int start, final int count) {
            for (int i = start; i < start + count; i++) {
                char c = s.charAt(i);
                if (!PhoneNumberUtils.isNonSeparator(c)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Changes only the calling code used as the prefix in reformat.
         */
        public void setCountry(String countryCode, int countryCallingCode) {
            mCountryCode = countryCode;
            mCountryCallingCode = countryCallingCode;
        }
    }
}
