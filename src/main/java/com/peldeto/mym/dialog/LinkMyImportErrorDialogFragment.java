/*
 * Shows the import error layout with an Import button and a Close button. Import calls
 * importToSmartApps on LinkMyMigrationHelper; Close only dismisses. Unlike the first import
 * dialog, it saves no user choice, and all its text comes from the layout itself.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.peldeto.mym.R;
import com.peldeto.mym.utilities.LinkMyMigrationHelper;

public class LinkMyImportErrorDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = new ContextThemeWrapper(getContext(), R.style.CustomAlertDialog);
        // The themed context above only resolves the Import label; the theme itself is passed to
        // the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setPositiveButton(context.getString(R.string.Common_Import), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Builder-set button listener, so AlertDialog dismisses the dialog after
                        // the import call returns.
                        LinkMyMigrationHelper.getInstance(getContext()).importToSmartApps();
                    }
                })
                .setNegativeButton(R.string.Common_Close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                    }
                });

        ViewGroup viewRoot = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_linkmy_error, null);

        builder.setView(viewRoot);

        final AlertDialog dialog = builder.create();


        // Button colour comes from the textColor of LinkMyDialogButtonSimple, or 0 if the style
        // has none. It is recycled after reading and applied to both buttons on show.
        TypedArray a = getContext().obtainStyledAttributes(R.style.LinkMyDialogButtonSimple, new int[]{android.R.attr.textColor});
        int colorLabel = a.getColor(0, 0);
        a.recycle();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorLabel);
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorLabel);
            }
        });


        return dialog;
    }
}
