package com.peldeto.mym.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.peldeto.logger.MyMLogger;

/**
 * Adds mask literals while typing. '#' is a slot for a typed character and any other character is
 * a literal.
 */
public class MaskTextWatcher implements TextWatcher {

    private boolean isRunning;
    private boolean isDeleting;
    private final String mask;

    public MaskTextWatcher(String mask) {
        this.mask = mask;
        this.isRunning = false;
        this.isDeleting = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // count > after means characters were removed. Formatting is skipped then, so literals can
        // be erased.
        isDeleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // return if running or deleting is still happening
        if (isRunning || isDeleting) {
            // isRunning stops re-entry, because append and insert below fire afterTextChanged
            // again.
            return;
        }

        // change the running state
        isRunning = true;

        // try-catch block to safely modify the editable
        try {

            // get current length for convenience
            int length = editable.length();

            // if length is less than the mask length
            if (length < mask.length()) {

                // if the mask has a literal character at the current position,
                // append it
                if (mask.charAt(length) != '#') {
                    // Mask "##/##": typing "12" becomes "12/". Only one literal is added per
                    // change.
                    editable.append(mask.charAt(length));

                    // if the mask had a literal character before the current position,
                    // insert it before the last typed letter
                } else if (mask.charAt(length - 1) != '#') {
                    editable.insert(length - 1, mask, length - 1, length);
                }
            }
        } catch (Exception e) {
            MyMLogger.INSTANCE.e(e, "Unexpected error while typing and reformathing");
        }

        // change state back
        isRunning = false;
    }
}
