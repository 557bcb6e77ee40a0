/*
 * Shows a car picker in which each of the user's cars is a row, and tapping a row reports that car
 * to the registered listener and closes the dialog. newInstance packs the car list and the current
 * car into arguments, and onCreate reads them back. onCreateDialog inflates the empty container.
 * onStart builds the click handler and fills the rows, and onStop drops the handler. A listener
 * must be set through setOnSelectItemDialogListener before any row is tapped.
 */
package com.peldeto.mym.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.peldeto.bouser.mym.bo.UserCarMergeBO;
import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.R;
import com.peldeto.mym.view.ItemSelectCar;

import java.util.ArrayList;
import java.util.List;

public class SelectItemDialogFragment extends BaseDialogFragment {

    /**
     * ARG1 holds the car list and ARG2 the currently selected car.
     */
    private static final String ARG1 = "ARG1";
    private static final String ARG2 = "ARG2";

    private List<UserCarBO> listCar;
    private UserCarBO carSelected;
    private Context ctx;
    private OnSelectItemDialogListener onSelectItemDialogListener;
    private LinearLayout rgSelectItem;
    private View.OnClickListener onClickListener;

    /**
     * SelectItemDialogFragment by list and current object
     *
     * @param listCar: list of car
     * @param carSelected: current car selected
     */
    public static SelectItemDialogFragment newInstance(List<UserCarMergeBO> listCar,
                                                       UserCarBO carSelected) {
        SelectItemDialogFragment fragment = new SelectItemDialogFragment();
        Bundle bundle = new Bundle();
        // The cast needs the caller's list to be an ArrayList, or a ClassCastException is thrown;
        // onCreate reads the elements back as UserCarBO.
        bundle.putParcelableArrayList(ARG1, (ArrayList<? extends Parcelable>) listCar);
        bundle.putParcelable(ARG2, carSelected);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so initView can construct row views with the host context.
        this.ctx = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are assumed present, so the fragment must be created through newInstance.
        Bundle bundle = getArguments();
        listCar = bundle.getParcelableArrayList(ARG1);
        carSelected = bundle.getParcelable(ARG2);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.CustomAlertDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        LayoutInflater inflatter = getActivity().getLayoutInflater();
        ViewGroup layout = (ViewGroup) inflatter.inflate(R.layout.dialog_radio_button, null);

        findViewById(layout);

        // Cancelling is turned off on both the builder and the created dialog, and outside touches
        // are ignored, so tapping a row is the way out that is provided.
        builder.setCancelable(false);
        builder.setView(layout);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * The container is cleared first, so each onStart, for example after returning from the
     * background, rebuilds the rows instead of adding duplicates. Each row is tagged with its car
     * so the shared handler can read the car back, and it gets the selected VIN so it can mark the
     * current car; carSelected must therefore be non-null.
     */
    private void initView() {
        rgSelectItem.removeAllViews();
        for (UserCarBO car : listCar) {
            ItemSelectCar itemSelectCar = new ItemSelectCar(ctx);
            itemSelectCar.setView(car, carSelected.getVin());
            itemSelectCar.setTag(car);
            itemSelectCar.setOnClickListener(onClickListener);
            rgSelectItem.addView(itemSelectCar);
        }
    }

    public interface OnSelectItemDialogListener {
        /**
         * Select car and return value car selected
         * @param car the selected car
         */
        void getValue(UserCarBO car);
    }

    /**
     *  assign listener for call class
     *  @param onSelectItemDialogListener
     */
    public void setOnSelectItemDialogListener(OnSelectItemDialogListener onSelectItemDialogListener) {
        this.onSelectItemDialogListener = onSelectItemDialogListener;
    }

    /**
     *  Finds the views of the dialog layout
     */
    private void findViewById(View view) {
        rgSelectItem = (LinearLayout) view.findViewById(R.id.radio);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler is created here and nulled in onStop; because initView runs right after, the
        // rebuilt rows always carry the current handler.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row's tag is the car it was built for.
                onSelectItemDialogListener.getValue((UserCarBO) view.getTag());
                dismiss();
            }
        };
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        onClickListener = null;
    }
}
