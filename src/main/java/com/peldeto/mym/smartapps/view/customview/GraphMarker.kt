/*
 * Draws a chart marker over a highlighted entry. refreshContent picks a background by x index for
 * the highest point, the lowest point or any other point, then writes the formatted value. The
 * offset overrides place the marker centred above the point.
 */
package com.peldeto.mym.smartapps.view.customview

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.domain.entities.StatTypeData
import com.base.utils.UIUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.peldeto.mym.smartapps.R
import java.text.Format

/**
 * indexMin and indexMax are the x indices compared against each entry; isDs only changes the text
 * colour of points that are neither.
 */
class GraphMarker(context: Context, layoutResource: Int, private val typeData: StatTypeData, private val valueFormatter: Format, private val unit:String, private val indexMin: Int, private val indexMax: Int, private val uiUtils: UIUtils, private val isDs: Boolean = false) : MarkerView(context, layoutResource) {

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        // The colour is reset to white on every call because the same marker view is refreshed for
        // each highlighted entry, and only the last branch may override it.
        this.findViewById<TextView>(R.ViewId.graph_marker_value_tv).setTextColor(Color.WHITE)
        when {
            // Checked first, so when one index is both max and min, as with a single point, the
            // neutral background wins over the max or min one.
            entry.xIndex == indexMax && indexMax == indexMin -> {
                this.findViewById<ConstraintLayout>(R.ViewId.graph_marker_layout).background = context.resources.getDrawable(com.peldeto.mym.R.drawable.ic_graph_marker_background_normal, null)
            }
            entry.xIndex == indexMax -> {
                this.findViewById<ConstraintLayout>(R.ViewId.graph_marker_layout).background = context.resources.getDrawable(com.peldeto.mym.R.drawable.ic_graph_marker_background_max, null)
            }
            entry.xIndex == indexMin -> {
                this.findViewById<ConstraintLayout>(R.ViewId.graph_marker_layout).background = context.resources.getDrawable(com.peldeto.mym.R.drawable.ic_graph_marker_background_min, null)
            }
            else -> {
                this.findViewById<ConstraintLayout>(R.ViewId.graph_marker_layout).background = context.resources.getDrawable(com.peldeto.mym.R.drawable.ic_graph_marker_background_normal, null)
                if (isDs)
                    this.findViewById<TextView>(R.ViewId.graph_marker_value_tv).setTextColor(context.resources.getColor(com.peldeto.mym.R.color.normalTextColorEtiquette, null))
            }
        }
        // Duration values get no unit suffix, while other types append the unit after passing it
        // through uiUtils.toUpperCase.
        if (StatTypeData.DURATION != typeData)
            findViewById<TextView>(R.ViewId.graph_marker_value_tv).text=valueFormatter.format(entry.`val`) + uiUtils.toUpperCase(unit)
        else
            findViewById<TextView>(R.ViewId.graph_marker_value_tv).text=valueFormatter.format(entry.`val`)
    }

    override fun getXOffset(xpos: Float): Int {
        // A marker 120 px wide gives -60, which centres it horizontally on the entry.
        return -(width / 2)
    }

    override fun getYOffset(ypos: Float): Int {
        // Moves the marker up by its full height, so its bottom edge sits at the point.
        return -(height)
    }
}
