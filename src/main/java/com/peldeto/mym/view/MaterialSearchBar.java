/*
 * Combines a text field, a progress spinner and a clear icon into a search bar that reports
 * submits and clears through a single OnEditListener. Every constructor inflates the layout and
 * wires the listeners. A text watcher keeps the clear icon in step with the field's content, the
 * keyboard's search action submits the query, and the clear icon empties the field, which in turn
 * fires the clear callback. Callers register the listener with setOnEditListener and can also
 * drive the field directly through the setters.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldeto.mym.R;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public class MaterialSearchBar extends LinearLayout {

    protected EditText         editText;

    protected ProgressBar      progressBar;

    protected ImageView        iconClear;

    private OnEditListener listener;

    public MaterialSearchBar(Context context) {
        super(context);
        init();
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Children are bound by position, so the layout must put the field first, the progress bar
     * second and the clear icon third. A subclass that overrides this method must assign all three
     * fields, because init uses them straight after.
     */
    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_material_searchbar, this);
        editText = (EditText) getChildAt(0);
        progressBar = (ProgressBar) getChildAt(1);
        iconClear = (ImageView) getChildAt(2);
    }

    private void init() {
        inflate();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including setText and clear, so emptying the field
                // by any route hides the icon and calls onQueryCleared.
                if (!s.toString().isEmpty()) {
                    iconClear.setVisibility(VISIBLE);
                } else {
                    iconClear.setVisibility(GONE);
                    if (listener != null) {
                        listener.onQueryCleared();
                    }
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. It returns true even when no listener is
                // set, but the keyboard is hidden only when a listener will receive the query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (listener != null) {
                        // hide keyboard
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        // notify
                        listener.onSearchSubmit(v.getText().toString());
                    }

                    return true;
                }

                return false;
            }
        });

        // The icon starts hidden because the field begins empty and the watcher runs only after a
        // change.
        iconClear.setVisibility(GONE);
        iconClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        progressBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(getContext()));
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setText(String text, boolean performSearch) {
        editText.setText(text);
        
        // This submits the text directly and leaves the keyboard alone. Setting an empty string
        // with performSearch true first fires onQueryCleared from the watcher, then onSearchSubmit
        // with the empty query.
        if (performSearch) {
            if (listener != null) {
                // notify
                listener.onSearchSubmit(text);
            }
        }
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void clear() {
        editText.setText("");
    }

    public void removeFocusIfNeeded() {
        if (editText.hasFocus()) {
            this.requestFocus();
            editText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setHint(int stringRes) {
        editText.setHint(stringRes);
    }

    public void showProgress(boolean visible) {
        // GONE removes the spinner from the layout, so the neighbouring views shift when it is
        // toggled.
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnEditListener(OnEditListener searchSubmitListener) {
        this.listener = searchSubmitListener;
    }

    public interface OnEditListener {

        void onSearchSubmit(String query);

        void onQueryCleared();
    }
}
