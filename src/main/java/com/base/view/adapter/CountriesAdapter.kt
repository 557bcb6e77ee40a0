/*
 * Shows a radio-button list of locales, each labelled "Country (Language)" with names written in
 * that locale's own language. selectedPosition is the single shared state. Holders read it at bind
 * to set the checked state and text style. The click handler set in onBindViewHolder updates it,
 * rebinds the old and new rows, then notifies the listener. That handler replaces the one the
 * holder sets in initialize on every bind.
 */
package com.base.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.base.utils.upperCaseFirstLetters
import com.peldeto.mym.R
import java.util.Locale

class CountriesAdapter(private val context: Context, private val countriesList: List<Locale>, var selectedPosition: Int, var listener: OnLocaleItemClickListener ) :
    RecyclerView.Adapter<CountriesAdapter.CountriesListHolder>() {

    interface OnLocaleItemClickListener {
        fun onClick(locale: Locale?, position: Int)
    }

    private lateinit var mContext: Context

    class CountriesListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var view: View = itemView
        val radioButton = itemView.findViewById(R.ViewIds.radioButton) as AppCompatRadioButton

        fun initialize(item: Locale, action: OnLocaleItemClickListener, selectedPosition: Int, context: Context) {
            // Each name is asked for in the locale itself, so Locale("de", "DE") gives "Deutsch"
            // and "Deutschland".
            val language = upperCaseFirstLetters(item.getDisplayLanguage(item).trim())
            val country = upperCaseFirstLetters(item.getDisplayCountry(item).trim())
            // Only the exact tag "fr_FR" swaps the country name for a string resource. Other
            // French locales keep their own display country.
            val countryLabel = if (item.toString() == "fr_FR") {
                context.resources.getString(R.string.DOM_France_Label) + " "
            } else {
                country
            }
            radioButton.text = countryLabel + " (" + language + ")"
            // Checked only when this row's position equals the selected one. Any negative
            // selectedPosition leaves every row unchecked.
            radioButton.isChecked = absoluteAdapterPosition == selectedPosition
            if (radioButton.isChecked){
                radioButton.setTextAppearance(R.style.radioButtonItemCountryChecked)
            }else{
                radioButton.setTextAppearance(R.style.radioButtonItemCountry)
            }
            radioButton.setOnClickListener{
                action.onClick(item, absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountriesListHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_country, parent, false)
        // onBindViewHolder reads mContext, and RecyclerView always creates a holder before binding
        // it, so the value is set by then.
        mContext = context
        return CountriesListHolder(view)
    }

    override fun onBindViewHolder(holder: CountriesListHolder, position: Int) {
        val country = countriesList[position]
        holder.initialize(country, listener, selectedPosition, mContext)

        holder.radioButton.setOnClickListener {
            // Rebinding the previous row unchecks it and restores its plain style. A negative
            // previous value means nothing was selected, so no row is rebound.
            val previous = selectedPosition
            selectedPosition = position
            if (previous >= 0) notifyItemChanged(previous)
            holder.radioButton.isChecked = true
            notifyItemChanged(position)
            listener.onClick(country, position)
        }
    }

    override fun getItemCount(): Int {
        return countriesList.size
    }

}
