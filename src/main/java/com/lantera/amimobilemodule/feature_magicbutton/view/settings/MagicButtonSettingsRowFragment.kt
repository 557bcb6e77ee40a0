/*
 * Shows a settings row whose underlined label text comes from a label flow, and a clickable view
 * that is visible only while the view model's magic-button state is PAIRED or CONNECTED. Tapping
 * that view opens a confirmation dialog. Its positive button asks the view model to open the app
 * if the package "io.flic.www" is installed, or sends the user to its Play Store listing if not.
 * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed.
 */
package com.lantera.amimobilemodule.feature_magicbutton.view.settings

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.utils.ExternalIntentUtils
import com.lantera.amimobilemodule.basics_common.commons.utils.ProcessUtils
import com.lantera.amimobilemodule.feature_magicbutton.R
import com.lantera.amimobilemodule.feature_magicbutton.databinding.FragmentMagicButtonSettingsRowBinding
import com.lantera.amimobilemodule.feature_magicbutton.repository.handler.MagicButtonHandler
import com.lantera.amimobilemodule.feature_magicbutton.viewmodel.MagicButtonSettingsRowViewModel
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import kotlinx.coroutines.launch

class MagicButtonSettingsRowFragment: ABaseFragment(R.layout.fragment_magic_button_settings_row) {

    private val binding: FragmentMagicButtonSettingsRowBinding by viewBinding(FragmentMagicButtonSettingsRowBinding::bind)
    private val viewModel: MagicButtonSettingsRowViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The label flow may emit more than once, and each emission re-renders the text inside
            // a <u> tag so it appears underlined; any HTML inside the label itself is also
            // interpreted.
            LabelManager.getLabelFlow("ME_24").collect {
                binding.flicButtonText.text = HtmlCompat.fromHtml("<u>$it</u>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        binding.flicButton.setOnClickListener {
            // Each tap builds and shows a new dialog instance.
            MaterialDialog(requireContext()).apply {
                message(text = LabelManager.getLabel("ME_25") )
                positiveButton(text = LabelManager.getLabel("ME_26")) {
                    // A null context or package manager makes the comparison with true fail, so
                    // that case also takes the Play Store path.
                    if (context?.packageManager?.let { packageManager -> ProcessUtils.appInstalledOrNot(packageManager, "io.flic.www") } == true) {
                        viewModel.openTheApp()
                    }
                    else {
                        ExternalIntentUtils.redirectToPlayStore(requireContext(), "io.flic.www")
                    }
                }
                negativeButton(text = LabelManager.getLabel("ME_27")) {
                    dismiss()
                }
            }.show()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Any state other than PAIRED or CONNECTED sets GONE, so the button takes no layout
            // space.
            viewModel.magicButtonState.collect { state->
                if (state == MagicButtonHandler.MagicButtonState.PAIRED || state == MagicButtonHandler.MagicButtonState.CONNECTED )
                    binding.flicButton.visibility = View.VISIBLE
                else binding.flicButton.visibility = View.GONE
            }
        }
    }
}
