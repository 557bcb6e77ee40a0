/*
 * ArrayAdapter for a category picker. Each non-null item is drawn as a checkable row with its
 * category label, and a null item is drawn as a "Configure" row. The row whose id matches
 * selectedCategory is checked, and a selected id of -1 also matches an item with id 0; with no
 * selection, the first row is checked. Tapping a row toggles its check, and a row that becomes
 * checked reports to the view model: -1 for the null row, otherwise the category.
 */
package com.peldeto.mym.smartapps.view.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import com.base.domain.entities.TripCategoryMyM
import com.peldeto.mym.R
import com.peldeto.mym.smartapps.view.viewmodel.TripsDetailsViewModel

class TripDetailCategoryAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    objects: List<TripCategoryMyM?>, private var selectedCategory: TripCategoryMyM?,
    private var tripsDetailsViewModel: TripsDetailsViewModel
) : ArrayAdapter<TripCategoryMyM?>(context, resource, textViewResourceId, objects) {

    /**
     * These are the two view type ids; getViewTypeCount returns 2 to match them.
     */
    private var TYPE_NORMAL: Int = 0
    private val TYPE_SETTINGS: Int = 1
    /**
     * getCount and the row text read this mutable copy, while getItemViewType goes through getItem
     * on the list given to ArrayAdapter.
     */
    private var items: MutableList<TripCategoryMyM?> = objects.toMutableList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) != null) TYPE_NORMAL else TYPE_SETTINGS
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val type = this.getItemViewType(position)

        val view: CheckedTextView = if (type == TYPE_NORMAL) {
            // The adapter reports a view type per row, so a convertView reused here comes from an
            // earlier normal row; the settings row below always inflates a new view.
            val v = if (convertView == null) LayoutInflater.from(context)
                .inflate(R.layout.simple_list_item3, parent, false) else convertView
            v as CheckedTextView
            v.text = tripsDetailsViewModel.getCategoryLabel(items?.get(position))

            if (this.selectedCategory != null) {
                // Example: with a selected id of -1, the item with id 0 is checked, as is any item
                // whose id equals the selected id.
                v.isChecked =
                    items?.get(position)?.id == this.selectedCategory?.id || (this.selectedCategory?.id == -1 && items?.get(
                        position
                    )?.id == 0)
            } else {
                v.isChecked = position == 0
            }
            v

        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.simple_list_item2, parent, false)
            v as CheckedTextView
            v.setText(R.string.Common_Configure)
            v
        }

        view.setOnClickListener {
            // The check is toggled first, and only a row that ends up checked notifies the view
            // model; unchecking a row reports nothing.
            view.isChecked = !view.isChecked
            if (view.isChecked) {
                if (items?.get(position) == null) {
                    tripsDetailsViewModel.onCategorySelected(-1)
                } else {
                    tripsDetailsViewModel.onCategorySelected(items?.get(position))
                }
            }
        }
        return view
    }
}
