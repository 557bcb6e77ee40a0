/*
 * Shows an alert dialog with a text field prefilled from the fragment arguments, a clear button,
 * and Confirm and Cancel buttons, and passes a non-empty name to a registered listener.
 * newInstance stores the initial name in the arguments, and onCreateDialog inflates the layout and
 * caches the views. onStart wires the clear button, and onResume installs the Confirm handler so
 * that validation runs before the dialog closes. The cached view fields are assigned only in
 * onCreateDialog, so onStart and onResume depend on it having run first, which the dialog fragment
 * lifecycle provides.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.base.utils.UIUtilsKt;
import com.google.android.material.textfield.TextInputLayout;
import com.peldeto.mym.R;

public class AddCategoryDialogFragment extends BaseDialogFragment {

    /**
     * Arguments key under which newInstance stores the initial text that onCreateDialog reads back
     * into the field.
     */
    private final static String CATEGORY_NAME = "CATEGORY_NAME";

    private EditText editValue;
    private ImageView btnDeleteText;
    private TextInputLayout textInputLayout;

    private View.OnClickListener onClickListener;
    private AddCategoryDialogFragmentListener listener;

    static public AddCategoryDialogFragment newInstance(String categoryName) {
        AddCategoryDialogFragment fragment = new AddCategoryDialogFragment();

        Bundle args = new Bundle();
        args.putString(CATEGORY_NAME, categoryName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The id check means only the clear button reacts; tapping it turns a prefilled name into
        // an empty string, which Confirm then rejects.
        onClickListener = view -> {
            if (view.getId() == R.id.btn_delete_text) {
                editValue.setText("");
            }
        };

        btnDeleteText.setOnClickListener(onClickListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setTitle(R.string.TripsCategory_Add)
                .setPositiveButton(getString(R.string.Common_Confirm), null)
                .setNegativeButton(R.string.Common_Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        UIUtilsKt.closeKeyboard(editValue);
                        dialog.dismiss();
                    }
                });

        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_category_modify, null);

        editValue = dialogView.findViewById(com.peldeto.mym.myopel.R.id.edit_fuel_price);
        editValue.setText(getArguments().getString(CATEGORY_NAME));

        textInputLayout = dialogView.findViewById(com.peldeto.mym.myopel.R.id.textInputLayout);

        btnDeleteText = dialogView.findViewById(R.id.btn_delete_text);
        builder.setView(dialogView);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // AlertDialog buttons exist only once the dialog has been created and shown, which is why
        // the handler is attached here rather than in onCreateDialog.
        final AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows the error on the input layout and leaves the dialog open.
                // Text made only of spaces counts as non-empty here. With no listener set, Confirm
                // with text does nothing and the dialog stays open.
                if (TextUtils.isEmpty(editValue.getText().toString())) {
                    textInputLayout.setError(getString(R.string.Common_Error_NullName));
                } else {
                    if (listener != null) {
                        listener.onValidate(editValue.getText().toString());
                        UIUtilsKt.closeKeyboard(editValue);
                        dialog.dismiss();
                    }
                }
            }
        });

        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.Alert_Dialog_Button_Positive));
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.Alert_Dialog_Button_Negative));
    }

    /**
     * **********************************
     * *****  SETTER FOR LISTENER  ******
     * **********************************
     */
    public void setListener(AddCategoryDialogFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the reference built in onStart; the next onStart creates and attaches a new one.
        onClickListener = null;
    }

    /**
     * Callback for the confirmed name; onValidate receives the field text only when it is
     * non-empty.
     */
    public interface AddCategoryDialogFragmentListener {
        void onValidate(String categoryName);
    }
}
