/*
 * Shows a message dialog that sends the user to a companion app chosen by brand. Its confirm
 * button launches that app if it is installed and otherwise opens the app's store page. The
 * message comes from the arguments set by newInstance and falls back to a default string resource.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.base.utils.AppUtils;
import com.peldeto.mym.R;

import org.koin.java.KoinJavaComponent;

/**
 * Redirection mydX application in alerte dialog
 */
public class RedirectMyDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreateDialog from the brand checks and read later by the confirm button; it keeps
     * its prior value, null on first creation, when no check matches.
     */
    private String myPackage;
    private String message;
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";


    /**
     * Use this factory so the message survives fragment recreation through the arguments bundle.
     */
    public static RedirectMyDialogFragment newInstance(String message) {
        RedirectMyDialogFragment fragment = new RedirectMyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The checks run in order and the first brand that matches picks the package id.
        if (isCitroen())
            myPackage = getString(R.string.MyDS_AppID);
        else if (isVauxhall())
            myPackage = getString(R.string.MyOP_AppID);
        else if (isOpel())
            myPackage = getString(R.string.MyVX_AppID);

        // The default is assigned first, so it applies when the fragment has no arguments.
        message = getString(R.string.Register_MyDSPopin);

        if (getArguments() != null) {
            // Bundle.getString with a default also covers arguments that lack the key or hold null
            // for it.
            message = getArguments().getString(EXTRA_MESSAGE,getString(R.string.Register_MyDSPopin));
        }

        return new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                .setMessage(message)
                .setPositiveButton(getString(R.string.Register_CGU_Button), (dialogInterface, which) -> {
                    AppUtils appUtils = KoinJavaComponent.get(AppUtils.class);
                    // The installed check decides between opening the app directly and sending the
                    // user to its store listing.
                    if (appUtils.isApplicationInstalled(myPackage)) {
                        appUtils.launchApplicationByPackageName(myPackage);
                    } else {
                        appUtils.lauchPlayStoreForPackage(myPackage);
                    }
                })
                .setNegativeButton(R.string.Common_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // once the host's state has been saved.
                        dismissAllowingStateLoss();
                    }
                })
                .create();
    }
}
