/*
 * Shows an upgrade prompt whose title and message come from the arguments and whose own layout
 * buttons drive it. The upgrade button asks the AppUtils instance obtained from Koin to open the
 * Play Store page for the package stored in the arguments. It leaves the dialog open; only the
 * close button dismisses.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.utils.AppUtils;
import com.google.android.material.color.MaterialColors;
import com.peldeto.mym.R;

import org.koin.java.KoinJavaComponent;

public class LinkMyUpgradeDialogFragment extends BaseDialogFragment {


    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_APP = "EXTRA_APP";
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * appPackage names the app whose store page the upgrade button opens; title and message fill
     * the layout's two text views.
     */
    public static LinkMyUpgradeDialogFragment newInstance(String appPackage, String title, String message) {
        LinkMyUpgradeDialogFragment updateConfirmDialog = new LinkMyUpgradeDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_APP, appPackage);
        args.putString(EXTRA_MESSAGE, message);
        updateConfirmDialog.setArguments(args);
        return updateConfirmDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);

        ViewGroup viewRoot = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_linkmy_upgrade, null);
        ((TextView) viewRoot.findViewById(R.id.txt_title)).setText(getArguments().getString(EXTRA_TITLE));
        ((TextView) viewRoot.findViewById(R.id.txt_description)).setText(getArguments().getString(EXTRA_MESSAGE));

        viewRoot.findViewById(R.id.btn_updagrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves AppUtils from Koin at click time and reads the package from the
                // arguments, so the value is still available after recreation.
                KoinJavaComponent.<AppUtils>get(AppUtils.class).lauchPlayStoreForPackage(getArguments().getString(EXTRA_APP));
            }
        });

        viewRoot.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss also closes the dialog after the host state has been
                // saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        builder.setView(viewRoot);
        final AlertDialog dialog = builder.create();

        // Tints the AlertDialog's positive and negative slots with colorAccent. No buttons are set
        // on the builder, so the actions the user sees are the layout's own.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(MaterialColors.getColor(viewRoot ,R.attr.colorAccent));
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(MaterialColors.getColor(viewRoot ,R.attr.colorAccent));
            }
        });

        return dialog;
    }
}
