/*
 * Shows a titled group of settings rows, with each row's fragment hosted as a child fragment in
 * its own container. newInstance puts the title key and row list into the arguments, and onCreate
 * reads the list back along with any view ids saved earlier. The lazy rows list pairs each row
 * fragment with a view id, reusing saved ids by position. onCreateView builds one container per
 * row with dividers between them, and onViewCreated then places the fragments into those
 * containers, so the ids must exist in the view before that transaction runs.
 */
package com.lantera.amimobilemodule.view.settings.row.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.arch_sub_module_structure.interfaces.ISettingsRow
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getColorFromAttr
import com.lantera.amimobilemodule.databinding.FragmentGroupSettingsRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment

class GroupSettingsRowFragment : ABaseFragment(R.layout.fragment_group_settings_row) {

    companion object {
        private const val BUNDLE_TITLE_KEY = "bundle_title_key"
        private const val BUNDLE_RAW_FACTORY_LIST = "bundle_raw_factory_list"
        private const val STATE_ROW_IDS = "state_row_ids"

        /**
         * The list is copied into an ArrayList so it can be stored as a Serializable in the
         * arguments bundle.
         */
        fun newInstance(titleKey: String, rowFactoryList: List<ISettingsRow>): GroupSettingsRowFragment {
            val fragment = GroupSettingsRowFragment()
            fragment.arguments = bundleOf(
                    BUNDLE_TITLE_KEY to titleKey,
                    BUNDLE_RAW_FACTORY_LIST to ArrayList(rowFactoryList))
            return fragment
        }
    }

    private val binding: FragmentGroupSettingsRowBinding by viewBinding(FragmentGroupSettingsRowBinding::bind)

    private lateinit var rowFactoryList: List<ISettingsRow>

    private var savedRowIds: IntArray? = null

    /**
     * Built on first access, which must come after onCreate has set rowFactoryList and
     * savedRowIds; if the saved array is shorter than the list, the extra rows get fresh ids.
     */
    private val rows: List<Pair<Int, Fragment>>
            by lazy {
                rowFactoryList.mapIndexed { index, row ->
                    (savedRowIds?.getOrNull(index) ?: View.generateViewId()) to row.getRowUi()
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedRowIds = savedInstanceState?.getIntArray(STATE_ROW_IDS)
        this.rowFactoryList = arguments?.getSerializable(BUNDLE_RAW_FACTORY_LIST) as ArrayList<ISettingsRow>?
                ?: listOf()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the ids lets the recreated view reuse the same container ids, so child fragments
        // restored by the FragmentManager find their containers again.
        outState.putIntArray(STATE_ROW_IDS, rows.map { it.first }.toIntArray())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            val rowContainer = findViewById<ViewGroup>(R.id.settings_row_container)
            rows.forEachIndexed { index, row ->
                val container = FragmentContainerView(requireContext()).apply {
                    this@apply.id = row.first
                }
                rowContainer.addView(container, MATCH_PARENT, WRAP_CONTENT)

                if (index < rows.size - 1) { // do not add divider after the end of the list
                    // With three rows, indexes 0 and 1 each get a divider below them and index 2
                    // gets none.
                    val divider = View(requireActivity()).apply {
                        val dividerColor = requireContext().getColorFromAttr(R.attr.dividerColorSecondary)
                        this.setBackgroundColor(dividerColor)
                    }
                    rowContainer.addView(divider, MATCH_PARENT, 1.getDp())
                }
            }
        }
        return view
    }

    @SuppressLint("CommitTransaction")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsBlockTitleView.setTextKey(arguments?.getString(BUNDLE_TITLE_KEY) ?: "")

        val fragmentTransaction = childFragmentManager.beginTransaction()
        // Fragments that are already added, such as when only the view is rebuilt, are skipped so
        // they are not placed twice; replace swaps out anything else already in that container.
        rows.forEach { fragmentRow ->
            if (!fragmentRow.second.isAdded) {
                fragmentTransaction.replace(fragmentRow.first, fragmentRow.second)
            }
        }
        fragmentTransaction.commit()
    }
}
