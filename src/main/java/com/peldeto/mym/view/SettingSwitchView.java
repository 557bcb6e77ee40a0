package com.peldeto.mym.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.peldeto.mym.R;

/**
 * Row with a text label and a switch. Call init(int, Boolean) after construction to fill it.
 */
public class SettingSwitchView extends LinearLayout {

    private TextView tvLabel;
    private SwitchCompat scSwitch;

    /**
     * Constructor
     * @param context the context
     */
    public SettingSwitchView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Initialize the view
     * @param ctx the context
     */
    private void init(Context ctx) {
        setOrientation(VERTICAL);
        LayoutInflater.from(ctx).inflate(R.layout.view_setting_switch, this);
        findViewById();
    }

    /**
     * Init view by ID
     */
    private void findViewById() {
        tvLabel = (TextView) findViewById(R.id.tv_label);
        scSwitch = (SwitchCompat) findViewById(R.id.sc_switch);
    }

    /**
     * Set text label and switch
     * @param idString the resource id string
     * @param isCheck true if is check, otherwise false.
     */
    public void init(int idString, Boolean isCheck) {
        tvLabel.setText(idString);
        scSwitch.setChecked(isCheck);
    }

    /**
     * Set listener
     * @param listener the listener
     */
    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        scSwitch.setOnCheckedChangeListener(listener);
    }
}
