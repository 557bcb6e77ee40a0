/*
 * An adapter with exactly one row, whose holder shows the step's confirm button. update replaces
 * the held state and rebinds that row, and each bind passes the current state and the listener.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView

/**
 * One row holding the confirm button of an onboarding step, enabled as [StepButtonsModelView]
 * says.
 */
class OnboardingStep_ButtonsAdapter(
    private val listener: IOnboardingStep_ButtonsAdapter,
) : RecyclerView.Adapter<OnboardingStep_ButtonsHolder>() {

    /**
     * The button stays disabled until the first update.
     */
    private var item = StepButtonsModelView(false)

    fun update(item: StepButtonsModelView) {
        this.item = item
        // Position 0 is the only row, since getItemCount is fixed at 1.
        notifyItemChanged(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnboardingStep_ButtonsHolder(parent)

    override fun onBindViewHolder(holder: OnboardingStep_ButtonsHolder, position: Int) {
        holder.bind(item, listener)
    }

    override fun getItemCount(): Int = 1

    interface IOnboardingStep_ButtonsAdapter {
        fun onConfirmButtonClick()
    }
}
