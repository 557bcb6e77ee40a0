/*
 * Builds a settings screen that stacks one child fragment per row from the view model, each inside
 * its own generated FragmentContainerView. The row container ids are saved in the instance state
 * so that a recreated screen reuses the same ids. onCreate reads the saved ids before the rows are
 * first built. onCreateView then creates and spaces the containers, and onViewCreated attaches
 * each row fragment that is not yet added. The toolbar shows a back button and a title that
 * follows a label flow.
 */
package com.lantera.amimobilemodule.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.databinding.FragmentSettingsBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.BackButtonToolbarModule
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.settings.row.common.GroupSettingsRowFragment
import com.lantera.amimobilemodule.viewmodel.settings.SettingsViewModel
import kotlinx.coroutines.launch

class SettingsFragment : ABaseFragment(R.layout.fragment_settings) {

    private val viewModel: SettingsViewModel by viewModels()
    private val binding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)

    private var savedRowIds: IntArray? = null

    /**
     * Built once per fragment instance, on first access, as pairs of container id and row
     * fragment. Each id is reused from the saved array at the same index; any row past the end of
     * that array gets a newly generated id.
     */
    private val rows by lazy {
        viewModel.getSettingsRowList().mapIndexed { index, row ->
            ((savedRowIds?.getOrNull(index) ?: View.generateViewId()) to row.getRowUi())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before anything reads rows, because the lazy block uses savedRowIds only
        // at its first access.
        savedRowIds = savedInstanceState?.getIntArray(KEY_ROW_IDS)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading rows here builds the list if it has not been built yet, so ids are always saved
        // in row order.
        outState.putIntArray(KEY_ROW_IDS, rows.map { it.first }.toIntArray())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate views from Layout
        return super.onCreateView(inflater, container, savedInstanceState)!!.apply {
            // Init container
            findViewById<ViewGroup>(R.id.settings_row_container).apply container@{
                // Generate Frags Containers
                rows.forEachIndexed { index, (id, frag) ->
                    FragmentContainerView(requireContext()).apply {
                        this.id = id
                        clipChildren = false
                        this@container.addView(
                            this,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        // Apply margin
                        if (index > 0) {
                            val lp = layoutParams as ViewGroup.MarginLayoutParams
                            val dp40 = 40.getDp()
                            val dp24 = 24.getDp()
                            // Only the top margin changes, and the first row gets none. For
                            // example, row 1 as a GroupSettingsRowFragment gets 40dp, row 2 gets
                            // 24dp whatever its type, and row 3 gets 40dp only if it is a group
                            // row.
                            lp.setMargins(
                                lp.leftMargin, if (
                                    (index % 2 == 1) &&
                                    (frag is GroupSettingsRowFragment)
                                ) {
                                    dp40
                                } else {
                                    dp24
                                },
                                lp.rightMargin, lp.bottomMargin
                            )
                            // Assigning layoutParams again makes the view request a new layout, so
                            // the changed margin takes effect.
                            layoutParams = lp
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()

        // Attach row fragments that are not added yet
        with(childFragmentManager.beginTransaction()) {
            // replace removes whatever fragment already sits in that container, such as one
            // restored under the same id, before adding the row fragment.
            rows.forEach { (id, frag) ->
                if (frag.isAdded.not()) {
                    // Add Fragment
                    replace(id, frag, null)
                }
            }
            commit()
        }
    }

    private fun init() {
        binding.toolbarView.setLeftModule(
            BackButtonToolbarModule()
        )

        // The collection is tied to the view lifecycle and stops when the view is destroyed. Each
        // emitted label replaces the toolbar's center module with a new title.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow(
                "ME_11"
            ).collect {
                binding.toolbarView.setCenterModule(
                    TextToolbarModule(
                        it,
                        R.style.Toolbar_Title
                    )
                )
            }
        }
    }

    companion object {
        const val TAG = "SettingsFragment"
        /**
         * Bundle key for the array of row container ids, stored in row order.
         */
        private const val KEY_ROW_IDS = "settings_row_ids"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
