/*
 * Turns the order passed in the arguments into one CommandStepView per available step, appended to
 * rootView in the order of getAvailableSteps. Each step number is compared with the order's
 * current step to make it DONE, CURRENT or NOTYET. If no available step equals the current one,
 * the highest available step below it is promoted to CURRENT before the views are built.
 */
package com.peldeto.mym.activity.commande;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldeto.mmx.user.iuser.bo.OrderBO;
import com.peldeto.mym.R;
import com.peldeto.mym.activity.BaseFragment;
import com.peldeto.mym.view.CommandStepView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the tracking steps of an order
 */
public class SuiviCommandeFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the order and onCreateView reads it back.
     */
    public static final String EXTRA_BO = "EXTRA_BO";
    private LinearLayout mainLinearLayout;

    /**
     * Static method to use to create the fragment. Sets the order in the fragment arguments
     * @param orderBO the order to display in this fragment
     * @return the new fragment
     */
    public static SuiviCommandeFragment newInstance(OrderBO orderBO) {
        SuiviCommandeFragment fragment = new SuiviCommandeFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BO, orderBO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.suivi_comande_fragment, container, false);
        mainLinearLayout = (LinearLayout) view.findViewById(R.id.rootView);

        // Relies on the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        OrderBO orderBO = ((OrderBO)getArguments().getParcelable(EXTRA_BO));
        int current = orderBO.getCurrentStep();
        boolean hasCurrent = false;
        List<Step> listSteps = new ArrayList<>();
        List<Integer> availableSteps = orderBO.getAvailableSteps();
        for (Integer stepNumber : availableSteps){
            Step.StepState stepState;
            // stepNumber is unboxed for the comparison, so this compares values, not Integer
            // identity.
            if (stepNumber == current){
                stepState = Step.StepState.CURRENT;
                hasCurrent = true;
            } else {
                if (stepNumber < current){
                    stepState = Step.StepState.DONE;
                } else {
                    stepState = Step.StepState.NOTYET;
                }
            }
            // indexOf returns the first match, so only the step in the final position counts as
            // last; with availableSteps [0, 1, 3], only step 3 gets isLast true.
            boolean isLast = availableSteps.indexOf(stepNumber) == (availableSteps.size() - 1);
            Step oneStep = StepManager.getStep(getActivity(), getSelectedCar(), stepNumber, stepState , isLast, orderBO.getDescription() );
            listSteps.add(oneStep);
        }

        // Manage the case when we don't have any current step (probably too old order)
        if (!hasCurrent){
            // Walks down from current - 1 to find the highest available step below current. For
            // example, current 4 with available [0, 1, 3, 5] gives oldStep 3. If none is found, it
            // stays 0.
            int oldStep = 0;
            for (int i = current - 1; i >= 0; i--){
                if (availableSteps.contains(i)){
                    oldStep = i;
                    break;
                }
            }

            // Only the first step with that order changes state, and the break stops the scan; if
            // oldStep is not in the list, nothing becomes current.
            for (Step step : listSteps){
                if (step.getOrder() == oldStep){
                    step.setStepState(Step.StepState.CURRENT);
                    break;
                }
            }
        }

        // Views are appended in listSteps order, which follows availableSteps, so the timeline
        // order is the order given by the order object.
        for (Step step : listSteps) {
            CommandStepView stepView = new CommandStepView(getActivity(), view, step);
            mainLinearLayout.addView(stepView.getView());
        }

        return view;
    }

}
