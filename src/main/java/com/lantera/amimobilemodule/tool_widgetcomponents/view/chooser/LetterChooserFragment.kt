/*
 * Shows the alphabetic index buckets for the default locale and returns the label of the tapped
 * one to the caller through the fragment result API. Callers create it with newInstance, which
 * packs the content and a toolbar label key into the arguments, and lazy properties read them back
 * once the fragment runs. A tap sets the result under REQUEST_KEY and then goes back; the receiver
 * reads the label with extractResponse.
 */
package com.lantera.amimobilemodule.tool_widgetcomponents.view.chooser

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.basics_common.commons.extensions.getDp
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_languagemanagement.common.alphabetic_index.getBuckets
import com.lantera.amimobilemodule.tool_widgetcomponents.R
import com.lantera.amimobilemodule.tool_widgetcomponents.databinding.FragmentLetterChooserBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import java.util.Locale
import kotlinx.coroutines.launch

class LetterChooserFragment : ABaseFragment(R.layout.fragment_letter_chooser) {

  companion object {

    private const val BUNDLE_CONTENT = "bundle_content"
    private const val BUNDLE_RESPONSE_KEY = "bundle_response_key"
    private const val BUNDLE_TOOLBAR_LABEL_KEY = "bundle_toolbar_label_key"

    const val REQUEST_KEY = "bundle_letter_list"

    const val TAG = "LetterChooserFragment"

    fun newInstance(
      toolbarLabelKey: String,
      letterList: List<String>
    ): LetterChooserFragment {
      // Each locale bucket is flagged true only when letterList contains it exactly, so with
      // letterList ["A", "C"] the buckets A and C are flagged and B is not.
      val buckets = getBuckets(Locale.getDefault())
        .map { bucket -> LetterChooserBucket(bucket, letterList.contains(bucket)) }
        .let { buckets -> LetterChooserContent(buckets) }
      return newInstance(toolbarLabelKey, buckets)
    }

    fun newInstance(
      toolbarLabelKey: String,
      content: LetterChooserContent
    ) = LetterChooserFragment().apply {
      arguments = bundleOf(
        BUNDLE_CONTENT to content,
        BUNDLE_TOOLBAR_LABEL_KEY to toolbarLabelKey
      )
    }

    /**
     * Returns null when the bundle has no label under the response key.
     */
    fun extractResponse(bundle: Bundle): String? {
      return bundle.getString(BUNDLE_RESPONSE_KEY)
    }
  }

  private val content: LetterChooserContent by lazy {
    // Throws if the arguments hold no content, so the fragment must be built through newInstance.
    requireArguments().getParcelable<LetterChooserContent>(BUNDLE_CONTENT)!!
  }

  private val toolbarLabelKey: String by lazy {
    requireArguments().getString(BUNDLE_TOOLBAR_LABEL_KEY).orEmpty()
  }

  private val binding by viewBinding(
    viewBindingBlock = FragmentLetterChooserBinding::bind,
    onViewDestroyed = { list.adapter = null }
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Collection is tied to the view lifecycle, and each emitted label replaces the toolbar's
    // centre module.
    viewLifecycleOwner.lifecycleScope.launch {
      LabelManager.getLabelFlow(toolbarLabelKey).collect { value ->
        binding.toolbarView.setCenterModule(TextToolbarModule(value, R.style.Toolbar_Title))
      }
    }

    binding.list.run {
      adapter = LetterChooserAdapter { bucket ->
        setFragmentResult(
          requestKey = REQUEST_KEY,
          result = bundleOf(
            BUNDLE_RESPONSE_KEY to bucket.label
          )
        )
        // The result is set before going back, so a listener already registered for REQUEST_KEY
        // receives it.
        requireActivity().onBackPressedDispatcher.onBackPressed()
      }.apply { submitList(content.buckets) }
      itemAnimator = null
      addItemDecoration(
        SpacingItemDecoration(
          spacing = Spacing(horizontal = getDp(20), vertical = getDp(16))
        )
      )
    }
  }
}
