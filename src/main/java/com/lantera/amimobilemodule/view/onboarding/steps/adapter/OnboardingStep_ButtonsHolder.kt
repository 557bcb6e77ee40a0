/*
 * Binds the step's button row. The confirm button's enabled state comes from the model, and its
 * clicks go to the listener's onConfirmButtonClick; both are reapplied on each bind.
 */
package com.lantera.amimobilemodule.view.onboarding.steps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.databinding.ViewItemOnbordingButtonsBinding
import com.lantera.amimobilemodule.view.onboarding.steps.modelview.StepButtonsModelView

/**
 * Commands adapter View Holder
 */
class OnboardingStep_ButtonsHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.view_item_onbording_buttons, parent, false),
) {
    private val binding = ViewItemOnbordingButtonsBinding.bind(itemView)

    /**
     * Bind command
     */
    fun bind(
        item: StepButtonsModelView,
        listener: OnboardingStep_ButtonsAdapter.IOnboardingStep_ButtonsAdapter
    ) {
        // Inside this scope, this is the confirm button, so the local functions set its state
        // directly.
        with(binding.confirmButton) {
            fun getEnable() {
                this.isEnabled = item.isConfirmedEnabled
            }

            fun getConfirmButton() {
                // The click listener is replaced on each bind, so only the latest listener
                // receives clicks.
                setOnClickListener {
                    listener.onConfirmButtonClick()
                }
            }
            getEnable()
            getConfirmButton()
        }
    }
}
