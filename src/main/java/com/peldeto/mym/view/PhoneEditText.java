/*
 * Phone number input field that drops blocked characters as they are typed and, after a paste,
 * rewrites the whole field as the national digits of the parsed number. Both constructors install
 * the input filter, and every later insertion passes through it, including those made by reformat.
 * setCountry supplies the default region that reformat passes to the parser.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class PhoneEditText extends CustomEditText {

    private String mCountryCode;
    public static final String blockCharacterSet = "~#^|$%&*!`.%$-+()@/*_\":;?={}[]\\%<>\u00a3\u2122\u00a2\u221e\u00a7\u00b6\u2022\u00aa\u00ba\u2013\u2260\u0153\u2211\u00b4\u2020\u00a5\u00a8\u02c6\u03c0\u201c\u2018\u00ab\u00e5\u2202\u0192\u00a9\u02d9\u2206\u02da\u00ac\u2026\u00e6\u03a9\u00e7\u221a\u222b\u02dc\u00b5\u2264\u2265\u00b5,\u00f7\u2260`\u00ab'\u00b0\u00ae\u2a2f\u20acc/oN ";

    public PhoneEditText(Context context) {
        super(context);
        setFilters(new InputFilter[]{filter});
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{filter});
    }

    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The insertion is rejected when the whole inserted text occurs as a run inside
            // blockCharacterSet, so a single typed character is dropped when it is in the set;
            // returning null keeps the input unchanged.
            if (source != null && blockCharacterSet.contains(String.valueOf(source))) {
                return "";
            }
            return null;
        }
    };

    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste:
                // The whole field content is reparsed, not only the pasted part.
                String value = getEditableText().toString();
                reformat(value);
                break;
        }
        return consumed;
    }

    public void reformat(String value) {
        try {
            // With no country set the region is null, and the parser then accepts only numbers
            // written with a leading plus; a parse failure leaves the pasted text as it is.
            // Example: "+33 6 12 34 56 78" yields 612345678, since the national number is a long
            // and keeps no leading zero.
            PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(value, mCountryCode);
            char[] phone = String.valueOf(phoneNumber.getNationalNumber()).toCharArray();
            setText("");
            // Appending one character at a time makes the filter judge each digit on its own.
            for (char c : phone) {
                append(String.valueOf(c));
            }
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
    }

    public void setCountry(String country) {
        mCountryCode = country;
    }
}
