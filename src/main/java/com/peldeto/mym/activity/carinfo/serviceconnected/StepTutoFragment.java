/*
 * Renders one tutorial line from its arguments: either a plain message or a numbered step, with an
 * optional separator. The factory stores the step number, text and separator flag in the argument
 * bundle so they survive recreation. onCreateView reads them back to decide which views are
 * visible.
 */
package com.peldeto.mym.activity.carinfo.serviceconnected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldeto.mym.R;

public class StepTutoFragment extends Fragment {

    public static StepTutoFragment newInstance(Integer id_step, String value, boolean showSeparator) {
        Bundle args = new Bundle();
        // putInt unboxes id_step, so passing a null Integer throws a NullPointerException here.
        args.putInt("id_step", id_step);
        args.putString("value", value);
        args.putBoolean("showSeparator", showSeparator);
        StepTutoFragment fragment = new StepTutoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.step_tuto_fragment, container, false);
        int id_step = getArguments().getInt("id_step", 0);
        String value = getArguments().getString("value", null);
        boolean showSeparator = getArguments().getBoolean("showSeparator", false);

        view.findViewById(R.id.v_separator).setVisibility(showSeparator ? View.VISIBLE : View.GONE);

        TextView txtMsg = view.findViewById(com.peldeto.mym.myopel.R.id.txt_msg);
        RelativeLayout layout = view.findViewById(R.id.layout_step);
        TextView txt_id_step = view.findViewById(R.id.txt_id_step);
        TextView txt_value_step = view.findViewById(R.id.txt_value_step);

        // A step number of 0 means no numbered row. For example, newInstance(0, "Note", false)
        // shows only "Note" as a message. newInstance(2, "Plug in", true) shows "2" beside "Plug
        // in", with the separator visible.
        if (id_step == 0) {
            layout.setVisibility(View.GONE);
            txtMsg.setVisibility(View.VISIBLE);
            txtMsg.setText(value);
        } else {
            layout.setVisibility(View.VISIBLE);
            txtMsg.setVisibility(View.GONE);
            txt_value_step.setText(value);
            txt_id_step.setText(String.valueOf(id_step));
        }
        return view;
    }
}
