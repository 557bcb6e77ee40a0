/*
 * Inflates one row of an order-tracking timeline from a Step. The row layout depends on the step
 * state: current, not yet, and any other state counted as done. It then fills the image and title,
 * adds a description only for the current step, and hides the connector line after the last step.
 * The row is inflated unattached, and the caller adds getView() to a parent.
 */
package com.peldeto.mym.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeto.mym.R;
import com.peldeto.mym.activity.commande.Step;

public class CommandStepView {

    ViewGroup root;


    public CommandStepView(Context context, ViewGroup parent, Step step) {
        // Any state other than CURRENT or NOTYET falls through to the done layout.
        if (step.getStepState() == Step.StepState.CURRENT) {
            root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.suivi_comande_item_current, parent, false);
        } else if (step.getStepState() == Step.StepState.NOTYET) {
            root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.suivi_comande_item_not_yet, parent, false);
        } else {
            root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.suivi_comande_item_done, parent, false);
        }

        initView(step);

    }

    private void initView(Step step) {

        View lineView = root.findViewById(R.id.lineView);
        // The title id comes from androidx.media's resources, so every row layout must contain a
        // view with that id.
        TextView title = root.findViewById(androidx.media.R.id.title);
        ImageView imageItem = root.findViewById(R.id.image);

        imageItem.setImageResource(step.getDrawable());
        title.setText(step.getTitle());
        if (step.getStepState() == Step.StepState.CURRENT) {
            // Only the current-step layout is searched for a description view.
            TextView description = root.findViewById(R.id.description);
            description.setText(step.getDescription());
        }

        // The connecting line is hidden after the last step
        if (step.isLast()) {
            // INVISIBLE rather than GONE keeps the line's space, so the last row keeps its size.
            lineView.setVisibility(View.INVISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the inflated row, which is not attached to the parent passed to the constructor.
     */
    public View getView() {
        return root;
    }

}
