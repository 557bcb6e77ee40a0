/*
 * Lets the user choose a time in a dialog and hands it back as a zero-padded "HH:mm" string.
 * newInstance stores the title and the initial time as arguments. onCreateDialog reads them, seeds
 * both the picker and timeResult, and keeps timeResult in step with every picker change. The
 * validate button passes timeResult to the listener and closes the dialog, so
 * setOnValidateTimeListener has to be called before the button is pressed.
 */
package com.peldeto.mym.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.base.utils.CalendarUtilsKt;
import com.peldeto.mym.R;

public class TimePickerDialogFragment extends DialogFragment {

    private AlertDialog dialog;
    private TimePicker timePicker;
    private Button btnValidateTime;
    private static final String EXTRA_INITIAL_TIME = "EXTRA_INITIAL_TIME";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private OnValidateTimeListener listener;
    private String timeResult;

    public TimePickerDialogFragment() {
    }

    /**
     * Create a new instance of TimePickerDialogFragment, providing "title"
     * and the initial time as arguments.
     */
    public static TimePickerDialogFragment newInstance(String title, String initialTimeString) {
        TimePickerDialogFragment dialog = new TimePickerDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_INITIAL_TIME, initialTimeString);
        args.putString(EXTRA_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        //instanciation d'un titre persenalisé
        TextView myMsg = new TextView(getContext());
        // getArguments() is null unless arguments were set, as newInstance does.
        myMsg.setText(getArguments().getString(EXTRA_TITLE));
        myMsg.setPadding(10, 10, 10, 10);
        myMsg.setGravity(Gravity.CENTER);
        myMsg.setTextColor(getContext().getColor(R.color.color_title_time_picker));
        myMsg.setTextSize(20F);

        //instanciation de l'AlertDialog.Builder avec son theme
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.MyBase_TimePicker))
                .setCustomTitle(myMsg);

        //récupération de l'heure initiale
        String initialTimeString = getArguments().getString(EXTRA_INITIAL_TIME, "00:00");
        if(!DateFormat.is24HourFormat(getContext())){
            //si l'heure initiale est au format AM ou PM on la passe au format 24h
            initialTimeString = CalendarUtilsKt.get24HoursFormat(initialTimeString);
        }
        //découpage de l'heure
        String[] hoursSplit = initialTimeString.split(":");
        int initialHour = 0;
        int initialMinute = 0;
        // Anything other than exactly two colon-separated parts keeps 00:00. A non-numeric part
        // stops parsing at that point, so "7:xx" keeps hour 7 and minute 0.
        if(hoursSplit.length == 2){
            try{
                initialHour = Integer.valueOf(hoursSplit[0].trim());
                initialMinute = Integer.valueOf(hoursSplit[1].trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        //Set de la valeur initiale of validate
        setTimeResult(initialHour ,initialMinute);

        //création de la vue du picker
        View view = getActivity().getLayoutInflater().inflate(R.layout.time_picker_dialog, null);
        timePicker = view.findViewById(R.id.timePicker);

        //set à la vue de l'heure initale
        setInitialHour(initialHour);
        setInitialMinute(initialMinute);
        // This only sets the display mode, which follows the device setting; the hour was already
        // given in 24-hour form.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        //Listener de l'evenement 'Heure changée par l'utilisateur'
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                setTimeResult(hourOfDay, minute);
            }
        });

        //listener de validation
        btnValidateTime = view.findViewById(R.id.btn_validate_time);
        btnValidateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerDialogFragment.this.listener.onValidate(timeResult);
                dialog.dismiss();
            }
        });

        //ajout de la vue personalisée
        builder.setView(view);

        // The dialog is kept in a field so the validate button can dismiss it.
        dialog = builder.create();
        return dialog;
    }

    private void setInitialHour(int initialHour){
        // setHour takes 0..23 whatever the display mode, which is why the initial time is parsed
        // in 24-hour form.
        timePicker.setHour(initialHour);
    }

    private void setInitialMinute(int initialMinute){
        timePicker.setMinute(initialMinute);
    }

    public void setOnValidateTimeListener(OnValidateTimeListener listener){
        this.listener = listener;
    }

    /**
     * Formats in the configuration locale: hour 7 and minute 5 give "07:05". It calls
     * getResources(), so the fragment must be attached when this runs.
     */
    public void setTimeResult(int hour, int minute) {
        //Ajout de zéro si inférieur à 10
        timeResult = String.format(getResources().getConfiguration().locale,
                "%02d:%02d", hour, minute);
    }

    public interface OnValidateTimeListener{
        void  onValidate(String time);
    }

}
