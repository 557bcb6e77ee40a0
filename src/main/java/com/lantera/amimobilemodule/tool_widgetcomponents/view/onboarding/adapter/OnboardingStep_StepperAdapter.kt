/*
 * Renders onboarding stepper rows from StepperInfoModelView items, each showing a stepper widget
 * and a title. The holder works out the current position from the item's step tags. It sends taps
 * on earlier steps to the adapter, which passes the step tag to the routing manager and then to
 * the optional listener. The grid span width comes from the constructor.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.carousell.concatadapterextension.SpanSizeLookupOwner
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.ViewItemOnbordingStepperBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.interfaces.IOnboardingStepRoutingManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.onboarding.modelview.StepperInfoModelView
import timber.log.Timber
import kotlin.math.max

class OnboardingStep_StepperAdapter(
    private val routingManager: IOnboardingStepRoutingManager?,
    private val listener: IOnboardingStep_StepperAdapter? = null,
    private val spanSize: Int = 2,
) : ListAdapter<StepperInfoModelView, OnboardingStep_StepperAdapter.OnboardingStep_StepperHolder>(
    OnboardingStep_StepperAdapter.StepperInfoModelViewDiffUtil()
),
    SpanSizeLookupOwner {

    interface IOnboardingStep_StepperAdapter {
        fun onBackStepRedirection(stepTag: String)
    }

    /**
     * Both checks use full equality, so DiffUtil treats a changed item as a different item and
     * removes and inserts it instead of rebinding it in place.
     */
    class StepperInfoModelViewDiffUtil : DiffUtil.ItemCallback<StepperInfoModelView>() {
        override fun areItemsTheSame(
            oldItem: StepperInfoModelView,
            newItem: StepperInfoModelView,
        ) = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: StepperInfoModelView,
            newItem: StepperInfoModelView,
        ) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OnboardingStep_StepperHolder(parent)

    override fun onBindViewHolder(holder: OnboardingStep_StepperHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    /**
     * Every position gets the same span count, the constructor's spanSize, which defaults to 2.
     */
    override fun getSpanSizeLookup(): GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = spanSize
        }

    fun performBackToStep(stepTag: String) {
        routingManager?.performBackToStep(stepTag)
    }

    class OnboardingStep_StepperHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_item_onbording_stepper,
            parent,
            false
        )
    ) {
        private val binding = ViewItemOnbordingStepperBinding.bind(itemView)

        fun bind(
            item: StepperInfoModelView,
            listener: IOnboardingStep_StepperAdapter?,
        ) {
            val stepTagInfoList = item.stepTagInfoList
            // Zero-based index of the first step flagged current, or -1 when no step is.
            val currentStepIndex = stepTagInfoList.indexOfFirst { it.isCurrent }
            binding.onboardingStepperView.apply {
                setSize(stepTagInfoList.size, false)
                // The stepper takes a one-based position: index 2 becomes 3, and -1 becomes 0,
                // which max raises to 1, so the first step shows as current.
                setCurrent(max(currentStepIndex + 1, 1), false)
                // Receives the raw zero-based index, so current index 2 passes 2.
                setCompleted(currentStepIndex, true)
                setOnUserItemClick { step ->
                    when {
                        // Only taps on steps before the current one do anything; taps on the
                        // current or later steps, or any tap when no step is current, are ignored.
                        step.index < currentStepIndex -> {
                            val stepTagInfo = stepTagInfoList.getOrNull(step.index)
                            stepTagInfo?.let {
                                val adapter =
                                    bindingAdapter as OnboardingStep_StepperAdapter
                                adapter.performBackToStep(it.stepTag)
                                listener?.onBackStepRedirection(it.stepTag)
                            } ?: run {
                                Timber.d("step index ${step.index} is out of bounds")
                            }
                        }
                    }
                }
                // With zero or one step the stepper is hidden but keeps its layout space.
                visibility = if (stepTagInfoList.size > 1) View.VISIBLE else View.INVISIBLE
            }
            binding.onboardingStepTitleLabelView.text = item.titleLabel
        }
    }
}
