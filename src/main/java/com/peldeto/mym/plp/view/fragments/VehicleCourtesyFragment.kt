/*
 * Fills a bottom sheet with a title, description and image taken from the view model's
 * vehicleCourtesyObject. initViews sets the sheet to fully expanded after its first layout pass,
 * then requests the data and shows a loader. The observer hides the loader on every emission and
 * fills the views from the result on SUCCESS, or with fixed apology text and an error icon
 * otherwise. Each onResume sends a screen-open tagging event.
 */
package com.peldeto.mym.plp.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.base.domain.entities.TaggingData
import com.base.view.fragments.BottomSheetBaseFragment
import com.peldeto.mym.R
import com.peldeto.mym.plp.databinding.FragmentVehicleCourtesyBinding
import com.peldeto.mym.plp.domain.entities.VehicleCourtesyState
import com.peldeto.mym.plp.framework.di.getDataPLPModules
import com.peldeto.mym.plp.framework.di.getDomainPLPModules
import com.peldeto.mym.plp.framework.di.getVmPLPModules
import com.peldeto.mym.plp.view.viewmodels.VehicleCourtesyViewModel
import com.squareup.picasso.Picasso
import org.koin.core.module.Module

internal class VehicleCourtesyFragment: BottomSheetBaseFragment<VehicleCourtesyViewModel>(VehicleCourtesyViewModel::class) {

    private var _binding: FragmentVehicleCourtesyBinding? = null
    /**
     * Throws if read while _binding is still null, that is, before onCreateView has assigned it.
     */
    private val binding get() = requireNotNull(_binding)

    /**
     * Supplies the Koin modules for the domain, view model and data layers to the base class
     * through this override.
     */
    override fun getModulesList(): List<Module> =
        listOf(getDomainPLPModules(), getVmPLPModules(), getDataPLPModules())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it has to run here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        _binding = FragmentVehicleCourtesyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews(view: View) {
        // Expand the bottom sheet fully once it has been laid out
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first callback, so the sheet is forced open
                // once and later layout passes leave its state alone.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (dialog as BottomSheetDialog?)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
        })
        // This runs during view setup, so each new view makes a fresh data request.
        initData()
    }

    private fun initData() {
        baseFragmentViewModel.getVehicleCourtesyData()
        // The loader stays visible until vehicleCourtesyObject emits, and the observer then hides
        // it whatever the state is.
        showLoader()
    }


    override fun initObservers() {
        baseFragmentViewModel.vehicleCourtesyObject.observe(viewLifecycleOwner) {
            hideLoader()
            // A null value or any state other than SUCCESS goes to the else branch and shows the
            // apology view.
            if (it?.state == VehicleCourtesyState.SUCCESS) {
                binding.titleVehicleCourtesy.text = it?.vehicleCourtesyObj?.title
                binding.descriptionVehicleCourtesy.text = it?.vehicleCourtesyObj?.description
                // A null or blank URL shows the missing-picture drawable directly and skips
                // Picasso.
                if (it?.vehicleCourtesyObj?.image.isNullOrBlank()) {
                    binding.imgVehicleCourtesy.setImageResource(R.drawable.ic_picture_missing)
                } else {
                    // The same drawable is the placeholder while Picasso loads the URL.
                    Picasso.get().load(it?.vehicleCourtesyObj?.image)
                        .placeholder(R.drawable.ic_picture_missing).into(binding.imgVehicleCourtesy)
                }
            } else {
                // The error view reuses the no-accessories message text.
                binding.titleVehicleCourtesy.text = getString(R.string.Common_Sorry)
                binding.descriptionVehicleCourtesy.text =
                    getString(R.string.BrandLoyaltyProgram_NoAccessories_text)
                binding.imgVehicleCourtesy.setImageResource(R.drawable.ic_no_accessory_error_outline)
            }
        }
    }
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning to the sheet logs the event again.
        baseFragmentViewModel.pushOpenScreenEvent(
            TaggingData(
                pageName = "MORE_INFO_PAGE",
                pageSubSection = "MORE_INFO",
                pageAction = "CLICK_MORE_INFO"
        )
        )
    }

}
