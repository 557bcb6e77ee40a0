/*
 * Shows one page of the home screen's button grid, chosen by a page position passed in through the
 * arguments. onCreate reads that position and builds a permission request launcher before the view
 * exists. onViewCreated then sets up the grid and its click handling, and collects the
 * activity-scoped view model's button list. Each time the list changes, the page displays the
 * six-item slice that belongs to its position.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lantera.amimobilemodule.view.home

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.garranor.viewbindingdelegate.viewBinding
import com.lantera.amimobilemodule.R
import com.lantera.amimobilemodule.basics_common.commons.extensions.subListSafe
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.isPortrait
import com.lantera.amimobilemodule.basics_common.commons.extensions.view.px
import com.lantera.amimobilemodule.databinding.FragmentHomePagerItemBinding
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseFragment
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.PermissionHandler
import com.lantera.amimobilemodule.tool_widgetcomponents.view.permission.extensions.performActionPermissionCheck
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.Spacing
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.itemdecoration.spacingitemdecoration.SpacingItemDecoration
import com.lantera.amimobilemodule.view.home.adapter.HomeButtonRecyclerAdapter
import com.lantera.amimobilemodule.viewmodel.home.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class HomePagerItemFragment :
	ABaseFragment(R.layout.fragment_home_pager_item) {

	companion object {
		const val TAG = "HomePagerItemFragment"

		private const val BUNDLE_POSITION = "bundle_position"

		/**
		 * Passing the position through the arguments Bundle lets the fragment read it again when
		 * it is recreated.
		 */
		fun newInstance(position: Int): HomePagerItemFragment {
			return HomePagerItemFragment().apply {
				arguments = bundleOf(BUNDLE_POSITION to position)
			}
		}
	}

	/**
	 * The block given to viewBinding detaches the adapter from the bound grid.
	 */
	private val binding: FragmentHomePagerItemBinding by viewBinding(FragmentHomePagerItemBinding::bind) {
		homePagerItemGridView.adapter = null
	}
	private val homeViewModel: HomeViewModel by activityViewModels()

	/**
	 * Permission request to check permission BEFORE loading Activity or performing Task
	 */
	private lateinit var permReqLauncher: PermissionHandler.PermissionRequestLauncher

	private lateinit var homeButtonAdapter: HomeButtonRecyclerAdapter

	/**
	 * This value is replaced in onCreate. If the key is absent, Bundle.getInt returns 0, not -1.
	 */
	private var pagePosition: Int = -1

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The handler comes straight from Koin's root scope, the internal API covered by the
		// file-level opt-in.
		permReqLauncher =
			GlobalContext.get().scopeRegistry.rootScope.get<PermissionHandler>()
				.createPermissionRequestLauncher(this)

		pagePosition = requireArguments().getInt(BUNDLE_POSITION)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initButtonList(binding)
	}

	private fun initButtonList(binding: FragmentHomePagerItemBinding) {
		binding.homePagerItemGridView.apply {
			// GridLayoutManager takes 1 as VERTICAL and 0 as HORIZONTAL, so the two spans scroll
			// down in portrait and sideways in landscape.
			layoutManager = GridLayoutManager(
				/* context = */ requireActivity(),
				/* spanCount = */ 2,
				/* orientation = */
				if (requireActivity().isPortrait()) {
					1
				} else {
					0
				},
				/* reverseLayout = */
				false
			)

			// Clicks run in the fragment's lifecycleScope, not the view's. An item whose action is
			// null does nothing.
			homeButtonAdapter = HomeButtonRecyclerAdapter { item ->
				lifecycleScope.launch {
					item.action?.execute(
						requireActivity(),
						permReqLauncher::performActionPermissionCheck
					)
				}
			}
			adapter = homeButtonAdapter

			val spacing = requireContext().px(R.dimen.home_page_item_spacing)
			addItemDecoration(SpacingItemDecoration(Spacing(spacing, spacing)))
		}

		/**
		 * Listen to changes for button list to update
		 */
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection restarts on each STARTED and is cancelled when the view drops below it,
			// so a stopped page never updates the adapter.
			viewLifecycleOwner.repeatOnLifecycle(
				state = Lifecycle.State.STARTED
			) {
				homeViewModel.getButtonListFlow().collect { buttonItems ->
					val startIndex = (pagePosition - 1) * 6 + 4
					val endIndex = pagePosition * 6 + 4
					homeButtonAdapter.update(buttonItems.subListSafe(startIndex, endIndex))
				}
			}
		}
	}
}
