/*
 * Bottom sheet that lists accessories from OnlyYouAccessoriesViewModel, or shows an empty group
 * when loading does not succeed. initViews sets up the list, shows the loader and triggers
 * getOnlyYouAccessoriesData. The observer on onlyYouAccessoriesObject then hides the loader and
 * switches between the list and the empty group according to the state. A one-shot layout listener
 * fully expands the sheet once its content is measured. The binding exists only between
 * onCreateView and onDestroyView, and the getter throws outside that window.
 */
package com.peldeto.mym.onlyyou.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.view.fragments.BottomSheetBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.onlyyou.databinding.FragmentAccessoriesListBinding
import com.peldeto.mym.onlyyou.domain.entities.OnlyYouAccessoriesState
import com.peldeto.mym.onlyyou.framework.di.dataOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.domainOnlyYouModule
import com.peldeto.mym.onlyyou.framework.di.vmOnlyYouModules
import com.peldeto.mym.onlyyou.view.adapter.AccessoriesAdapter
import com.peldeto.mym.onlyyou.view.viewmodel.OnlyYouAccessoriesViewModel
import org.koin.core.module.Module

class AccessoriesFragment : BottomSheetBaseFragment<OnlyYouAccessoriesViewModel>(
    OnlyYouAccessoriesViewModel::class,
) {
    private var _binding: FragmentAccessoriesListBinding? = null
    private val binding get() = requireNotNull(_binding)
    override fun getModulesList(): List<Module> {
        return listOf(
            vmOnlyYouModules,
            domainOnlyYouModule,
            dataOnlyYouModule,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or the theme would not apply
        // to it.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccessoriesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        val vto = view.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself on the first layout pass. Expansion therefore happens
            // once and is not forced again after the user drags the sheet.
            override fun onGlobalLayout() {
                // Expand the bottom sheet once the content has been laid out
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // If the dialog is not a BottomSheetDialog or the container view is missing, the
                // sheet keeps its default state.
                val bottomSheet = (dialog as? BottomSheetDialog)
                    ?.findViewById<View>(com.peldeto.mym.R.id.design_bottom_sheet)
                bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            }
        })
        binding.accessoryTitle.text =
            getString(R.string.BrandLoyaltyProgram_AccesoryStore_title, getString(R.string.brand_name))
        val layoutManager = LinearLayoutManager(context)
        binding.accessoriesList.layoutManager = layoutManager
        // The observer calls hideLoader for every emitted value, success or not, which pairs with
        // this call.
        showLoader()
        baseFragmentViewModel.getOnlyYouAccessoriesData()
    }

    override fun initObservers() {
        baseFragmentViewModel.onlyYouAccessoriesObject.observe(viewLifecycleOwner) { it ->
            hideLoader()
            // A null value or any state other than SUCCESS falls through to the empty branch.
            if (it?.state == OnlyYouAccessoriesState.SUCCESS) {
                binding.noAccessoryGroup.visibility = View.GONE
                binding.titleDivider.visibility = View.VISIBLE
                binding.accessoriesList.visibility = View.VISIBLE
                // A success value carrying a null list sets the adapter to null, which leaves the
                // list visible but empty.
                binding.accessoriesList.adapter = it?.onlyYouAccessoryArrayListObj?.let { data ->
                    AccessoriesAdapter(
                        requireContext(),
                        data
                    )
                }
            } else {
                binding.noAccessoryGroup.visibility = View.VISIBLE
                binding.titleDivider.visibility = View.GONE
                binding.accessoriesList.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }
}
