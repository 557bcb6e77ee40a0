package com.peldeto.mym.smartapps.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.base.domain.entities.StatTypeData
import com.peldeto.mym.smartapps.R
import com.peldeto.mym.smartapps.view.customview.BottomGraphCircleView
import com.peldeto.mym.stats.StatsResult

/**
 * The bar chart of one statistic over the shown period: one bar per x value of the result, its
 * height relative to the period's maximum, the x labels in circles under the bars and the unit
 * above them. Without values only the zero line shows.
 */
class ChartViewFragment : Fragment() {

    private var result: StatsResult? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_chart_view_refacto, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val values = result?.listY.orEmpty()
        val labels = result?.listX.orEmpty()
        view.findViewById<TextView>(R.ViewId.chart_view_unit_graph_label_tv)?.text = result?.yAxisLabel ?: ""

        val bars = view.findViewById<ViewGroup>(R.ViewId.chart_view_barchart) ?: return
        bars.removeAllViews()
        val max = values.maxOrNull() ?: 0f
        view.findViewById<View>(R.ViewId.chart_view_zero_line_view)?.visibility =
            if (max <= 0f) View.VISIBLE else View.GONE
        val barColor = ContextCompat.getColor(requireContext(), com.peldeto.mym.R.color.bleuHeaderLabelGraph)
        values.forEach { value ->
            // Each bar takes an equal share of the width; the space above it is transparent.
            val column = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            }
            val ratio = if (max > 0f) (value / max).coerceIn(0f, 1f) else 0f
            column.addView(View(requireContext()), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f - ratio))
            column.addView(View(requireContext()).apply { setBackgroundColor(barColor) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, ratio))
            bars.addView(column)
        }

        val circles = view.findViewById<ViewGroup>(R.ViewId.chart_view_circles_view) ?: return
        circles.removeAllViews()
        labels.forEach { label ->
            val circle = BottomGraphCircleView(requireContext(), label)
            circles.addView(circle.getView(), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    companion object {
        private const val TYPE = "TYPE"
        private const val IS_CURRENT_PERIOD = "IS_CURRENT_PERIOD"

        /**
         * The result is kept by the instance (it is not parcelable); the parent shows a new chart
         * fragment whenever the result changes.
         */
        fun newInstance(typeData: StatTypeData, isCurrentPeriod: Boolean, result: StatsResult?): ChartViewFragment =
            ChartViewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(TYPE, typeData)
                    putBoolean(IS_CURRENT_PERIOD, isCurrentPeriod)
                }
                this.result = result
            }
    }
}
