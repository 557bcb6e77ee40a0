/*
 * Shows the auto-launch entry in a settings list and opens the auto-launch subsection when it is
 * tapped. newInstance stores the three options in the fragment arguments, and the click handler
 * reads them back from there to build the subsection. Create this fragment through newInstance.
 * The subsection replaces the current fragment and is added to the back stack, so pressing back
 * returns here.
 */
package com.lantera.amimobilemodule.view.settings.row

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.replaceFragment
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentSettingsItemRowBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.view.settings.subsection.AutoLaunchSettingsSubsectionFragment

/**
 * Auto launch settings row fragment
 */
class AutoLaunchSettingsRowItemFragment : ABaseFragment(R.layout.fragment_settings_item_row) {

    private val binding: FragmentSettingsItemRowBinding by viewBinding(FragmentSettingsItemRowBinding::bind)

    companion object {
        // The argument keys are private, so only this class writes and reads them.
        private const val BUNDLE_IS_PERMISSION_CHECK_REQUIRED: String =
            "bundle_is_permission_check_required"
        private const val BUNDLE_DESCRIPTION_LABEL_KEY: String = "bundle_description_label_key"
        private const val BUNDLE_SHOW_INFO_DIALOG: String = "bundle_show_info_dialog"

        fun newInstance(
            isPermissionCheckRequired: Boolean,
            descriptionLabelKey: String?,
            showInfoDialog: Boolean
        ): AutoLaunchSettingsRowItemFragment {
            // The options go into arguments rather than fields, so the system can rebuild the
            // fragment with them after recreation.
            return AutoLaunchSettingsRowItemFragment().apply {
                arguments = bundleOf(
                    BUNDLE_IS_PERMISSION_CHECK_REQUIRED to isPermissionCheckRequired,
                    BUNDLE_DESCRIPTION_LABEL_KEY to descriptionLabelKey,
                    BUNDLE_SHOW_INFO_DIALOG to showInfoDialog
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            settingsItemDescriptionLabel.text = LabelManager.getLabel("ME_65")
            root.setOnClickListener {
                // The arguments are read when the row is clicked. requireArguments throws if no
                // arguments were set, and a missing boolean reads as false.
                requireActivity().replaceFragment(
                    fragment = AutoLaunchSettingsSubsectionFragment.newInstance(
                        requireArguments().getBoolean(BUNDLE_IS_PERMISSION_CHECK_REQUIRED),
                        requireArguments().getString(BUNDLE_DESCRIPTION_LABEL_KEY),
                        requireArguments().getBoolean(BUNDLE_SHOW_INFO_DIALOG)
                    ),
                    tag = "AutoLaunchSettingsSubsectionFragment",
                    addToBackStack = true
                )
            }
        }
    }
}
