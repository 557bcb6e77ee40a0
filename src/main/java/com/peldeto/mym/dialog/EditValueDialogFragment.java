/*
 * Shows a confirm/cancel dialog with one text field and hands the entered text to a listener.
 * newInstance packs the title, value, description, unit and hint into the arguments.
 * onCreateDialog reads them back to build the view. onResume runs after the dialog is shown and
 * swaps in the confirm handler. Confirm with text calls the listener's onValidate; confirm with an
 * empty field, or cancel, only closes the keyboard and dismisses.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.utils.UIUtilsKt;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;

public class EditValueDialogFragment extends BaseDialogFragment {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    private static final String EXTRA_VALUE = "EXTRA_VALUE";
    private static final String EXTRA_MSG = "EXTRA_MSG";
    private static final String EXTRA_UNIT = "EXTRA_UNIT";
    private static final String EXTRA_HINT= "EXTRA_HINT";

    /**
     * Created in onCreateDialog and shared by the cancel handler, the show listener and the
     * confirm handler set in onResume.
     */
    private EditText editValue;
    private TextInputLayout textInputLayout;

    /**
     * Held only in memory, not in the arguments, so a fragment recreated by the system has none
     * until setListener supplies it again.
     */
    private EditValueDialogFragmentListener listener;

    /**
     * Any argument may be null. A null or empty unit or description hides its view, and a null
     * hint falls back to the title.
     */
    public static EditValueDialogFragment newInstance(String title, String value, String textDescription, String unit, String hint) {
        EditValueDialogFragment editValueDialogFragment = new EditValueDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_VALUE, value);
        args.putString(EXTRA_MSG, textDescription);
        args.putString(EXTRA_UNIT, unit);
        args.putString(EXTRA_HINT, hint);
        editValueDialogFragment.setArguments(args);
        return editValueDialogFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(EXTRA_TITLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setTitle(title)
                .setPositiveButton(getString(R.string.Common_Confirm), null)
                .setNegativeButton(R.string.Common_Cancel, (dialog, which) -> {
                    // Cancel never calls the listener, whatever the field holds.
                    UIUtilsKt.closeKeyboard(editValue);
                    dialog.dismiss();
                });

        final View viewRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_edit_car_mileage, null);
        editValue = viewRoot.findViewById(R.id.edit_fuel_price);
        // Caps input at 500 characters; longer pasted text is cut to the first 500.
        editValue.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });


        TextView textDescription = viewRoot.findViewById(R.id.txt_description);
        textInputLayout = viewRoot.findViewById(R.id.textInputLayout);
        // The default applies only when the hint is absent or null. newInstance with hint null
        // shows the title as the hint, while hint "" shows an empty hint.
        textInputLayout.setHint(getArguments().getString(EXTRA_HINT, title));

        TextView txtUnit = viewRoot.findViewById(R.id.txt_unit);
        String unit = getArguments().getString(EXTRA_UNIT);
        // A null or empty unit removes the unit label with GONE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(unit)) {
            txtUnit.setVisibility(View.GONE);
        } else {
            txtUnit.setText(unit);
        }

        String msg = getArguments().getString(EXTRA_MSG);
        if (TextUtils.isEmpty(msg)) {
            textDescription.setVisibility(View.GONE);
        } else {
            textDescription.setText(msg);
        }


        builder.setView(viewRoot);

        final AlertDialog dialog = builder.create();

        // The buttons only exist once the dialog is shown, so the accent tint and focus are
        // applied here rather than on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(MaterialColors.getColor(viewRoot, R.attr.colorAccent));
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(MaterialColors.getColor(viewRoot, R.attr.colorAccent));

                editValue.requestFocus();

                // Opens the keyboard 600 ms after the show, once the field has been given focus
                // above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIUtilsKt.openKeyboard(editValue);
                    }
                }, 600);

            }
        });


        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the default positive button handling so the dialog is only dismissed here
        final AlertDialog dialog = ((AlertDialog) getDialog());
        // getButton returns the positive button at this point because DialogFragment has already
        // shown the dialog in onStart, which runs before onResume.
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text skips onValidate, so the listener never receives an empty string.
                // Both branches close the keyboard before dismissing.
                if (TextUtils.isEmpty(editValue.getText().toString())) {
                    UIUtilsKt.closeKeyboard(editValue);
                    dialog.dismiss();
                } else {
                    listener.onValidate(editValue.getText().toString());
                    UIUtilsKt.closeKeyboard(editValue);
                    dialog.dismiss();
                }
            }
        });
    }

    public void setListener(EditValueDialogFragmentListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the untrimmed text of the field. Whitespace-only input is not empty for
     * TextUtils.isEmpty, so it is passed on.
     */
    public interface EditValueDialogFragmentListener {
        void onValidate(String value);
    }
}
