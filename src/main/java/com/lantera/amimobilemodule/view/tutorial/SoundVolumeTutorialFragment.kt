/*
 * Shows a sound volume tutorial screen. The toolbar title follows a label flow for as long as the
 * view exists. The body text is chosen once, when the view is created, from one of two labels
 * depending on whether the "radioPlayerWeb" feature is enabled.
 */
package com.lantera.amimobilemodule.view.tutorial

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.BlacklistManager
import com.lantera.amimobilemodule.databinding.FragmentSoundVolumeTutorialBinding
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SoundVolumeTutorialFragment : ABaseFragment(R.layout.fragment_sound_volume_tutorial) {

    private val binding by viewBinding(FragmentSoundVolumeTutorialBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches the binding afterwards. Each new label value replaces the
        // toolbar's centre module.
        viewLifecycleOwner.lifecycleScope.launch {
            LabelManager.getLabelFlow("ME_18").collect {
                binding.toolbarView.setCenterModule(TextToolbarModule(it, R.style.Toolbar_Title))
            }
        }

        // The flag is read only once, here. If it changes while the screen is open, the text stays
        // as it is until the view is created again.
        if (BlacklistManager.isFeatureEnabled("radioPlayerWeb")) {
            binding.tutorialText.text = LabelManager.getLabel("ME_19")
        } else {
            binding.tutorialText.text = LabelManager.getLabel("ME_108")
        }
    }

    companion object {
        const val TAG = "SoundVolumeTutorialFragment"
        /**
         * Takes no arguments, so every instance is identical.
         */
        fun newInstance() = SoundVolumeTutorialFragment()
    }
}
