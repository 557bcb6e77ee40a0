/*
 * Shows a dialog that asks the user to update and cannot be dismissed by cancelling; its button
 * opens the store page for the app's own package. onCreateDialog inflates the layout, fills the
 * title with the app name and wires the button. It then records a "VERSIONING" screen-open event
 * before returning the built dialog.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.utils.AppUtils;
import com.peldeto.mym.R;

import org.koin.java.KoinJavaComponent;

public class MyMarqueUpgradeDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        new ContextThemeWrapper(getContext(), R.style.CustomAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);

        LayoutInflater inflatter = getActivity().getLayoutInflater();

        ViewGroup layout = (ViewGroup) inflatter.inflate(R.layout.dialog_mym_upgrade, null);
        TextView txtMsg = layout.findViewById(com.peldeto.mym.myopel.R.id.txt_title);
        // The title format takes the app name as its argument, so the same layout works for each
        // brand's build.
        txtMsg.setText(getString(R.string.Version_apptitle,getString(R.string.app_name)));

        View okBtn = layout.findViewById(R.id.btn_updagrade);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The running app's own package name is used, so the store page opened is always
                // for this same app; the click handler does not dismiss the dialog.
                KoinJavaComponent.<AppUtils>get(AppUtils.class).lauchPlayStoreForPackage(getActivity().getApplicationContext().getPackageName());
            }
        });
        // Cancelling is turned off on the fragment, so back presses and outside touches do not
        // close it.
        this.setCancelable(false);

        builder.setView(layout);

        pushOpenScreenEvent("VERSIONING", "");
        return builder.create();
    }


}
