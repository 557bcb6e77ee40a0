/*
 * Message dialog that picks its text by looking up three tags in the fragment manager: a
 * successful device deletion, a failed deletion and a missing connection. The checks run in that
 * order and the first match wins, so if several tags are present the earlier one sets the text.
 * With no match, the title and description keep their layout values. Outside touches are ignored,
 * so the close button is the only way to dismiss the dialog.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.peldeto.mym.R;

public class DialogMessageFragment extends DialogFragment {

    /**
     * No-argument constructor that the framework uses to recreate the fragment.
     */
    public DialogMessageFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setPositiveButton("", null)
                .setNegativeButton("", null);
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        Fragment fragmentOK = getFragmentManager().findFragmentByTag("delete-enrolled-device-ok");
        Fragment fragmentErreur = getFragmentManager().findFragmentByTag("delete-enrolled-device-error");
        Fragment fragmentErreurConnection = getFragmentManager().findFragmentByTag("absence-of-connection");

        View view = layoutInflater.inflate(R.layout.dialog_message, null);
        builder.setView(view);

        Button closeDeleteEnrolledDeviceBtn = view.findViewById(R.id.close_delete_enrolled_device_btn);
        TextView title = view.findViewById(R.id.title_delete_enrolled_device);
        TextView description = view.findViewById(R.id.description_message_dialog);

        final AlertDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);

        if (fragmentOK != null) {
            title.setText(R.string.Lev_StrongAuth_DeleteEnroledDevice_OK);
        } else if (fragmentErreur != null) {
            title.setText(R.string.Lev_StrongAuth_DeleteEnroledDevice_Error);
        } else if (fragmentErreurConnection != null) {
            // Only the connection case reveals the description view and recolors the close button
            // with the carmin color.
            description.setVisibility(View.VISIBLE);
            description.setText(R.string.LEV_NoConnection_Description);
            title.setText(R.string.LEV_NoConnection);
            closeDeleteEnrolledDeviceBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.carmin));
        }
        // Attached after the tag checks so the close button dismisses the dialog in every case,
        // including when no tag matched.
        closeDeleteEnrolledDeviceBtn.setOnClickListener(v -> mDialog.dismiss());
        return mDialog;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
