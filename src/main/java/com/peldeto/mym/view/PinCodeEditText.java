/*
 * Each constructor calls init, which sets a numeric password input type and a length filter;
 * setPinLength later swaps in a filter of the new length.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Edit text for the safety PIN code: digits only, hidden, at most {@link #getPinLength()} of them.
 */
public class PinCodeEditText extends CustomEditText {

    /** The safety code has four digits. */
    public static final int DEFAULT_PIN_LENGTH = 4;

    /**
     * Initialised before init runs, since Java field initialisers run right after the super
     * constructor returns.
     */
    private int pinLength = DEFAULT_PIN_LENGTH;

    public PinCodeEditText(Context context) {
        super(context);
        init();
    }

    public PinCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces all filters, so any set earlier, such as from the layout, are
        // dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
    }
}
