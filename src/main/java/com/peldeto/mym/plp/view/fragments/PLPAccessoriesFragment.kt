/*
 * Presents the accessory store as a full-height bottom sheet that lists accessories or shows an
 * empty state. onCreate applies the sheet theme and onCreateView inflates the binding. initViews
 * then sets up expansion, the title, the close button and the list, shows a loader and requests
 * the data. The observer hides the loader on every emission and switches between the list and the
 * no-accessory group. onResume tags a screen open, and onDestroyView drops the binding, so views
 * are only touched between those two calls.
 */
package com.peldeto.mym.plp.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.base.domain.entities.TaggingData
import com.base.view.fragments.BottomSheetBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peldeto.mym.R
import com.peldeto.mym.plp.databinding.FragmentPlpAccessoriesListBinding
import com.peldeto.mym.plp.domain.entities.PLPAccessoriesData
import com.peldeto.mym.plp.domain.entities.PLPAccessoriesState
import com.peldeto.mym.plp.framework.di.dataPLPModules
import com.peldeto.mym.plp.framework.di.domainPLPModules
import com.peldeto.mym.plp.framework.di.vmPLPModules
import com.peldeto.mym.plp.view.adapter.PLPAccessoriesAdapter
import com.peldeto.mym.plp.view.viewmodels.PLPAccessoriesViewModel

import org.koin.core.module.Module

class PLPAccessoriesFragment :
    BottomSheetBaseFragment<PLPAccessoriesViewModel>(PLPAccessoriesViewModel::class) {

    private var _binding: FragmentPlpAccessoriesListBinding? = null
    /**
     * It throws if it is read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = requireNotNull(_binding)

    override fun getModulesList(): List<Module> {
        return listOf(
            domainPLPModules,
            vmPLPModules,
            dataPLPModules
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, or the custom bottom-sheet
        // theme would not apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlpAccessoriesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        // Once laid out, open the bottom sheet fully expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first pass, so later layout passes do not
                // force the sheet back to expanded after the user drags it.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val bottomSheetDialog = dialog as BottomSheetDialog?
                val bottomSheetInternal: FrameLayout? =
                    bottomSheetDialog?.findViewById(R.id.design_bottom_sheet)
                val behavior = bottomSheetInternal?.let { BottomSheetBehavior.from(it) }
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })

        // The title string is formatted with the brand name passed as its argument.
        binding.accessoryTitle?.text = getString(R.string.BrandLoyaltyProgram_AccesoryStore_title, getString(R.string.brand_name))
        binding.closeButton?.setOnClickListener {
            dialog?.dismiss()
        }
        val mLayoutManager = LinearLayoutManager(context)
        // The layout manager is attached before any adapter arrives from the observer, so the list
        // can lay out its rows as soon as data comes in.
        binding.accessoriesList?.layoutManager = mLayoutManager

        // The loader stays up until the first emission of plpAccessoriesObject, which hides it
        // whether the request succeeded or not.
        showLoader()

        baseFragmentViewModel.getPLPAccessoriesData()
    }

    override fun initObservers() {
        (baseFragmentViewModel as PLPAccessoriesViewModel).plpAccessoriesObject.observe(
            viewLifecycleOwner
        ) { value: PLPAccessoriesData? ->
            hideLoader()
            // A null value and any state other than SUCCESS both fall through to the empty-state
            // branch.
            if (value?.state == PLPAccessoriesState.SUCCESS) {
                binding.noAccessoryGroup.visibility = View.GONE
                binding.accessoriesList.visibility = View.VISIBLE
                // If the success payload has no list, the adapter is set to null, so the list is
                // visible but shows no rows.
                binding.accessoriesList.adapter = value.plpAccessoryArrayListObj?.let { plpAccessoryArrayListObj ->

                    PLPAccessoriesAdapter(
                        requireContext(),
                        plpAccessoryArrayListObj,
                        baseFragmentViewModel
                    )
                }
            } else {
                binding.noAccessoryGroup.visibility = View.VISIBLE
                binding.accessoriesList.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view outlives nothing after this point, and clearing the binding keeps it from
        // holding views that are gone.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the sheet from the background tags the
        // screen open again.
        baseFragmentViewModel.pushOpenScreenEvent(TaggingData("PLP_ACCESSORY_STORE", "PLP_STORE"))
    }
}
