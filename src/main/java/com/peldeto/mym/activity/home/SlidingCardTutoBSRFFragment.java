/*
 * Shows a bottom sheet with a tutorial layout whose single button closes it. The host may register
 * a dismiss listener, which is called after the sheet has finished closing through its usual path,
 * whether by the button, back or a tap outside.
 */
package com.peldeto.mym.activity.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.peldeto.mym.databinding.ItemTutorialBsrfBinding;

/**
 * Bottom sheet explaining the BSRF connected services once they are activated
 * (item_tutorial_bsrf); "understood" closes it. The host may be told when it closes.
 */
public class SlidingCardTutoBSRFFragment extends BottomSheetDialogFragment {

    /**
     * Optional; while null, closing the sheet notifies nobody. It is a plain field and is not
     * saved, so after a recreation it is null until set again.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Each call builds a fresh fragment with no arguments.
     */
    public static SlidingCardTutoBSRFFragment getInstance() {
        return new SlidingCardTutoBSRFFragment();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ItemTutorialBsrfBinding binding = ItemTutorialBsrfBinding.inflate(inflater, container, false);
        // The button only dismisses; any reaction to the sheet closing belongs in the dismiss
        // listener.
        binding.buttonUnderstood.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super, so the listener sees the sheet already dismissed.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
