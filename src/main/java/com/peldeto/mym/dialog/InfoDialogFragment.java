/*
 * Shows a closable information dialog whose title and message are read from its arguments, each
 * optionally restyled with a text appearance. newInstance stores the strings and style resources.
 * onCreateDialog builds an AlertDialog with a single Close button, fills the custom view and tints
 * that button once the dialog is shown.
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

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.peldeto.mym.R;

public class InfoDialogFragment extends BaseDialogFragment {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private static final String EXTRA_TITLE_STYLE = "EXTRA_TITLE_STYLE";
    private static final String EXTRA_MESSAGE_STYLE = "EXTRA_MESSAGE_STYLE";

    /**
     * Pass 0 for either style to keep the layout's own text appearance.
     */
    public static InfoDialogFragment newInstance(String title, @StyleRes int styleTitle, String message, @StyleRes int styleDescription) {
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putInt(EXTRA_TITLE_STYLE, styleTitle);
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(EXTRA_MESSAGE_STYLE, styleDescription);
        infoDialogFragment.setArguments(args);
        return infoDialogFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Themed wrapper context for the builder, so the created dialog uses CustomAlertDialog.
        Context context = new ContextThemeWrapper(getContext(), R.style.CustomAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setNegativeButton(R.string.Common_Close, (dialog, which) -> {
                    dialog.dismiss();
                }).setCancelable(true);

        ViewGroup viewRoot = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.dialog_info, null);

        builder.setView(viewRoot);

        final AlertDialog dialog = builder.create();

        TextView txtTitle = viewRoot.findViewById(R.id.txt_title);
        txtTitle.setText(getArguments().getString(EXTRA_TITLE));
        int styleTitle = getArguments().getInt(EXTRA_TITLE_STYLE);
        // getInt yields 0 when the key is missing, and 0 means no style, so the layout default
        // stays.
        if (styleTitle != 0) {
            txtTitle.setTextAppearance(styleTitle);
        }

        TextView textDescription = viewRoot.findViewById(R.id.txt_description);
        textDescription.setText(getArguments().getString(EXTRA_MESSAGE));

        int styleDescription = getArguments().getInt(EXTRA_MESSAGE_STYLE);
        if (styleDescription != 0) {
            textDescription.setTextAppearance(styleDescription);
        }


        // Reads textColor from the LinkMyDialogButtonSimple style; if the style defines none,
        // getColor falls back to 0. The TypedArray is recycled right after the read.
        TypedArray a = getContext().obtainStyledAttributes(R.style.LinkMyDialogButtonSimple, new int[]{android.R.attr.textColor});
        int colorLabel = a.getColor(0, 0);
        a.recycle();

        // The Close button exists only once the dialog is shown, so its colour is applied here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorLabel);
            }
        });


        return dialog;
    }


}
