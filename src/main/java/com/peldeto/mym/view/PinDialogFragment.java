/*
 * Dialog that asks for a PIN of at most four characters and passes a non-empty entry to a
 * listener. newInstance stores the title, message and button labels in the fragment arguments, and
 * onCreateDialog reads them to build the alert around an inflated input layout. The positive
 * button gets no listener at build time; onResume attaches one that dismisses only when the field
 * is non-empty, so an empty confirm keeps the dialog open. setListener must be called before the
 * user confirms, because that handler calls the listener without a null check.
 */
package com.peldeto.mym.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.base.utils.UIUtils;
import com.base.utils.UIUtilsKt;
import com.google.android.material.color.MaterialColors;
import com.peldeto.mym.R;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PinDialogFragment extends DialogFragment {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_MSG = "EXTRA_MSG";
    private static final String EXTRA_POSITIVE_BTN = "EXTRA_POSITIVE_BTN";
    private static final String EXTRA_NEGATIVE_BTN = "EXTRA_NEGATIVE_BTN";

    private Lazy<UIUtils> uiUtils = KoinJavaComponent.inject(UIUtils.class);

    private PinDialogFragmentListener listener;

    private CustomEditText editValue;
    private AlertDialog dialog;

    /**
     * The strings go through the argument bundle so they are available again if the fragment is
     * recreated; onCreateDialog expects this bundle to be present.
     */
    public static PinDialogFragment newInstance(String dialogTitle, String dialogMsg, String positiveBtnText, String negativeBtnText) {
        PinDialogFragment frag = new PinDialogFragment();
        Bundle args = new Bundle();

        args.putString(EXTRA_TITLE, dialogTitle);
        args.putString(EXTRA_MSG, dialogMsg);
        args.putString(EXTRA_POSITIVE_BTN, positiveBtnText);
        args.putString(EXTRA_NEGATIVE_BTN, negativeBtnText);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString(EXTRA_TITLE);
        String positiveBtnText = getArguments().getString(EXTRA_POSITIVE_BTN);
        String negativeBtnText = getArguments().getString(EXTRA_NEGATIVE_BTN);

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.MyBase_Dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper)
                .setTitle(title)
                .setPositiveButton(positiveBtnText, null)
                .setNegativeButton(negativeBtnText, (dialog, which) -> {
                    UIUtilsKt.closeKeyboard(editValue);
                    dialog.dismiss();
                });
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pin, null);
        editValue = (CustomEditText) view.findViewById(R.id.edit_validate_pin);
        // setFilters replaces any filters already on the field, leaving only the four-character
        // cap.
        editValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        ((TextView) view.findViewById(com.peldeto.mym.myopel.R.id.txt_description)).setText(getArguments().getString(EXTRA_MSG));
        builder.setView(view);

        AlertDialog d = builder.create();

        // Button colors and focus are applied on show, because the alert's buttons exist only once
        // the dialog has been shown.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface pDialog) {
                ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(MaterialColors.getColor(view, R.attr.colorAccent));
                ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(MaterialColors.getColor(view, R.attr.colorAccent));
                editValue.requestFocus();
                // The keyboard opens 600 ms later on the current thread's looper, after focus has
                // already moved to the field.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        UIUtilsKt.openKeyboard(editValue);
                    }
                }, 600L);
            }
        });

        return d;
    }

    @Override
    public void onResume() {
        super.onResume();
        // By onResume the fragment has shown its dialog, so the positive button exists; setting
        // its click listener here replaces the default handling that would dismiss on any click.
        dialog = (AlertDialog) getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is ignored and the dialog stays open; otherwise the value is
                // delivered first, then the keyboard is closed and the dialog dismissed.
                if (!TextUtils.isEmpty(editValue.getText().toString())) {
                    listener.onValidate(editValue.getText().toString());
                    UIUtilsKt.closeKeyboard(editValue);
                    dialog.dismiss();
                }
            }
        });
    }

    public void setListener(PinDialogFragment.PinDialogFragmentListener listener) {
        this.listener = listener;
    }

    public interface PinDialogFragmentListener {
        void onValidate(String value);
    }
}
