/*
 * Binds trip categories to rows that show a short-label badge, a label and an enable switch, and
 * forwards switch changes and label taps to a CallBack. Row 0 is styled as the fixed "other"
 * category and gets no label click listener. The other rows fade their badge when disabled, and
 * each row's badge color comes from a five-color table by position. The view model's
 * clearTripFilterData flag forces switches on while rows bind and is cleared when the last
 * position binds. updateData swaps the list and rebinds every row, which also rechecks which
 * switches are locked.
 */
package com.peldeto.mym.smartapps.view.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.domain.entities.TripCategoryMyM
import com.peldeto.mmx.user.iuser.bo.TripCategory
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.view.viewmodel.TripCategoriesEditActivityViewModel
import com.peldeto.mym.view.CustomTextView

/**
 * Adapter for the trip category list
 */
class TripCategoriesAdapter(
    private val context: Context,
    private var tripCategoriesEditActivityViewModel: TripCategoriesEditActivityViewModel,
    private var dataSet: List<TripCategoryMyM>,
    @Suppress("MemberVisibilityCanBePrivate")
    private val callback: CallBack
) : RecyclerView.Adapter<TripCategoriesAdapter.ViewHolder>() {

    companion object {
        /**
         * Example: with 2 categories enabled, both enabled switches stay usable. If one is turned
         * off and the rows bind again, the count is 1, so the remaining enabled switch is locked
         * and at least one category stays on.
         */
        const val MIN_CATEGORIES_ENABLED: Int = 2
        /**
         * A custom label must be longer than this, so at least 2 characters, before
         * renameShortLabels takes its first two characters.
         */
        const val LABEL_MIN_LENGTH: Int = 1
    }

    // Notified when a category switch or label is used
    interface CallBack {
        fun onLabelClick(textLabel: TextView, category: TripCategoryMyM)
        fun onCheckedChanged(category: TripCategoryMyM, isChecked: Boolean)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shortLabel: CustomTextView = view.findViewById(R.id.txt_category_short_label)
        val label: CustomTextView = view.findViewById(R.id.txt_category_label)
        val switch: SwitchCompat = view.findViewById(R.id.icon_switch)

    }

    /**
     * Badge colors are indexed by row position; rows from index 5 onward keep the drawable's own
     * color.
     */
    private val mCategoriesColors = intArrayOf(
            R.color.dashBoardGraphCategory1,
            R.color.dashBoardGraphCategory2,
            R.color.dashBoardGraphCategory3,
            R.color.dashBoardGraphCategory4,
            R.color.dashBoardGraphCategory5
    )

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(
                        R.layout.item_tripcategories,
                        viewGroup, false
                )
        return ViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val category = dataSet[position]
        // The old listener is cleared before setting isChecked, so a recycled holder does not
        // report this state change for the category it showed before.
        viewHolder.switch.setOnCheckedChangeListener(null)
        viewHolder.switch.isChecked = category.isEnabled
        // A switch that is on is locked when fewer than MIN_CATEGORIES_ENABLED categories are
        // enabled; a switch that is off can always be turned on.
        viewHolder.switch.isEnabled = (getCountChecked() >= MIN_CATEGORIES_ENABLED) || !category.isEnabled
        viewHolder.switch.setOnCheckedChangeListener { _, isChecked ->
            callback.onCheckedChanged(
                    category,
                    isChecked
            )
        }
        viewHolder.shortLabel.text = category.shortLabel
        viewHolder.label.text = getCategoryLabel(context, category.toMMX())

        if (position > 0) {
            viewHolder.label.setOnClickListener { callback.onLabelClick(it as TextView, category) }
        }
        if (position == 0) {
            viewHolder.shortLabel.setBackgroundResource(R.drawable.bg_tripscategories_circles_disabled)
            viewHolder.label.setTextColor(context.getColor(R.color.OtherCategory))
            // Row 0 always keeps a fully opaque badge, whatever its enabled state.
            viewHolder.shortLabel.alpha = 1.0.toFloat()
        } else {
            viewHolder.label.setTextColor(context.getColor(R.color.EmptyCategory))
            viewHolder.shortLabel.setBackgroundResource(R.drawable.bg_tripscategories_circles)

            if (category.isEnabled) {
                viewHolder.shortLabel.alpha = 1.0.toFloat()
            } else {
                // Disabled categories after row 0 fade their badge to 0.3 alpha.
                viewHolder.shortLabel.alpha = 0.3.toFloat()
            }
        }
        viewHolder.shortLabel.setTextColor(context.getColor(R.color.ShortTextCategory))

        // mutate() gives this view its own drawable state, so setColor does not change other views
        // built from the same resource; the cast requires the current drawable to be a
        // GradientDrawable.
        val background = viewHolder.shortLabel.background.mutate().current as GradientDrawable
        if (position < mCategoriesColors.size) {
            background.setColor(ContextCompat.getColor(context, mCategoriesColors[position]))
        }

        if (tripCategoriesEditActivityViewModel.clearTripFilterData) {
            // This runs after the listener is attached, so a switch that was off turns on and
            // calls onCheckedChanged(category, true).
            viewHolder.switch.isChecked = true
        }

        // The flag is cleared only when the last position binds; rows bound after that are not
        // forced on.
        if (dataSet!!.size - 1 == position) {
            tripCategoriesEditActivityViewModel.clearTripFilterData = false
        }
    }

    /**
     * Method to update the trip category list
     * @param data: the updated trip category list
     */
    fun updateData(data: List<TripCategoryMyM>) {
        // notifyDataSetChanged rebinds all rows, so the switch locks are computed again from the
        // new enabled count.
        dataSet = data
        notifyDataSetChanged()
    }

    // Return the size of your dataSet (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

    // Builds a short label from the custom label when another category already uses the same short label
    private fun renameShortLabels(currentCategory: TripCategoryMyM): String {
        // Example: if the label is "work" and another category also has this short label, the
        // result is "Wo". With no clash, or a label of 1 character or less, the stored short label
        // is returned, or an empty string if it is null.
        for (category in dataSet!!) {
            if ((currentCategory.label?.length ?: 0) > LABEL_MIN_LENGTH
                    && category.id != currentCategory.id
                    && category.shortLabel == currentCategory.shortLabel
            )
                return currentCategory.label?.substring(0, 2)
                        ?.capitalize() ?: currentCategory.shortLabel ?: ""
        }
        return currentCategory.shortLabel ?: ""
    }

    private fun getCountChecked(): Int {
        // Counts enabled categories across the whole list, row 0 included.
        return dataSet.count { it.isEnabled }
    }

    /**
     * Returns the "Other" string for a null category or one whose short label matches the default
     * none short label, ignoring case; otherwise it returns the category's own label, which may be
     * null.
     */
    fun getCategoryLabel(context: Context, category: TripCategory?): String? {
        if (category == null || context.getString(R.string.TripsFilter_DefaultCategoryNoneShortLabel)
                        .equals(category.shortLabel, true)
        ) {
            return context.getString(R.string.TripsCategory_Other)
        }
        return category.label
    }
}
