/*
 * Feeds a spinner from a list of CountryLabels and shows each entry's label. getCount and getItem
 * read countryList directly, so the ArrayAdapter's own item storage is not used.
 */
package com.peldeto.mym.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.base.domain.entities.CountryLabels
import com.peldeto.mym.R
import com.peldeto.mym.view.CustomTextView

class CountryListAdapter(
    context: Context,
    layoutResource: Int,
    private val countryList: List<CountryLabels>
) : ArrayAdapter<String>(context, layoutResource) {

    /**
     * Holds only the text view bound by the latest getView call.
     */
    private var countryTitle: CustomTextView? = null

    override fun getCount(): Int {
        return countryList.size
    }

    override fun getItem(position: Int): String? {
        return countryList[position].label
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Reuses a recycled row when one is given; in both cases the root must be a CustomTextView
        // or the cast throws.
        val childView: CustomTextView = if (convertView == null) {
            LayoutInflater
                .from(context)
                .inflate(R.layout.item_country_list, parent, false) as CustomTextView
        } else {
            convertView as CustomTextView
        }
        countryTitle = childView.findViewById(R.id.txtCountry)
        countryTitle?.text = countryList[position].label
        setDropDownViewResource(R.layout.item_dropdown_spinner)
        return childView
    }
}
