/*
 * Shows the detail screen for one statistic type, made of a child chart, a header, a
 * min/average/max footer, period labels and previous/next arrows. The type arrives in the argument
 * bundle under "TYPE", is copied into the view model in initViews, and from then on decides every
 * duration-versus-other branch. Each resume shows a loader and asks the view model for the latest
 * trip. When statResultAvailable emits true, the chart is replaced, all views are rebuilt from the
 * view model's current result, and the loader is hidden. The arrows call into the view model,
 * which reloads data and comes back through that same observer path.
 */
package com.peldeto.mym.smartapps.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.base.domain.entities.StatTypeData
import com.base.view.fragments.BaseFragment
import com.peldeto.mym.smartapps.R
import com.peldeto.mym.R as mymR
import com.peldeto.mym.smartapps.view.customview.StatBottomViewItem
import com.peldeto.mym.smartapps.view.customview.StatBottomViewItemDuration
import com.peldeto.mym.smartapps.view.viewmodel.GraphDetailFragmentViewModel
import com.peldeto.mym.view.CustomTextView
import com.peldeto.mym.view.StatsDurationViewGroup
import kotlin.text.toFloatOrNull

class GraphDetailFragment : BaseFragment<GraphDetailFragmentViewModel>(GraphDetailFragmentViewModel::class) {

    companion object {

        @JvmStatic
        fun newInstance(statTypeData: StatTypeData): GraphDetailFragment {
            val args = Bundle()
            args.putSerializable("TYPE", statTypeData)
            val fragment = GraphDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_graph_detail_refacto, container, false)
    }

    override fun initViews(view: View) {
        // With no arguments, typeData keeps whatever the view model already holds. With arguments
        // but nothing stored under "TYPE", the cast of null to the non-null StatTypeData throws.
        arguments?.let {
            baseFragmentViewModel.typeData = it.getSerializable("TYPE") as StatTypeData
        }
        // The tag is the enum constant's name, for example "DURATION" for StatTypeData.DURATION.
        requireView().findViewById<NestedScrollView>(R.ViewId.graph_detail_main_view)?.tag =
            baseFragmentViewModel.typeData.name

        requireView().findViewById<ImageView>(R.ViewId.graph_detail_prev_iv)?.setOnClickListener {

            graphDetailPreviousOnclick()

        }

        // A reload is requested only when nextNavigation returns true. No loader is shown here,
        // unlike in onResume, and the refreshed views arrive through the statResultAvailable
        // observer.
        requireView().findViewById<ImageView>(R.ViewId.graph_detail_next_iv)?.setOnClickListener {
            if (baseFragmentViewModel.nextNavigation()) {
                baseFragmentViewModel.getLatestTrip()
            }

        }
    }

    /**
     * The return value of the view model call is not checked here, unlike for the next arrow; the
     * refreshed data is expected back through statResultAvailable.
     */
    private fun graphDetailPreviousOnclick() {
        baseFragmentViewModel.getEarliestTripOnPrevClick()

    }

    override fun initObservers() {
        // The view's lifecycle is the owner, so these observers end when the view is destroyed.
        // A false value is ignored, and the loader
        // shown in onResume stays up until a true value arrives.
        baseFragmentViewModel.statResultAvailable.observe(viewLifecycleOwner, { isAvailable ->
            if (isAvailable) {
                // The chart is replaced first, then the surrounding views are filled, and the
                // loader is hidden last, so it stays up until every part reflects the new result.
                showChartFragment()
                refreshViews()
                hideLoader()
            }

        })

        // The previous arrow's visibility comes from its own LiveData rather than from
        // refreshViews. GONE removes the arrow from layout instead of leaving an empty slot.
        baseFragmentViewModel.isPreviousButtonVisible().observe(viewLifecycleOwner, { isAvailable ->
            requireView().findViewById<ImageView>(R.ViewId.graph_detail_prev_iv)?.visibility =
                if (isAvailable) View.VISIBLE else View.GONE

        })

    }

    /**
     * This runs on every resume, including a return from another screen, so each return shows the
     * loader again and requests the latest trip again.
     */
    override fun onResume() {
        super.onResume()
        showLoader()
        baseFragmentViewModel.getLatestTrip()
    }

    /**
     * replace drops any chart already in the container and adds a new one built from typeData,
     * isCurrentPeriod and getResult as they are at this moment. commitAllowingStateLoss lets the
     * commit go through even after state has been saved, accepting that this change may be lost on
     * restore.
     */
    private fun showChartFragment() {
        val transaction = childFragmentManager.beginTransaction()
        transaction
            .replace(
                R.ViewId.graph_detail_container,
                ChartViewFragment.newInstance(
                    baseFragmentViewModel.typeData,
                    baseFragmentViewModel.isCurrentPeriod(),
                    baseFragmentViewModel.getResult()
                )
            )
            .commitAllowingStateLoss()
    }

    /**
     * Each step calls getResult itself, so all four see the same result only as long as the view
     * model does not change it during this call.
     */
    private fun refreshViews() {
        setHeader()
        setBottom()
        setGraphBottomData()
        setNavigationButtons()
    }

    /**
     * Header views from an earlier refresh are removed first, so repeated results do not stack
     * headers. A null result leaves the header empty.
     */
    private fun setHeader() {
        requireView().findViewById<RelativeLayout>(R.ViewId.graph_detail_header)?.apply {
            removeAllViews()
        }
        baseFragmentViewModel.getResult()?.let {
            // DURATION gets a layout built on StatsDurationViewGroup, which takes a float plus
            // value and unit styles. Every other type gets a layout of plain TextViews filled with
            // preformatted strings.
            if (baseFragmentViewModel.typeData == StatTypeData.DURATION) {
                // With a null root, the layout's own root layout attributes are not resolved
                // against any parent before addView.
                val headerView = layoutInflater.inflate(R.layout.stat_header_time_refacto, null)
                val graphHeaderTitle = headerView.findViewById<TextView>(R.ViewId.stat_header_time_title_tv)
                val graphHeaderValue = headerView.findViewById<StatsDurationViewGroup>(R.ViewId.stat_header_time_total_layout)
                // A missing total is shown as 0f rather than leaving the value empty.
                graphHeaderValue.setData(
                    baseFragmentViewModel.getResult()?.total ?: 0f,mymR.style.valueLabelStyle,
                    mymR.style.unitlStyle
                )

                val graphHeaderPreviousPeriodValue = headerView.findViewById<StatsDurationViewGroup>(
                    R.ViewId.stat_header_time_last_total_layout
                )
                graphHeaderPreviousPeriodValue.setData(
                    baseFragmentViewModel.getResult()?.totalPreviousPeriod ?: 0f,
                    mymR.style.grayLastValueHeaderTitleGrapStyle,
                    mymR.style.unitlStyle
                )


                // When isDS is true, the title is uppercased through uiUtils; otherwise the string
                // resource is used as is.
                if (baseFragmentViewModel.isDS()) {
                    graphHeaderTitle.text =
                        uiUtils.toUpperCase(getString(mymR.string.Statistiques_pagedrive_totaldrivetime))
                } else {
                    graphHeaderTitle.text = getString(mymR.string.Statistiques_pagedrive_totaldrivetime)
                }

                val graphHeaderPreviousPeriod =
                    headerView.findViewById<TextView>(R.ViewId.stat_header_time_last_title_tv)

                /**Hide last duration*/
                if (baseFragmentViewModel.getResult()?.previousPeriod.isNullOrEmpty()) {
                    // INVISIBLE keeps the hidden views' space, so the rest of the header does not
                    // shift.
                    graphHeaderPreviousPeriodValue.visibility = View.INVISIBLE
                    graphHeaderPreviousPeriod.visibility = View.INVISIBLE
                } else {
                    if (baseFragmentViewModel.isDS()) {
                        graphHeaderPreviousPeriod.text = uiUtils.toUpperCase(baseFragmentViewModel.getResult()?.previousPeriod.orEmpty())
                    } else {
                        graphHeaderPreviousPeriod.text = baseFragmentViewModel.getResult()?.previousPeriod
                    }
                }
                // This check hides only the previous-period value. The previous-period title keeps
                // whatever visibility and text the branch above gave it.
                if (baseFragmentViewModel.allOptionOrCustomFilteredSelected()) {
                    graphHeaderPreviousPeriodValue.visibility = View.INVISIBLE
                }

                requireView().findViewById<RelativeLayout>(R.ViewId.graph_detail_header)?.addView(headerView)


            } else {
                val headerView = layoutInflater.inflate(R.layout.stat_header_other_refacto, null)
                val graphHeaderTitle = headerView.findViewById<TextView>(R.ViewId.stat_header_other_title_tv)
                val graphHeaderValue = headerView.findViewById<TextView>(R.ViewId.stat_header_other_total_tv)
                // For DISTANCE, formattedTotal is parsed as a float and passed through
                // getConvertedMI. For example, "12.5" parses to 12.5f, while text that does not
                // parse, such as "12,5", yields null, and the TextView shows empty text. Other
                // types show formattedTotal unchanged.
                graphHeaderValue.text = when (baseFragmentViewModel.typeData) {
                    StatTypeData.DISTANCE -> {
                        baseFragmentViewModel.getResult()?.formattedTotal?.toFloatOrNull()?.let {
                            baseFragmentViewModel.getConvertedMI(it).toString()
                        }
                    }
                    else -> {
                        baseFragmentViewModel.getResult()?.formattedTotal
                    }
                }
                val graphHeaderUnit = headerView.findViewById<TextView>(R.ViewId.stat_header_other_total_unit_tv)
                graphHeaderUnit.text = baseFragmentViewModel.getResult()?.unit

                val graphHeaderPreviousPeriodValue = headerView.findViewById<TextView>(
                    R.ViewId.stat_header_other_last_total_tv)
                val graphHeaderPreviousPeriodUnit = headerView.findViewById<TextView>(
                    R.ViewId.stat_header_other_last_unit_tv)
                val graphHeaderPreviousPeriod =
                    headerView.findViewById<TextView>(R.ViewId.stat_header_other_last_title_tv)
                // DURATION never reaches this branch, so any type other than DISTANCE and
                // AVERAGE_CONSUMPTION gets the total-cost title.
                when (baseFragmentViewModel.typeData) {
                    StatTypeData.DISTANCE -> {
                        graphHeaderTitle.text = getString(mymR.string.Statistiques_pagedrive_totaldistance)
                    }
                    StatTypeData.AVERAGE_CONSUMPTION -> {
                        graphHeaderTitle.text = getString(mymR.string.Statistiques_pagedrive_averageuse)
                    }
                    else -> {
                        graphHeaderTitle.text = getString(mymR.string.Statistiques_pagedrive_totaldrivecost)
                    }
                }

                // The uppercasing is applied after the title has been chosen, so it covers all
                // three titles.
                if (baseFragmentViewModel.isDS()) {
                    graphHeaderTitle.text = uiUtils.toUpperCase(graphHeaderTitle.text.toString())
                }
                // This check and the one below both only set INVISIBLE, so their order does not
                // matter. With the all-option or custom filter selected and a non-empty
                // previousPeriod, the texts below are still filled in but stay hidden.
                if (baseFragmentViewModel.allOptionOrCustomFilteredSelected()) {
                    graphHeaderPreviousPeriodValue.visibility = View.INVISIBLE
                    graphHeaderPreviousPeriodUnit.visibility = View.INVISIBLE
                    graphHeaderPreviousPeriod.visibility = View.INVISIBLE
                }
                /**Hide last duration*/
                if (baseFragmentViewModel.getResult()?.previousPeriod.isNullOrEmpty()) {
                    graphHeaderPreviousPeriodValue.visibility = View.INVISIBLE
                    graphHeaderPreviousPeriodUnit.visibility = View.INVISIBLE
                    graphHeaderPreviousPeriod.visibility = View.INVISIBLE
                } else {

                    // The previous total goes through the same parse-and-convert step as the
                    // current total, with the same empty result when parsing fails.
                    graphHeaderPreviousPeriodValue.text = when (baseFragmentViewModel.typeData) {
                        StatTypeData.DISTANCE -> {
                            baseFragmentViewModel.getResult()?.formattedTotalPreviousPeriod?.toFloatOrNull()?.let {
                                baseFragmentViewModel.getConvertedMI(it).toString()
                            }
                        }
                        else -> {
                            baseFragmentViewModel.getResult()?.formattedTotalPreviousPeriod
                        }
                    }

                    graphHeaderPreviousPeriodUnit.text = baseFragmentViewModel.getResult()?.unit
                    graphHeaderPreviousPeriod.text =
                        baseFragmentViewModel.getResult()?.previousPeriod

                    if (baseFragmentViewModel.isDS()) {
                        graphHeaderPreviousPeriod.text =
                            uiUtils.toUpperCase(graphHeaderPreviousPeriod.text.toString())
                    }

                }

                requireView().findViewById<RelativeLayout>(R.ViewId.graph_detail_header)?.addView(headerView)
            }
        }
    }

    /**
     * The two footer containers are alternatives: the matching one is made VISIBLE and the other
     * GONE. A null result hides both.
     */
    private fun setBottom() {
        if (baseFragmentViewModel.getResult() != null) {
            if (baseFragmentViewModel.typeData == StatTypeData.DURATION) {

                requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_bottom_duree)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_bottom)?.visibility = View.GONE
                // Each item is built around an existing child view, and the instance is not kept
                // here. A missing average, min or max becomes 0f before getDurationData formats
                // it.
                requireView().findViewById<View>(R.ViewId.stat_bottom_duree_group_one)?.let { view ->
                    StatBottomViewItemDuration(
                        requireContext(),
                        view,
                        resources.getColor(mymR.color.orangeButtomLabelGraph, null),
                        mymR.drawable.moyenne_cercle,
                        getString(mymR.string.Statistiques_pagedrive_average),
                        baseFragmentViewModel.getDurationData(baseFragmentViewModel.getResult()?.average ?: 0f),
                        uiUtils
                    )
                }

                requireView().findViewById<View>(R.ViewId.stat_bottom_duree_group_two)?.let { view ->
                    StatBottomViewItemDuration(
                        requireContext(),
                        view,
                        resources.getColor(mymR.color.minBarColor, null),
                        mymR.drawable.min_cercle,
                        getString(mymR.string.Common_Min),
                        baseFragmentViewModel.getDurationData(baseFragmentViewModel.getResult()?.minValue ?: 0f),
                        uiUtils
                    )
                }

                requireView().findViewById<View>(R.ViewId.stat_bottom_duree_group_three)?.let { view ->
                    StatBottomViewItemDuration(
                        requireContext(),
                        view,
                        resources.getColor(mymR.color.maxBarColor, null),
                        mymR.drawable.max_cercle,
                        getString(mymR.string.Common_Max),
                        baseFragmentViewModel.getDurationData(baseFragmentViewModel.getResult()?.maxValue ?: 0f),
                        uiUtils
                    )
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_bottom)?.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_bottom_duree)?.visibility =
                    View.GONE
                // Missing strings fall back to "". Unlike in the duration item, the colour comes
                // after the value text here, so argument order differs between the two item
                // classes.
                requireView().findViewById<View>(R.ViewId.stat_bottom_others_group_one)?.let { view ->
                    StatBottomViewItem(
                        requireContext(),
                        view,
                        mymR.drawable.moyenne_cercle,
                        getString(mymR.string.Statistiques_pagedrive_average),
                        baseFragmentViewModel.getResult()?.formattedAverage ?: "",
                        resources.getColor(mymR.color.orangeButtomLabelGraph, null),
                        baseFragmentViewModel.getResult()?.unit ?: ""
                    )
                }

                requireView().findViewById<View>(R.ViewId.stat_bottom_others_group_two)?.let { view ->
                    StatBottomViewItem(
                        requireContext(),
                        view,
                        mymR.drawable.min_cercle,
                        getString(mymR.string.Common_Min),
                        baseFragmentViewModel.getResult()?.formattedMinValue ?: "",
                        resources.getColor(mymR.color.minBarColor, null),
                        baseFragmentViewModel.getResult()?.unit ?: ""
                    )
                }

                requireView().findViewById<View>(R.ViewId.stat_bottom_others_group_three)?.let { view ->
                    StatBottomViewItem(
                        requireContext(),
                        view,
                        mymR.drawable.max_cercle,
                        getString(mymR.string.Common_Max),
                        baseFragmentViewModel.getResult()?.formattedMaxValue ?: "",
                        resources.getColor(mymR.color.maxBarColor, null),
                        baseFragmentViewModel.getResult()?.unit ?: ""
                    )
                }
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_bottom_duree)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_bottom)?.visibility = View.GONE
        }
    }

    /**
     * The navigation layout is shown only when a result exists; otherwise the run block below
     * hides it.
     */
    private fun setGraphBottomData() {
        baseFragmentViewModel.getResult()?.let {
            requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_navigation_layout)?.visibility =
                View.VISIBLE

            // Equal bounds, for example both "Mon", or both null, show one centred label with
            // startX. Differing bounds show startX and endX on two side labels instead.
            if (baseFragmentViewModel.getResult()?.startX == baseFragmentViewModel.getResult()?.endX) {
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_current_label_tv)?.visibility =
                    View.VISIBLE
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_current_label_tv)?.text =
                    baseFragmentViewModel.getResult()?.startX
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_previous_label_tv)?.visibility =
                    View.GONE
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_next_label_tv)?.visibility = View.GONE
            } else {
                // The centre label is made INVISIBLE rather than GONE, so it keeps its space
                // between the two side labels.
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_current_label_tv)?.visibility =
                    View.INVISIBLE
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_previous_label_tv)?.visibility =
                    View.VISIBLE
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_next_label_tv)?.visibility =
                    View.VISIBLE
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_previous_label_tv)?.text =
                    baseFragmentViewModel.getResult()?.startX
                requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_next_label_tv)?.text =
                    baseFragmentViewModel.getResult()?.endX
            }
            // The y-axis label is written in both cases, independent of which period labels are
            // showing.
            requireView().findViewById<CustomTextView>(R.ViewId.graph_detail_today_label_tv)?.text = baseFragmentViewModel.getResult()?.yAxisLabel
        } ?: kotlin.run {
            requireView().findViewById<ConstraintLayout>(R.ViewId.graph_detail_navigation_layout)?.visibility = View.GONE
        }
    }

    /**
     * The next arrow's visibility is set directly from hasStatsNext. The previous arrow is only
     * recomputed by the view model here, and its result reaches the screen through the
     * isPreviousButtonVisible observer.
     */
    private fun setNavigationButtons() {

        requireView().findViewById<ImageView>(R.ViewId.graph_detail_next_iv)?.run {
            visibility = if (baseFragmentViewModel.hasStatsNext()) View.VISIBLE else View.GONE
        }
        baseFragmentViewModel.determinePreviousButtonVisibility()

    }
}
