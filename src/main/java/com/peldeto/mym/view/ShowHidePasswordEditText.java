/*
 * Makes a password field whose masking flips when a touch is released over its end drawable. Every
 * constructor runs init, which forces a password input type with masked characters. onTouchEvent
 * decides from the touch position and layout direction whether the release hit the icon, and
 * otherwise falls through to the normal text handling. setPasswordVisible swaps the transformation
 * and puts the cursor back.
 */
package com.peldeto.mym.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Password field whose end drawable (the eye icon set in the layout) shows or hides the password
 * when tapped. The password starts hidden.
 */
public class ShowHidePasswordEditText extends CustomEditText {

    /**
     * Mirrors the transformation currently set; onTouchEvent toggles from this value, so it should
     * change only through setPasswordVisible.
     */
    private boolean passwordVisible = false;

    public ShowHidePasswordEditText(Context context) {
        super(context);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Changing the transformation moves the cursor to the start; keep it where it was.
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the relative drawables is the end one: the right side in left-to-right
        // layouts and the left side in right-to-left ones.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit zone is the icon width plus the end padding, measured from the end edge. For
            // example, a 48 px icon with 16 px padding on a 400 px wide field accepts x >= 336 in
            // left-to-right and x <= 64 in right-to-left.
            int iconZone = end.getBounds().width() + getPaddingEnd();
            boolean onIcon = rtl ? x <= iconZone : x >= getWidth() - iconZone;
            if (onIcon) {
                setPasswordVisible(!passwordVisible);
                // Consuming the release keeps the base class from also treating it as a tap in the
                // text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
