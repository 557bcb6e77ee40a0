package com.peldeto.mym.activity.commande;

/**
 * One step of the follow-up of a car order (ordered, built, shipped...): its position, title,
 * description, state and the icon for that state.
 */
public class Step {

    /** DONE steps are behind, CURRENT is where the order stands, NOTYET are ahead. */
    public enum StepState {
        DONE,
        CURRENT,
        NOTYET
    }

    private final int order;
    private final boolean last;
    private final String title;
    private final String description;
    private StepState stepState;
    private int drawable;

    public Step(int order, boolean isLast, String title, String description, StepState stepState) {
        this.order = order;
        this.last = isLast;
        this.title = title;
        this.description = description;
        this.stepState = stepState;
    }

    public int getOrder() {
        return order;
    }

    public boolean isLast() {
        return last;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public StepState getStepState() {
        return stepState;
    }

    public void setStepState(StepState stepState) {
        this.stepState = stepState;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
