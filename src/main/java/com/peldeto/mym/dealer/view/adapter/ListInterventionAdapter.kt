/*
 * Shows the step-1 view model's interventions as toggleable rows, keeping each row's selected
 * state in selectedStats, indexed like listIntervention. The init block seeds that list, and
 * bindView then reconciles it with the view model's selected interventions, edition rules and
 * non-editable operations. Each bind also stores the row's checkbox in the shared
 * operation-to-checkbox map and loads the operation icon with Picasso. It animates the background
 * and title colors between a collapsed and an expanded look. Clicks flip the checkbox, record the
 * new state and notify the view model through onInterventionSelection.
 */
package com.peldeto.mym.dealer.view.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.utils.UIUtils
import com.peldeto.bouser.mym.bo.OperationBO
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.R
import com.peldeto.mym.dealer.view.viewmodel.DealerAppointmentStep1FragmentViewModel
import com.peldeto.mym.view.CustomCheckBox
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ListInterventionAdapter(
    private val contexts: Context,
    private var mapInterventionForfait: MutableMap<OperationBO, CustomCheckBox>,
    private val dealerAppointmentStep1FragmentViewModel: DealerAppointmentStep1FragmentViewModel
):
    RecyclerView.Adapter<ListInterventionAdapter.ViewHolder>(), KoinComponent {

    private var context: Context = contexts
    /**
     * This is the same map object the caller passed in, so checkboxes stored during binding are
     * visible to the caller.
     */
    private val mapIntervention: MutableMap<OperationBO, CustomCheckBox> = mapInterventionForfait

    /**
     * Click-driven color animations last this many milliseconds, while binds pass 0 so colors jump
     * straight to their final value.
     */
    private val ANIMATION_DURATION = 300

    private val uiUtils : UIUtils by inject()

    /**
     * All four colors are resolved once at construction: collapsed uses the card background
     * attribute of the style, and expanded uses SelectedPackageColor.
     */
    private var colorBackgroundCollapsed = uiUtils.getColorFromStyle(R.style.DealerAppointment_Group_LayoutCard,
                                                            R.attr.cardBackgroundColor)
    private var colorBackgroundExpanded = context.resources.getColor(R.color.SelectedPackageColor, null)
    private var colorTitleExpanded = uiUtils.getTextColorFromStyle(R.style.DealerAppointmentInterventionTitleClicked)
    private var colorTitleCollapsed = uiUtils.getTextColorFromStyle(R.style.DealerAppointmentInterventionTitle)


    private var baseFragmentViewModel: DealerAppointmentStep1FragmentViewModel = dealerAppointmentStep1FragmentViewModel
    /**
     * Entry i holds the selection state of listIntervention[i].
     */
    internal val selectedStats = ArrayList<Boolean>()

    class ViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
        var type = viewType
        var txtName: TextView = itemView.findViewById(R.id.txt_item_intervention)
        var customCheckBox: CustomCheckBox = itemView.findViewById(R.id.appointment_customCheckbox)
        var txtNotEditable: TextView = itemView.findViewById(R.id.txt_item_not_editable)
        // This holds the Picasso target last attached to this row, keeping it referenced while
        // loading and letting callbacks for replaced targets be ignored.
        var target: Target? = null
    }

    /**
     * Example: with 5 interventions and firstoperationListSize 2, the list becomes [true, true,
     * false, false, false].
     */
    init {
        for (i in 0 until baseFragmentViewModel.listIntervention.size) {
            if (i < baseFragmentViewModel.firstoperationListSize) {
                selectedStats.add(true)
            } else {
                selectedStats.add(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_row_intervention, parent, false)
        return ViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, position)
    }

    override fun getItemCount(): Int {
        return baseFragmentViewModel.listIntervention.size
    }

    private fun bindView(holder: ViewHolder, position: Int) {
        val operationBO: OperationBO = baseFragmentViewModel.listIntervention[position]


        holder.txtName?.text = operationBO.title

        // The entry is rewritten on each bind, so it points at the checkbox currently displaying
        // this operation.
        mapIntervention[operationBO] = holder.customCheckBox

        // In maintenance mode, a maintenance operation at position 0 is forced selected and added
        // to the view model. firstoperationListSize then becomes the selected count, and this
        // repeats whenever row 0 is rebound.
        if(position == 0 && baseFragmentViewModel.isMaintenance && operationBO.maintenance == 1){
            selectedStats[position] = true
            baseFragmentViewModel.addSelectedIntervention(operationBO)

            baseFragmentViewModel.firstoperationListSize = baseFragmentViewModel.selectedIntervention.size


        } else {
            // Otherwise, selection mirrors the view model's selectedIntervention list. If that
            // list is null, the previous stored state is kept.
            baseFragmentViewModel.selectedIntervention?.let {
                if (operationBO != null) {
                    selectedStats[position] = it.contains(operationBO)
                }
            }
        }

        val target: Target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                // A late bitmap from a request belonging to an earlier bind of this recycled
                // holder is dropped.
                if (holder.target !== this) return
                // Show the loaded icon on the left of the title, tinted like the current state
                val drawable = BitmapDrawable(context.resources, bitmap)
                holder.txtName.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // Colors are reapplied so the newly set left drawable is tinted to match the row's
                // selection state.
                animateColors(holder.txtName, selectedStats[position], 0)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }
        }

        // Any earlier request for this holder is cancelled before a new one starts, so only the
        // latest operation's icon can arrive.
        holder.target?.let { Picasso.get().cancelRequest(it) }
        holder.target = target
        try {
            // The icon loads only when it is non-null, and a failure to start the load is logged
            // while the row still binds without an icon.
            operationBO.icon?.apply { Picasso.get().load(operationBO.icon).into(target) }
        } catch (e: Exception) {
            MyMLogger.e(e, "Could not load image")
        }

        // Outside DS mode, the title background must be a GradientDrawable, otherwise the cast
        // throws. All four corners get radius 15.
        if (!dealerAppointmentStep1FragmentViewModel.isDS()){
            var drawableShape: GradientDrawable
            drawableShape = holder.txtName.background as GradientDrawable
            // Update shape's corner radius
            drawableShape.cornerRadii = floatArrayOf(
                    15f, 15f,
                    15f, 15f,
                    15f,15f,15f, 15f)
        }


        var noListener = false
        // isInAppointment may return null, and comparing with true treats that as false.
        if (baseFragmentViewModel.isInEdition && isInAppointment(operationBO) == true) {
            // In edition mode, operations of type 0, and of type 2 with packages,
            // already in the appointment cannot be toggled.
            if(operationBO.type == 0){
                noListener = true
            } else if (operationBO.type == 2 && operationBO.packages != null && operationBO.packages!!.size > 0){
                noListener = true
            }
        }

        if(noListener){
            holder.txtName.setOnClickListener(null)
        }else{
            // The handler reads position as captured at bind time, toggles the checkbox, stores
            // the new state, notifies the view model and animates over ANIMATION_DURATION.
            holder.txtName.setOnClickListener {
                holder.customCheckBox.isChecked = !holder.customCheckBox.isChecked
                selectedStats[position] = holder.customCheckBox.isChecked
                baseFragmentViewModel.onInterventionSelection(true)
                animateColors(holder.txtName, holder.customCheckBox.isChecked, ANIMATION_DURATION)
            }
        }

        // Change display status
        holder.customCheckBox.isChecked = selectedStats[position]
        // A zero duration applies the end colors at once, so a rebound row shows its state without
        // animation.
        animateColors(holder.txtName, selectedStats[position], 0)

        // Visibility is reset first because rows are recycled. Non-editable operations then show
        // the label, hide the checkbox and lose any click listener set above.
        holder.txtNotEditable.visibility = View.GONE
        holder.customCheckBox.visibility = View.VISIBLE
        baseFragmentViewModel.listOperationsNotEditables?.apply {
            if(this.contains(operationBO)){
                holder.txtName.setOnClickListener(null)
                holder.txtNotEditable.visibility = View.VISIBLE
                holder.customCheckBox.visibility = View.GONE
            }
        }

    }

    /**
     * Returns false for a null operation and null when the view model has no appointment.
     */
    private fun isInAppointment(operationBO: OperationBO?): Boolean? {
        return if (operationBO != null) baseFragmentViewModel.appointmentBO?.contains(operationBO) else false
    }

    /**
     * isVisible means selected. The left compound drawable is tinted from one of two styles. Then
     * the background and title colors are animated from the collapsed to the expanded values, or
     * the reverse, over animationTime milliseconds.
     */
    fun animateColors(textView: TextView, isVisible: Boolean, animationTime: Int) {

        if(isVisible)
            uiUtils.colorCompoundDrawableLeft(R.style.DealerAppointment_Group_TextTitle, textView, true)
        else
            uiUtils.colorCompoundDrawableLeft(R.style.DealerAppointmentTitle, textView, true)

        val colorAnim: ValueAnimator = if (isVisible)
            ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    colorBackgroundCollapsed,
                    colorBackgroundExpanded
            )
        else
            ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    colorBackgroundExpanded,
                    colorBackgroundCollapsed
            )

        colorAnim.addUpdateListener {
            val background = textView.background
            // SRC_IN replaces the background's color while keeping its shape and alpha.
            background.setColorFilter(it.animatedValue as Int, PorterDuff.Mode.SRC_IN)
        }

        colorAnim.duration = animationTime.toLong()
        colorAnim.start()

        val colorAnimText: ValueAnimator = if (isVisible)
            ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    colorTitleCollapsed,
                    colorTitleExpanded
            )
        else
            ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    colorTitleExpanded,
                    colorTitleCollapsed
            )

        colorAnimText.addUpdateListener {
            textView.setTextColor(it.animatedValue as Int)
        }

        colorAnimText.duration = animationTime.toLong()
        colorAnimText.start()
    }

    /**
     * Every row uses the single view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
