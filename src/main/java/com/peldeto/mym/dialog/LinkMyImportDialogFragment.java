/*
 * Asks the user whether to import data and remembers the answer through LinkMyMigrationHelper.
 * Choosing Import also starts the data request. The title is a formatted string with the brand
 * name substituted in. Both buttons are tinted with a colour read from a style once the dialog is
 * shown.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldeto.mym.R;
import com.peldeto.mym.utilities.LinkMyMigrationHelper;

public class LinkMyImportDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Themed context used only to resolve the Import label; the builder itself receives the
        // theme through its constructor.
        Context context = new ContextThemeWrapper(getContext(), R.style.CustomAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setPositiveButton(context.getString(R.string.Common_Import), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Saves the choice before requesting the data. AlertDialog dismisses
                        // itself after this builder-set listener returns.
                        LinkMyMigrationHelper.saveUserImportChoice(getContext(), true);
                        LinkMyMigrationHelper.getInstance(getContext()).requestLinkMyData();
                    }
                })
                .setNegativeButton(R.string.Common_Close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining is also saved, as false, before the dialog closes.
                        LinkMyMigrationHelper.saveUserImportChoice(getContext(), false);
                        dialog.dismiss();
                    }
                });

        ViewGroup viewRoot = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_linkmy_import, null);

        TextView title = viewRoot.findViewById(R.id.txt_title);
        // MyBrand is substituted into the MigrationLink_Title format.
        title.setText(getString(R.string.MigrationLink_Title, getString(R.string.MyBrand)));

        TextView description = viewRoot.findViewById(R.id.txt_description);
        description.setText(getString(R.string.MigrationLink_Import_Message));


        builder.setView(viewRoot);

        final AlertDialog dialog = builder.create();


        // textColor of LinkMyDialogButtonSimple, or 0 if unset; shared by both buttons in onShow.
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
