/*
 * Shows a list of contacts whose order the user changes by dragging. Each drag move goes from
 * DragItemCallback to the view model, and every list the view model publishes is passed to the
 * adapter. Row drag handles start drags on the single shared ItemTouchHelper. Pressing back saves
 * through the view model before leaving. The toolbar title is a label looked up by the key that
 * newInstance stores in the arguments.
 */
package com.lantera.amimobilemodule.view.phone

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.dp
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.getDimenPixelSizeFromAttr
import com.lantera.amimobilemodule.databinding.FragmentPhoneSettingsBinding
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.utils.DragItemCallback
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.VerticalSpaceItemDecoration
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.modules.TextToolbarModule
import com.lantera.amimobilemodule.view.phone.adapter.PhoneSettingsAdapter
import com.lantera.amimobilemodule.viewmodel.phone.PhoneSettingsViewModel
import kotlinx.coroutines.launch

/**
 * PhoneSettingsFragment allows user to change position of favorite contacts
 */
class PhoneSettingsFragment : ABaseFragment(R.layout.fragment_phone_settings) {

    private val viewModel: PhoneSettingsViewModel by viewModels()

    /**
     * The trailing block clears the list's adapter and detaches itemTouchHelper. It reads that
     * lateinit field, so it only works after init() has run.
     */
    private val binding: FragmentPhoneSettingsBinding by viewBinding(FragmentPhoneSettingsBinding::bind) {
        list.adapter = null
        itemTouchHelper.attachToRecyclerView(null)
    }

    /**
     * Both fields are assigned in init(). Reading them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneSettingsAdapter: PhoneSettingsAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // The observer is registered after init(), so phoneSettingsAdapter exists when the first
        // list arrives. Binding it to viewLifecycleOwner stops delivery once the view is
        // destroyed.
        viewModel.favoriteContactModelView.observe(viewLifecycleOwner, ::onContactsLoaded)
    }

    private fun init() {
        // Receives the from and to positions of each move and forwards them unchanged to the view
        // model.
        val dragItemCallback = DragItemCallback { fromPosition, toPosition ->
            viewModel.updatePosition(fromPosition, toPosition)
        }

        itemTouchHelper = ItemTouchHelper(dragItemCallback)
        // Dragging an item starts the drag on the current touch helper
        val phoneSettingsListener = PhoneSettingsAdapter.Listener(itemTouchHelper::startDrag)

        phoneSettingsAdapter = PhoneSettingsAdapter(phoneSettingsListener)

        // Set up the RecyclerView
        binding.list.apply {
            adapter = phoneSettingsAdapter
            // With no item animator, position changes are shown without animation.
            itemAnimator = null
            itemTouchHelper.attachToRecyclerView(this)

            val horizontalElemMargin =
                requireContext().getDimenPixelSizeFromAttr(R.attr.screen_container_padding_horizontal)
            // Rows get no vertical gap and no space above the first row. The horizontal padding
            // comes from the theme attribute.
            val verticalElemMargin = 0.dp
            addItemDecoration(
                VerticalSpaceItemDecoration(
                    firstSpace = 0,
                    space = verticalElemMargin,
                    paddingHorizontal = horizontalElemMargin
                )
            )
        }

        // The callback belongs to viewLifecycleOwner, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.save()
                    // Disabling the callback before calling onBackPressed again lets the
                    // dispatcher skip it and run the default back handling instead of calling this
                    // handler in a loop.
                    if (isEnabled) {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            })

        // Set the title
        viewLifecycleOwner.lifecycleScope.launch {
            // If the argument is missing, an empty key is used. Each emission of the flow replaces
            // the toolbar title until the view's scope is cancelled.
            LabelManager.getLabelFlow(requireArguments().getString(BUNDLE_TITLE_KEY, ""))
                .collect {
                    binding.toolbarView
                        .setCenterModule(TextToolbarModule(it, R.style.Toolbar_Title))
                }
        }
    }

    private fun onContactsLoaded(modelView: List<ContactItem>) {
        phoneSettingsAdapter.submitList(modelView)
    }

    companion object {
        const val TAG = "PhoneSettingsFragment"

        private const val BUNDLE_TITLE_KEY = "bundle_title_key"

        /**
         * Creates new PhoneSettingsFragment instance
         */
        fun newInstance(titleKey: String): PhoneSettingsFragment = PhoneSettingsFragment().apply {
            // Stores titleKey under BUNDLE_TITLE_KEY, where init() reads it for the toolbar title.
            arguments = bundleOf(BUNDLE_TITLE_KEY to titleKey)
        }
    }
}
