/*
 * Fills an already inflated groupView in its init block with a circle drawable, a title, a
 * coloured value and a unit. The ViewGroup itself holds no children.
 */
package com.peldeto.mym.smartapps.view.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.peldeto.mym.smartapps.R

class StatBottomViewItem(context: Context,groupView:View,circleDrawable:Int, title:String,value:String,valueColor:Int,unit:String) : ViewGroup(context) {

    init {
        val circle=groupView.findViewById<ImageView>(R.ViewId.stat_bottom_view_circle)
        circle.background= ContextCompat.getDrawable(context, circleDrawable)
        groupView.findViewById<TextView>(R.ViewId.stat_bottom_view_moyenne_value_tv).text=title
        groupView.findViewById<TextView>(R.ViewId.stat_bottom_view_value_tv).text=value
        groupView.findViewById<TextView>(R.ViewId.stat_bottom_view_value_tv).setTextColor(valueColor)
        groupView.findViewById<TextView>(R.ViewId.stat_bottom_view_unit_tv).text=unit

    }

    /**
     * ViewGroup requires this override; left empty, it positions nothing, since all content lives
     * in groupView.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }
}
