package com.peldeto.mym.activity.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.peldeto.mym.databinding.ValetConfirmationDialogBinding;

/**
 * Shows the price of a valet offer, passed under the "price" argument, and asks for confirmation.
 * Confirm closes the dialog and tells the listener; cancel only closes it.
 */
public class OfferPriceDialog extends DialogFragment {

    private ReservationListener listener;

    public void setListener(ReservationListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ValetConfirmationDialogBinding binding = ValetConfirmationDialogBinding.inflate(inflater, container, false);

        binding.priceText.setText((String) requireArguments().getSerializable("price"));
        binding.confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirmClicked();
            }
        });
        binding.cancel.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }
}
