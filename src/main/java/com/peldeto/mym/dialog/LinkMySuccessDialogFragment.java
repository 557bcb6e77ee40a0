/*
 * Shows the import success layout with a single Close button and lets a caller react when the
 * dialog goes away. onDismiss forwards each dismissal to an optional listener set through
 * setOnDismissListener. This covers Close as well as a cancel, since the dialog is cancelable.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.peldeto.mym.R;

public class LinkMySuccessDialogFragment extends BaseDialogFragment {

    /**
     * Kept in memory only, so it is null after the fragment is recreated until set again;
     * onDismiss skips a null listener.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = new ContextThemeWrapper(getContext(),  R.style.CustomAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setNegativeButton(R.string.Common_Close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true);

        ViewGroup viewRoot = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_linkmy_success, null);

        builder.setView(viewRoot);

        final AlertDialog dialog = builder.create();


        // textColor of LinkMyDialogButtonSimple, or 0 if unset, applied to Close once the dialog
        // is shown.
        TypedArray a = getContext().obtainStyledAttributes(R.style.LinkMyDialogButtonSimple, new int[]{android.R.attr.textColor});
        int colorLabel = a.getColor(0, 0);
        a.recycle();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorLabel);
            }
        });


        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Base dismissal handling runs first, then the caller's listener.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }
}
