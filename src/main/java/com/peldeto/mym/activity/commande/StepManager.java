/*
 * Builds a Step for one order step number: it takes the localized title and an icon from one of
 * three tables, picked by the step's state. Every table is indexed directly by the step order, so
 * the order must be 0 to 5. getStep creates the Step and then calls setDrawable, which is public
 * and can also be applied to any existing Step.
 */
package com.peldeto.mym.activity.commande;

import android.content.Context;

import com.peldeto.mmx.user.iuser.bo.UserCarBO;
import com.peldeto.mym.R;

public class StepManager {

    /**
     * Titles are indexed by the step order; an order outside 0 to 5 makes getStep throw
     * ArrayIndexOutOfBoundsException before any Step exists.
     */
    private static int[] titles = new int[]{
            R.string.Order_Step_0_Title,
            R.string.Order_Step_1_Title,
            R.string.Order_Step_2_Title,
            R.string.Order_Step_3_Title,
            R.string.Order_Step_4_Title,
            R.string.Order_Step_5_Title
    };

    /**
     * The three icon tables each hold six entries, aligned with titles by order; here slot 5 holds
     * 0, and in notYetDrawable slot 0 holds 0.
     */
    private static int[] doneDrawable = new int[]{
            R.drawable.ic_suivi_comman_step_1_ok,
            R.drawable.ic_suivi_comman_step_2_ok,
            R.drawable.ic_suivi_comman_step_3_ok,
            R.drawable.ic_suivi_comman_step_4_ok,
            R.drawable.ic_suivi_comman_step_5_ok,
            0
    };

    private static int[] currentDrawable = new int[]{
            R.drawable.ic_suivi_comman_step_1_on,
            R.drawable.ic_suivi_comman_step_2_on,
            R.drawable.ic_suivi_comman_step_3_on,
            R.drawable.ic_suivi_comman_step_4_on,
            R.drawable.ic_suivi_comman_step_5_on,
            R.drawable.ic_suivi_comman_step_6_on
    };

    private static int[] notYetDrawable = new int[]{
            0,
            R.drawable.ic_suivi_comman_step_2_off,
            R.drawable.ic_suivi_comman_step_3_off,
            R.drawable.ic_suivi_comman_step_4_off,
            R.drawable.ic_suivi_comman_step_5_off,
            R.drawable.ic_suivi_comman_step_6_off
    };

    public static Step getStep(Context context, UserCarBO userCarBO, int order, Step.StepState stepState, boolean isLast,
                               String description) {
        Step step = new Step(order, isLast, // Title
                context.getString(titles[order]), description,
                stepState);
        setDrawable(step);
        return step;
    }

    public static void setDrawable(Step step) {
        // CURRENT picks currentDrawable and DONE picks doneDrawable; any other state, null
        // included, falls to notYetDrawable. For example, order 2 in state DONE gets
        // ic_suivi_comman_step_3_ok, since the tables are offset by one from the icon names.
        if (step.getStepState() == Step.StepState.CURRENT) {
            step.setDrawable(currentDrawable[step.getOrder()]);
        } else if (step.getStepState() == Step.StepState.DONE) {
            step.setDrawable(doneDrawable[step.getOrder()]);
        } else {
            step.setDrawable(notYetDrawable[step.getOrder()]);
        }
    }
}
