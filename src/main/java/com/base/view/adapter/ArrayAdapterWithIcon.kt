/*
 * Lists strings in the platform's dialog item layout. The row at itemSelected gets one left icon
 * and every other row gets another. Each getView takes the base adapter's row and then restyles
 * its text1 view.
 */
package com.base.view.adapter

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldeto.mym.R

class ArrayAdapterWithIcon(context: Context,
                           items: List<String?>,
                           private val itemSelected: Int,
                           private val iconSelected : Int,
                           private val iconNotSelected : Int) : ArrayAdapter<String?>(context,
                            android.R.layout.select_dialog_item, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val textView = view.findViewById<View>(android.R.id.text1) as TextView
        // Both branches set the icon, because rows are recycled and a reused view would otherwise
        // keep the selected icon. An itemSelected outside the list gives every row the
        // not-selected icon.
        if( position == itemSelected){
            textView.setCompoundDrawablesWithIntrinsicBounds(iconSelected, 0, 0, 0)
        }
        else{
            textView.setCompoundDrawablesWithIntrinsicBounds(iconNotSelected, 0, 0, 0)
        }
        // Converts 12dp to pixels for the screen's density, so a density of 3.0 gives 36 px,
        // truncated by toInt.
        textView.compoundDrawablePadding = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics )
            .toInt()
        textView.setTextAppearance(R.style.SettingsUnitPopupStyle)
        return view
    }
}
