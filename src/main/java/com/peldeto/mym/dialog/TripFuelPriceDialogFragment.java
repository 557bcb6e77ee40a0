/*
 * Prompts for a fuel price per consumption unit. A positive number is converted through the unit
 * service and handed to the listener as a string. onCreateDialog builds the title from the unit
 * label and inflates the input, message and currency views. onResume then replaces the positive
 * button's click handling so that invalid input keeps the dialog open, while empty input simply
 * closes it.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.base.utils.UIUtilsKt;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.logger.MyMLogger;
import com.peldeto.mym.R;

public class TripFuelPriceDialogFragment extends BaseDialogFragment {

    private EditText editValue;
    private TextInputLayout textInputLayout;
    private TripFuelPriceDialogFragmentListener listener;
    private static final String EXTRA_MSG = "EXTRA_MSG";
    private static final String EXTRA_VALUE = "EXTRA_VALUE";


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance passes the data through arguments instead.
     */
    public TripFuelPriceDialogFragment() {
        super();
    }

    public static TripFuelPriceDialogFragment newInstance(float value, String msg) {
        TripFuelPriceDialogFragment fragment = new TripFuelPriceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat(EXTRA_VALUE, value);
        bundle.putString(EXTRA_MSG, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Full label of the price-per-consumption unit, inserted into the dialog title.
        final String unitPricePerConsumptionUnit =
                unitService.getValue().toFullLabel(unitService.getValue().getUnitPricePerConsumption());

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setTitle(getString(R.string.Vehicle_FuelPricePopup_Title, unitPricePerConsumptionUnit))
                .setPositiveButton(getString(R.string.Common_Confirm), null)
                .setNegativeButton(R.string.Common_Cancel, (dialog, whichButton) -> {
                    UIUtilsKt.closeKeyboard(editValue);
                    dialog.dismiss();
                });
        // Get the layout inflater
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_fuel_price, null);

            editValue = view.findViewById(com.peldeto.mym.myopel.R.id.edit_fuel_price);
            TextView txtMsg = view.findViewById(com.peldeto.mym.myopel.R.id.txt_description);
            TextView txt_currency = view.findViewById(R.id.txt_currency);
            txt_currency.setText(unitService.getValue().getFuelPriceUnit());
            textInputLayout = view.findViewById(com.peldeto.mym.myopel.R.id.textInputLayout);

            // The description text comes only from the arguments; without them it keeps the
            // layout's text.
            if (getArguments() != null) {
                txtMsg.setText(getArguments().getString(EXTRA_MSG));
            }

            // Pass null as the parent view because its going in the dialog layout
            builder.setView(view);
        }

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            // The builder gave the positive button a null listener. AlertDialog buttons exist only
            // once the dialog is shown, which the fragment does before onResume. Replacing the
            // button's OnClickListener here stops the automatic dismiss, so validation decides
            // whether to close.
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                pushClickEvent("VEHICLEPAGE", "INPUT_FUEL_COST", "SET_FUEL_COST_CAR","");
                String textVal = editValue.getText().toString();
                // Starting at -1 sends unparseable text into the error branch. For example, "abc"
                // fails to parse and shows the error, "0" shows the error, and "1.5" is accepted.
                // Empty text also fails to parse, but the empty check comes first and just closes.
                float val = -1;
                try {
                    val = Float.parseFloat(textVal);
                } catch (NumberFormatException e) {
                    MyMLogger.INSTANCE.e(e,"Value " + textVal + " cannot be converted to float. Error: " + e.getMessage());
                }
                if (TextUtils.isEmpty(textVal)) {
                    UIUtilsKt.closeKeyboard(editValue);
                    d.dismiss();
                } else if (val <= 0) {
                    textInputLayout.setError(getString(R.string.Common_Error_UnvalidValue));
                } else {
                    if (listener != null) {
                        // The entered value is passed through
                        // getUnconvertedPricePerConsumptionUnit, and the result is sent as a
                        // string.
                        String valToPush = String.valueOf(unitService.getValue().getUnconvertedPricePerConsumptionUnit(val));
                        listener.onValidate(valToPush);
                    }
                    pushClickEvent("VEHICLEPAGE", "VEHICLE_VALIDATE_FUEL", positiveButton.getText().toString(), "");
                    UIUtilsKt.closeKeyboard(editValue);
                    d.dismiss();
                }
            });
            // Button colours are set here because the buttons can only be fetched after the dialog
            // is shown.
            d.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Alert_Dialog_Button_Positive));
            d.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Alert_Dialog_Button_Negative));
        }
    }


    /**
     * onValidate receives the converted price as a string, and only for input greater than zero.
     */
    public interface TripFuelPriceDialogFragmentListener {
        void onValidate(String value);
    }

    /**
     * With no listener set, valid input still logs the event and closes the dialog, but no value
     * is reported.
     */
    public void setListener(TripFuelPriceDialogFragmentListener mlistener) {
        this.listener = mlistener;
    }
}
