/*
 * Confirmation dialog for deleting this device's enrolled strong-authentication registration.
 * onCreate loads the Koin modules for the view model before obtaining it, and onCreateDialog
 * builds a layout with a delete button and a close button. The delete button disables biometrics,
 * starts the deletion and dismisses the dialog at once. The deletion callback reports RESULT_OK or
 * RESULT_CANCELED to the target fragment through onActivityResult. On failure it also hands the
 * error to the view model.
 */
package com.peldeto.mym.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.base.framework.di.WarningResetPinModulesKt;
import com.base.utils.Failure;
import com.base.utils.Result;
import com.base.utils.SubError;
import com.base.view.viewmodel.DeleteEnrolledDeviceFragmentViewModel;
import com.peldeto.mym.R;

import kotlin.Unit;

import org.koin.android.compat.ViewModelCompat;

public class DeleteEnroledDeviceDialogFragment extends BaseDialogFragment {


    private DeleteEnrolledDeviceFragmentViewModel deleteEnrolledDeviceFragmentViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before getViewModel; otherwise Koin has no definition of
        // DeleteEnrolledDeviceFragmentViewModel to resolve.
        WarningResetPinModulesKt.loadDeleteEnrolledDeviceFragmentModules();
        deleteEnrolledDeviceFragmentViewModel = ViewModelCompat.getViewModel(this, DeleteEnrolledDeviceFragmentViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //======= builder =======================================================
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle("")
                .setPositiveButton("", null)
                .setNegativeButton("", null);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.dialog_delete_enroled_device, null);
        builder.setView(view);

        //======= Description ==================================================
        TextView descriptionDelete = view.findViewById(R.id.description_delete_enroled_device);
        // The description string is formatted with the MyBrand string as its argument.
        descriptionDelete.setText(getString(R.string.Lev_StrongAuth_DeleteEnroledDevice_Description, getString(R.string.MyBrand)));

        //======= buttons ========================================================
        Button deleteEnrolledDeviceBtn = view.findViewById(R.id.delete_enroled_device_btn);
        Button closeDeleteEnrolledDeviceBtn = view.findViewById(R.id.close_delete_enrolled_device_btn);

        //======= create dialog ======================================================
        final AlertDialog mDialog = builder.create();
        // Outside touches are ignored, so only the two layout buttons close the dialog.
        mDialog.setCanceledOnTouchOutside(false);

        deleteEnrolledDeviceBtn.setOnClickListener(v -> {
            deleteEnrolledDevice();
            // The dialog is dismissed right after the request is started, without waiting for the
            // callback; the callback reports to the target fragment, not to this dialog's views.
            requireDialog().dismiss();
        });
        closeDeleteEnrolledDeviceBtn.setOnClickListener(v -> mDialog.dismiss());

        return mDialog;
    }

    private void deleteEnrolledDevice() {
        // Biometrics are disabled before the deletion request is made, whatever its outcome turns
        // out to be.
        deleteEnrolledDeviceFragmentViewModel.disableBiometric();

        deleteEnrolledDeviceFragmentViewModel.deleteEnrolledDevice(result -> {
            // Only Success and Failure are handled; any other Result subtype sends nothing to the
            // target.
            if (result instanceof Result.Success) {
                Log.i("enrolled Device", "deleted");
                notifyToTarget(Activity.RESULT_OK); // IF SUCCESS, SEND RESULT TO TARGET


            } else if (result instanceof Result.Failure) {

                Result.Failure<Unit> failure = (Result.Failure<Unit>) result;
                notifyToTarget(Activity.RESULT_CANCELED); // ELSE SEND CANCELED RESULT TO TARGET
                // The failure's code and message are repackaged into a Failure, with null as the
                // third argument and a new SubError, before the view model propagates it.
                deleteEnrolledDeviceFragmentViewModel.propagateError(new Failure(failure.getErrorCode(), failure.getMessage(), null, new SubError()));
            }

            // The callback is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The result goes to the fragment set as target, with its target request code and no Intent
     * data; without a target, the result is dropped.
     */
    private void notifyToTarget(int actionTodo) { // Notify the target fragment

        if (getTargetFragment() != null)
            getTargetFragment().onActivityResult(getTargetRequestCode(), actionTodo, null);
    }

}
